/*
 * A navigation bar over a web page with four modes: reading, collecting, picking a note and adding
 * content. It shows one of three bars for the current mode and holds a NoteListView panel with a
 * dimming mask. Button taps change the mode where needed and are passed on to a NavBarListener.
 * The panel's page changes come back through onPageChanged and set the two note modes. While the
 * mask is up, touch-downs above the panel's band are consumed here, and finish hands the panel's
 * copied note to the listener.
 */
package com.syvetor.drama.review.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteDraft;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NoteNavBar extends FrameLayout implements View.OnClickListener, NoteListView.PageSwitchListener {

    private NavBarListener listener;


    private RelativeLayout rootViewRl;
    private FrameLayout navBarFrame;
    // read mode
    private ConstraintLayout readBar;
    private ImageButton backBtn;
    private ImageButton homeBtn;
    private ImageButton refreshBtn;
    private TextView addressText;
    private TextView addNoteTv;

    // collect mode
    private ConstraintLayout collectBar;
    private TextView quitCollectTv;
    private TextView addNoteToTv;

    // add note mode
    private ConstraintLayout addNoteBar;
    private TextView quitSelectNoteTv;
    private TextView createNoteTv;
    private TextView cancelTv;
    private TextView finishTv;

    private NoteListView noteListView;

    private NoteDraft selection;

    private String address;

    /**
     * The last known mode set by switchMode; an unknown mode leaves it unchanged.
     */
    private int browseType;

    // 防止mask遮罩影响其它布局
    private boolean passThrough = true;

    // 1:只读模式 2:收藏模式 3:选择笔记模式 4:编辑内容模式
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebBrowseType {
        int READ = 1;
        int COLLECT = 2;
        int SELECT_NOTE = 3;
        int ADD_CONTENT = 4;
    }

    public NoteNavBar(Context context) {
        this(context, null);
    }


    public NoteNavBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NoteNavBar(Context context, AttributeSet attributeSet, int defStyle) {
        this(context, attributeSet, defStyle, 0);
    }

    public NoteNavBar(Context context, AttributeSet attributeSet, int defStyle, int anotherDefStyle) {
        super(context, attributeSet, defStyle, anotherDefStyle);
        setup();
    }



    /**
     * Order matters: views are looked up before listeners are attached and before switchMode
     * touches the bars. No listener is set yet, so this first switch to READ notifies no one.
     */
    private void setup() {
        bindViews();
        bindListeners();
        switchMode(WebBrowseType.READ);
    }

    private void bindViews() {
        // inflate attaches the layout to this view and returns this view, so the lookups below
        // search the inflated children.
        View rootView = inflate(getContext(), R.layout.layout_web_browse_nav, this);

        noteListView = rootView.findViewById(R.id.note_list_view);

        navBarFrame = rootView.findViewById(R.id.nav_bar_fl);
        rootViewRl = rootView.findViewById(R.id.root_view_rl);

        // 阅读模式
        readBar = rootView.findViewById(R.id.nav_bar_read);
        backBtn = rootView.findViewById(R.id.back_iv);
        homeBtn = rootView.findViewById(R.id.home_iv);
        refreshBtn = rootView.findViewById(R.id.refresh_loading_iv);
        addressText = rootView.findViewById(R.id.addr_tv);
        addNoteTv = rootView.findViewById(R.id.add_note_tv);

        // 收藏模式
        collectBar = rootView.findViewById(R.id.nav_bar_collect);
        quitCollectTv = rootView.findViewById(R.id.quit_collect_tv);
        addNoteToTv = rootView.findViewById(R.id.add_note_to_tv);
        // 编辑笔记模式
        addNoteBar = rootView.findViewById(R.id.nav_bar_add_note);
        quitSelectNoteTv = rootView.findViewById(R.id.quite_select_note_tv);
        createNoteTv = rootView.findViewById(R.id.create_note_tv);
        cancelTv = rootView.findViewById(R.id.cancel_tv);
        finishTv = rootView.findViewById(R.id.finish_tv);
    }

    private void bindListeners() {
        backBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        // 阅读模式下发起收藏
        addNoteTv.setOnClickListener(this);
        // 恢复阅读
        quitCollectTv.setOnClickListener(this);
        addNoteToTv.setOnClickListener(this);
        // 取消（退出）选择笔记
        quitSelectNoteTv.setOnClickListener(this);
        // 创建笔记
        createNoteTv.setOnClickListener(this);
        // 取消
        cancelTv.setOnClickListener(this);
        // 完成
        finishTv.setOnClickListener(this);
        // Lets the panel's page changes move this bar between SELECT_NOTE and ADD_CONTENT.
        noteListView.setListener(this);
    }

    @Override
    public void onClick(View view) {
        // Where a branch changes mode, it does so before calling the listener, so the listener
        // sees the new getBrowseType. The generic onToggleBrowseType call comes before the
        // button's own callback.
        int id = view.getId();
        if (id == R.id.back_iv) {
            if (listener != null) {
                listener.onBack();
            }
        } else if (id == R.id.home_iv) {
            if (listener != null) {
                listener.onHome();
            }
        } else if (id == R.id.refresh_loading_iv) {
            if (listener != null) {
                listener.onRefreshLoading();
            }
        } else if (id == R.id.add_note_tv) {
            switchMode(WebBrowseType.COLLECT);
            if (listener != null) {
                listener.onEnterCollectMode();
            }
        } else if (id == R.id.quit_collect_tv) {
            switchMode(WebBrowseType.READ);
            if (listener != null) {
                listener.onQuitCollectMode();
            }
        } else if (id == R.id.add_note_to_tv) {
            // Leaves the mode as it is; SELECT_NOTE only follows when a panel shown through
            // showNoteDraft reports page 1.
            if (listener != null) {
                listener.onAddNoteTo();
            }
        } else if (id == R.id.quite_select_note_tv) {
            // Quitting the note choice and cancelling content both go back to COLLECT and close
            // the panel.
            switchMode(WebBrowseType.COLLECT);
            hideNoteList();
            if (listener != null) {
                listener.onQuiteSelectNote();
            }
        } else if (id == R.id.create_note_tv) {
            if (listener != null) {
                listener.onCreateNote();
            }
        } else if (id == R.id.cancel_tv) {
            switchMode(WebBrowseType.COLLECT);
            hideNoteList();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.finish_tv) {
            // Mode and panel stay as they are; the listener gets the panel's copy, which is null
            // until a note has been bound.
            if (listener != null) {
                listener.onFinish(noteListView.getCopiedNote());
            }
        }
        // Analytics click tracking runs after every branch, including ids that match none.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    // -------- public -----------

    public void setAddress(String title) {
        address = title;
        addressText.setText(address);
    }

    /**
     * The panel is filled first, so its page switch sets the mode: a draft of page type 1 ends in
     * SELECT_NOTE and one of type 2 ends in ADD_CONTENT. Then the mask dims and the panel slides
     * in.
     */
    public void showNoteDraft(NoteDraft draft) {
        noteListView.showDraft(draft);
        showMask();
        noteListView.slideIn();
    }

    public void showMask() {
        // Touch blocking starts at once, while the ARGB value on rootViewRl fades over 500 ms from
        // transparent to 0xB3000000, black at about 70% alpha.
        setPassThrough(false);
        ObjectAnimator.ofArgb(rootViewRl, StringDecoder.decode(new byte[]{}, new byte[]{}), Color.TRANSPARENT, 0xB3000000).setDuration(500).start();
    }

    public void hideMask() {
        // Touches pass through again at once, even while the fade-out is still running.
        setPassThrough(true);
        ObjectAnimator.ofArgb(rootViewRl, StringDecoder.decode(new byte[]{}, new byte[]{}), 0xB3000000, Color.TRANSPARENT).setDuration(500).start();
    }

    public void hideNoteList() {
        hideMask();
        noteListView.slideOut();
    }


    public String getAddress() {
        return address;
    }

    /**
     * Each known mode shows exactly one of the three bars. SELECT_NOTE and ADD_CONTENT share the
     * same bar and differ only in which buttons it shows. An unknown mode changes nothing on
     * screen and keeps browseType, but is still passed to onToggleBrowseType.
     */
    public void switchMode(int mode) {
        switch (mode) {
            case WebBrowseType.READ: // 阅读模式
                browseType = WebBrowseType.READ;
                readBar.setVisibility(VISIBLE);
                collectBar.setVisibility(GONE);
                addNoteBar.setVisibility(GONE);
                break;
            case WebBrowseType.COLLECT: // 收藏模式
                browseType = WebBrowseType.COLLECT;
                readBar.setVisibility(GONE);
                collectBar.setVisibility(VISIBLE);
                addNoteBar.setVisibility(GONE);
                break;
            case WebBrowseType.SELECT_NOTE:
                browseType = WebBrowseType.SELECT_NOTE;
                readBar.setVisibility(GONE);
                collectBar.setVisibility(GONE);
                addNoteBar.setVisibility(VISIBLE);
                quitSelectNoteTv.setVisibility(VISIBLE);
                createNoteTv.setVisibility(VISIBLE);
                cancelTv.setVisibility(GONE);
                finishTv.setVisibility(GONE);
                break;
            case WebBrowseType.ADD_CONTENT:
                browseType = WebBrowseType.ADD_CONTENT;
                readBar.setVisibility(GONE);
                collectBar.setVisibility(GONE);
                addNoteBar.setVisibility(VISIBLE);
                quitSelectNoteTv.setVisibility(GONE);
                createNoteTv.setVisibility(GONE);
                cancelTv.setVisibility(VISIBLE);
                finishTv.setVisibility(VISIBLE);
                break;
        }
        if (listener != null) {
            listener.onToggleBrowseType(mode);
        }
    }

    public void setHomeIcon(boolean isHome) {
        // True shows the home icon and false shows the delete icon on the same button; the click
        // still reports onHome.
        if (isHome) {
            homeBtn.setImageResource(R.drawable.icon_audit_home);
        } else {
            homeBtn.setImageResource(R.drawable.icon_audit_delete);
        }
    }

    public interface NavBarListener {
        void onBack();

        void onHome();

        void onRefreshLoading();

        void onEnterCollectMode();

        void onQuitCollectMode();

        void onAddNoteTo();

        void onQuiteSelectNote();

        void onCreateNote();

        void onCancel();

        void onFinish(NoteBean copiedNote);

        void onToggleBrowseType(int mode);
    }

    public NoteDraft getSelection() {
        return selection;
    }

    public void setSelection(NoteDraft selection) {
        this.selection = selection;
    }

    public NavBarListener getListener() {
        return listener;
    }

    public void setListener(NavBarListener listener) {
        this.listener = listener;
    }

    public void setPassThrough(boolean passThrough) {
        this.passThrough = passThrough;
    }

    public boolean getPassThrough() {
        return passThrough;
    }

    public int getBrowseType() {
        return browseType;
    }

    public boolean isReadMode() {
        return browseType == WebBrowseType.READ;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked. Consuming it keeps the gesture from starting on this
        // view's children in the masked area, while taps inside the panel's band go on as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !getPassThrough()) {
            // Raw coordinates are measured on the screen, which matches the screen-height sum in
            // isInBottomArea.
            float touchX = ev.getRawX();
            float touchY = ev.getRawY();
            if (isInBottomArea(touchX, touchY)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True for points above the band the bar and panel take: screen height minus the bar height
     * minus 360dp. Example: a 2000px screen, a 150px bar and 360dp as 1080px give 770, so a tap at
     * y=500 is swallowed and one at y=900 goes through.
     */
    private boolean isInBottomArea(float x, float y) {
        float validArea = DensityUtils.getScreenHeight() - navBarFrame.getHeight() - DensityUtils.dp2px(360f);
        return y < validArea;
    }

    @Override
    public void onPageChanged(int pageIndex) {
        switch (pageIndex) {
            case 1:
                switchMode(WebBrowseType.SELECT_NOTE);
                break;
            case 2:
                switchMode(WebBrowseType.ADD_CONTENT);
                break;
        }
    }
}
