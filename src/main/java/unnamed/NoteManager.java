/*
 * Process-wide facade over a single NoteStore, reached through getInstance. Reads, writes and the
 * enabled flag are all delegated to the store. The manager itself only adds building new notes
 * from plain strings or from JSON. Every write returns the store's success flag unchanged.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

public class NoteManager {
    private NoteStore noteStore;
    public static NoteManager instance;

    private NoteManager() {
        noteStore = new NoteStore();
    }

    /**
     * Creates the manager lazily on first use; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static NoteManager getInstance() {
        if (instance == null) {
            synchronized (NoteManager.class) {
                if (instance == null) instance = new NoteManager();
            }
        }
        return instance;
    }

    public String getNotesJson(){
        return noteStore.getNotesJson();
    }

    public List<NoteBean> getNotes() {
        return noteStore.loadNotes();
    }

    /**
     * True whenever the stored JSON parses to a list, even an empty one; false when nothing is
     * stored or parsing fails.
     */
    public boolean hasNotes(){
        List list = getNotes();
        return list != null;
    }

    /**
     * Parses with fastjson and saves; the parsed note's id decides in upsertNote whether it
     * replaces an existing note or is appended.
     */
    public boolean addNoteFromJson(String json){
        NoteBean bean = JSON.parseObject(json, NoteBean.class);
        return saveNote(bean);
    }

    /**
     * Builds a note with one content entry, all four timestamps set to the same current
     * millisecond; no id is set here, so whatever id the new bean carries is what upsertNote
     * matches on.
     */
    public boolean addNote(String title, String content,String url) {
        long now = System.currentTimeMillis();
        NoteBean bean = new NoteBean();
        bean.setTitle(title);
        bean.setCreateTime(now);
        bean.setUpdateTime(now);
        List<NoteContentBean> contents = new ArrayList<>();
        NoteContentBean c = new NoteContentBean();
        c.setCreateTime(now);
        c.setUpdateTime(now);
        c.setContent(content);
        c.setUrl(url);
        contents.add(c);
        bean.setContents(contents);
        return saveNote(bean);
    }

    public boolean saveNote(NoteBean bean) {
        return noteStore.upsertNote(bean);
    }

    public boolean saveContent(int noteId, NoteContentBean content) {
        return noteStore.upsertContent(noteId,content);
    }

    public boolean isEnabled() {
        return noteStore.isEnabled();
    }

    public void setEnabled(boolean isEnabled) {
        noteStore.setEnabled(isEnabled);
    }

}
