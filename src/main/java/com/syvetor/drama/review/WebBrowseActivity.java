/*
 * An in-app browser that loads a URL or keyword into a NoteWebView and lets the user collect
 * selected page text into notes. initView wires the nav bar listener, sets up navigation and
 * JavaScript bridges, and loads urlOrKeyWord. Text selected in the page arrives through
 * ActionSelectInterface and is held in selectText. onAddNoteTo then shows either the existing-note
 * list (mode 3) or the create dialog, whose name leads to a new-note draft (mode 4), and onFinish
 * saves the chosen note through NoteManager. selectText is cleared after cancel, finish, quitting
 * selection, or switching to browse type 1.
 */
package com.syvetor.drama.review;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteDraft;
import com.syvetor.drama.review.dialog.CreateNoteDialog;
import com.syvetor.drama.review.view.NoteNavBar;
import com.syvetor.drama.review.view.NoteWebView;
import com.syvetor.drama.review.view.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.NoteFactory;
import unnamed.NoteManager;

public class WebBrowseActivity extends BaseTitleBarActivity implements NoteNavBar.NavBarListener {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private NoteNavBar noteNavBar;
    private NoteWebView noteWebView;
    private CreateNoteDialog createNoteDialog;
    private String selectText;
    private RelativeLayout rootViewRl;
    /**
     * A value of 1 shows the home icon on the nav bar; the field is set from the intent before
     * initView.
     */
    public int fromHome;
    /**
     * Empty or null means nothing loads; otherwise the value goes through
     * WebViewHelper.normalizeUrl first.
     */
    public String urlOrKeyWord;

    @Override
    protected int layoutResID() {
        return R.layout.gz_act_web_browse;
    }

    @Override
    protected void initView() {
        noteWebView = (NoteWebView) findViewById(R.id.base_web_view);
        noteNavBar = (NoteNavBar) findViewById(R.id.note_nav_bar);
        noteNavBar.setListener(this);
        rootViewRl = (RelativeLayout) findViewById(R.id.root_view_rl);
        noteNavBar.setHomeIcon(fromHome == 1);

        initWebView();
        loadUrl(urlOrKeyWord);
    }

    protected void initWebView() {
        // Initialize WebView using helper
        WebViewHelper.setupNavigation(noteWebView, DebugUtils.isDebug(), new WebViewHelper.WebViewNavigationListener() {
            @Override
            public boolean shouldInterceptUrl(WebView view, String url) {
                // The listener answers true whenever the nav bar is not in read mode; in read mode
                // it answers false.
                return !noteNavBar.isReadMode();
            }
            @Override
            public void onPageLoaded(WebView view, String url) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                if (!TextUtils.isEmpty(url)) {
                    noteNavBar.setAddress(url);
                }
                // Every finished page load turns selection off, so a newly loaded page starts
                // unselectable whatever was toggled before.
                noteWebView.setSelectionEnabled(false);
            }
        });

