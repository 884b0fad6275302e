/*
 * Robolectric tests of the web browse screen: its WebView's mixed-content setting, a note save
 * against an unreadable stored list, and the full flow of selecting text into notes. A selection
 * is simulated by calling the page's registered JavaScript interface directly, then tapping the
 * add-note button. NoteManager is a singleton reached through a public static instance field. The
 * tests clear that field so that notes must come from storage and not from memory.
 */
package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.view.NoteWebView;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import unnamed.NoteFactory;
import unnamed.NoteManager;
import unnamed.NoteStore;

@RunWith(RobolectricTestRunner.class)
public class WebBrowseActivityTest {

    /**
     * Clearing the singleton means no test can start with a manager left over from an earlier one.
     */
    @Before
    public void freshNotes() {
        NoteManager.instance = null;
    }

    /**
     * Calls the selection callback as the page script would, taps add-note, then idles the main
     * looper so that any posted work, such as the dialog or note list that opens, has run before
     * the caller looks for it.
     */
    private static void select(WebBrowseActivity activity, String text) {
        NoteWebView webView = activity.findViewById(R.id.base_web_view);
        ShadowWebView shadowWebView = shadowOf(webView);
        ((ActionSelectInterface) shadowWebView.getJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .selectTextCallback(text);
        activity.findViewById(R.id.add_note_to_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browserKeepsPlainHttpContentOutOfASecurePage() {
        WebBrowseActivity activity = Robolectric.buildActivity(WebBrowseActivity.class).setup().get();
        NoteWebView webView = activity.findViewById(R.id.base_web_view);
        // MIXED_CONTENT_NEVER_ALLOW stops an https page from loading http subresources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void notesThatCannotBeReadAreNotOverwrittenByANewNote() {
        // "[{" is a truncated JSON array, so the stored notes cannot be parsed. saveNote must then
        // report false and leave the stored text exactly as it was.
        new NoteStore().saveJson("[{");
        assertFalse(NoteManager.getInstance().saveNote(NoteFactory.createNote("Reading")));
        assertEquals("[{", NoteManager.getInstance().getNotesJson());
    }

    @Test
    public void selectedTextGoesIntoANewNoteThenIntoTheSameNoteAndStaysAfterRestart() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first selection.
        ActivityController<WebBrowseActivity> controller = Robolectric.buildActivity(WebBrowseActivity.class).setup();
        WebBrowseActivity activity = controller.get();

        select(activity, "first passage");
        // The first passage has no note to go into yet, so the dialog it opens names a new note,
        // "Reading", and creates it.
        Dialog createDialog = ShadowDialog.getLatestDialog();
        ((EditText) createDialog.findViewById(R.id.note_name_et)).setText("Reading");
        createDialog.findViewById(R.id.create_tv).performClick();
        activity.findViewById(R.id.finish_tv).performClick();

        select(activity, "second passage");
        // Robolectric gives a RecyclerView no size until it is measured and laid out, and before
        // that findViewHolderForAdapterPosition returns null.
        RecyclerView noteList = activity.findViewById(R.id.note_list_rv);
        noteList.measure(0, 0);
        noteList.layout(0, 0, 1000, 1000);
        // Tapping the first row puts the second passage into the existing note rather than
        // starting another one.
        noteList.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.finish_tv).performClick();
        controller.pause().stop().destroy();

        // The singleton is cleared again, so the checks below pass only if both passages were
        // written to storage.
        NoteManager.instance = null;
        WebBrowseActivity again = Robolectric.buildActivity(WebBrowseActivity.class).setup().get();
        List<NoteBean> notes = NoteManager.getInstance().getNotes();
        assertEquals(1, notes.size());
        assertEquals("Reading", notes.get(0).getTitle());
        assertEquals(2, notes.get(0).getContents().size());
        assertEquals("first passage", notes.get(0).getContents().get(0).getContent());
        assertEquals("second passage", notes.get(0).getContents().get(1).getContent());

        // A third selection in the new activity lists exactly one note, and its row is a TextView
        // showing the stored title.
        select(again, "third passage");
        RecyclerView shownList = again.findViewById(R.id.note_list_rv);
        shownList.measure(0, 0);
        shownList.layout(0, 0, 1000, 1000);
        assertEquals(1, shownList.getAdapter().getItemCount());
        assertEquals("Reading", ((TextView) shownList.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }
}
