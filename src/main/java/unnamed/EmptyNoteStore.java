/*
 * No-op note store: saving always reports failure and reading always returns null, so nothing is
 * kept.
 */
package unnamed;

import com.syvetor.drama.review.bean.NoteBean;

import java.util.List;

public class EmptyNoteStore {
    public boolean saveNote(NoteBean bean) {
        return false;
    }

    public List<NoteBean> getNotes() {
        return null;
    }
}