        // Add JavaScript interfaces
        noteWebView.addJavascriptInterface(new ActionSelectInterface(new ActionSelectInterface.ActionSelectCallback() {
            @Override
            public void onTextSelected(String text) {
                // Empty selections are ignored, so an earlier non-empty selectText survives them.
                if (!TextUtils.isEmpty(text)) {
                    selectText = text;
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
                }
            }
        }), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The extra bridge object is created reflectively. If the class lookup or instantiation
        // fails, the page simply runs without it.
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object ins = cls.newInstance();
            noteWebView.addJavascriptObject(ins, null);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBack() {
        // Back walks the web history first and closes the screen only when there is nothing left
        // to go back to.
        if (!WebViewHelper.goBackIfPossible(noteWebView)) {
            finish();
        }
    }

    @Override
    public void onHome() {
        finish();
    }

    @Override
    public void onRefreshLoading() {
        loadUrl(noteNavBar.getAddress());
    }

    @Override
    public void onEnterCollectMode() {
        // While the guide is showing, selection waits for its confirm click; otherwise selection
        // starts at once.
        if (!showGuide()) {
            selectFirstText();
        }
    }

    @Override
    public void onQuitCollectMode() {

    }

    @Override
    public void onAddNoteTo() {
        // A note needs text, so without a selection the user gets a warning and no list or dialog
        // appears.
        if (TextUtils.isEmpty(selectText)) {
            ToastUtils2.showWarning(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 清除已选择
        clearSelected();
        // 添加到
        if (NoteManager.getInstance().hasNotes()) {
            // clearSelected above only removes the highlight in the web view. selectText still
            // holds the text, and showNoteListView puts it into the draft.
            showNoteListView(3, "");
        } else {
            // 创建笔记
            showCreateNoteDialog();
        }
    }

    @Override
    public void onQuiteSelectNote() {
        clearSelected();
        resetSelectedText();
    }

    @Override
    public void onCreateNote() {
        showCreateNoteDialog();
    }

    @Override
    public void onCancel() {
        resetSelectedText();
    }

    @Override
    public void onFinish(NoteBean noteBean) {
        // A null bean skips saving, but the selection is still reset. Only a successful save hides
        // the list and switches the nav bar to mode 2.
        if (noteBean != null) {
            boolean ret = NoteManager.getInstance().saveNote(noteBean);
            if (ret) {
                ToastUtils2.showSuccess(this, getString(R.string.add_success));
                noteNavBar.hideNoteList();
                noteNavBar.switchMode(2);
            }
        }
        resetSelectedText();
    }

    /**
     * Three events go to the page in a fixed order: the flagged event, then the tertiary one, then
     * the primary one.
     */
    private void selectFirstText() {
        // Starts text selection on the page
        WebViewHelper.sendJsEventWithFlag(noteWebView, true);
        WebViewHelper.sendTertiaryJsEvent(noteWebView);
        WebViewHelper.sendPrimaryJsEvent(noteWebView);

    }

    @Override
    public void onToggleBrowseType(int browseType) {
        // Type 1 disables selection and forgets the collected text, type 2 enables selection, and
        // any other value changes nothing.
        switch (browseType) {
            case 1:  {
                noteWebView.setSelectionEnabled(false);
                resetSelectedText();
                break;
            }
            case 2: {
                noteWebView.setSelectionEnabled(true);
                break;
            }
        }
    }

    private void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The normalized string is what both the WebView and the SensorsData tracking call
            // receive.
            url = WebViewHelper.normalizeUrl(url);

            // 加载网页
            WebView webView = noteWebView;
            webView.loadUrl(url);

            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    private void showCreateNoteDialog() {
        // The dialog is built once and reused, so later calls just show it again with the same
        // listener.
        if (createNoteDialog == null) {
            createNoteDialog = new CreateNoteDialog(this, new CreateNoteDialog.NoteCreateListener() {
                @Override
                public void onNoteCreate(String noteName) {
                    // An empty name leaves the note list untouched.
                    if (!TextUtils.isEmpty(noteName)) {
                        showNoteListView(4, noteName);
                    }
                }
            });
        }

        createNoteDialog.show();
    }

    /**
     * Type 3 builds a draft of kind 1 carrying every existing note, and type 4 builds kind 2
     * carrying a note newly created from noteName. Both drafts hold content made from selectText
     * and the current nav bar address; other types do nothing.
     */
    private void showNoteListView(int type, String noteName) {
        if (type == 3) {
            NoteDraft noteDraft = new NoteDraft(1, NoteManager.getInstance().getNotes(), null, NoteFactory.createNoteContent(selectText, noteNavBar.getAddress()));
            noteNavBar.switchMode(type);
            noteNavBar.showNoteDraft(noteDraft);
        } else if (type == 4) {
            NoteDraft noteDraft = new NoteDraft(2, null, NoteFactory.createNote(noteName), NoteFactory.createNoteContent(selectText, noteNavBar.getAddress()));
            noteNavBar.switchMode(type);
            noteNavBar.showNoteDraft(noteDraft);
        }
    }

    private void resetSelectedText() {
        // An empty string rather than null is stored here; TextUtils.isEmpty treats both the same
        // in the checks above.
        selectText = "";
    }

    private void clearSelected() {
        noteWebView.clearSelection();
    }

    /**
     * The guide appears only while NoteManager reports enabled. Its confirm click removes the
     * overlay, turns the flag off so the guide won't return, and then starts selection; a true
     * result tells the caller that selection is deferred.
     */
    private boolean showGuide() {
        if (NoteManager.getInstance().isEnabled()) {
            final View view = View.inflate(this, R.layout.layout_web_browse_guide, null);
            view.findViewById(R.id.got_it_tv).setOnClickListener(v -> {
                rootViewRl.removeView(view);
                NoteManager.getInstance().setEnabled(false);
                selectFirstText();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            rootViewRl.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            return true;
        }
        return false;
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Allow super to handle other keys, but handle back navigation here
        if ((keyCode == KeyEvent.KEYCODE_BACK) && noteWebView.canGoBack()) {
            return WebViewHelper.goBackIfPossible(noteWebView);
        }
        return super.onKeyDown(keyCode, event);
    }
}
