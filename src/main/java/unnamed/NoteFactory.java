/*
 * Builds new notes and note contents with creation and update times set to the current clock.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

public class NoteFactory {

    /**
     * One currentTimeMillis read feeds both times, so a new content starts with equal creation and
     * update times.
     */
    public static NoteContentBean createNoteContent(String text, String url) {
        long curTime = System.currentTimeMillis();
        NoteContentBean contentBean = new NoteContentBean();
        contentBean.setCreateTime(curTime);
        contentBean.setUpdateTime(curTime);
        contentBean.setContent(text);
        contentBean.setUrl(url);
        return contentBean;
    }

    /**
     * Builds the note and its single content from the same clock value, so all four timestamps
     * match. Its content setup is the same as createNoteContent, so a change to one should be
     * mirrored in the other.
     */
    public static NoteBean createNoteWithContent(String title, String text, String url) {
        long curTime = System.currentTimeMillis();
        NoteBean noteBean = new NoteBean();
        noteBean.setTitle(title);
        noteBean.setCreateTime(curTime);
        noteBean.setUpdateTime(curTime);
        List<NoteContentBean> contentBeans = new ArrayList<>();
        NoteContentBean contentBean = new NoteContentBean();
        contentBean.setCreateTime(curTime);
        contentBean.setUpdateTime(curTime);
        contentBean.setContent(text);
        contentBean.setUrl(url);
        contentBeans.add(contentBean);
        noteBean.setContents(contentBeans);
        return noteBean;
    }

    /**
     * Gives an empty ArrayList rather than null, so callers can add contents to the returned note
     * at once.
     */
    public static NoteBean createNote(String title) {

        long curTime = System.currentTimeMillis();
        NoteBean noteBean = new NoteBean();
        noteBean.setTitle(title);
        noteBean.setCreateTime(curTime);
        noteBean.setUpdateTime(curTime);
        noteBean.setContents(new ArrayList<>());
        return noteBean;
    }
}
