/*
 * Persists the whole list of notes as one JSON array string in app preferences, using fastjson to
 * parse and serialize. Every write loads the full list, changes it in memory and rewrites the
 * entire string through saveNotes, so updates are read-modify-write with no locking. Notes are
 * matched by id, and each note's contents by their own id; a match replaces the entry, otherwise
 * the entry is appended. A boolean enabled flag lives in the same preferences under its own
 * decoded key and defaults to true.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class NoteStore {
    private static final String TAG = StringDecoder.decode(
    new byte[]{},
    new byte[]{});

    private final String notesKey = StringDecoder.decode(new byte[]{},
    new byte[]{});

    /**
     * Preferences are obtained once per store instance from the application context.
     */
    private final PrefsHelper prefs = PrefsHelper.getInstance(AppContextHolder.getContext());

    /**
     * Returns null both when nothing is stored and when parsing fails; callers that must tell
     * these apart check getNotesJson, as upsertNote does.
     */
    public List<NoteBean> loadNotes() {
        String noteJsonString = prefs.getString(notesKey, "");
        List<NoteBean> userNotes = null;
        if (!TextUtils.isEmpty(noteJsonString)) {
            try {
                userNotes = JSONArray.parseArray(noteJsonString, NoteBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return userNotes;
    }

    public String getNotesJson(){
        return prefs.getString(notesKey, "");
    }

    /**
     * A serialization failure logs and returns false without touching the stored string.
     */
    private boolean saveNotes(List<NoteBean> notes) {
        String json = "";
        try {
            json = JSONArray.toJSONString(notes);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}));
            return false;
        }
        saveJson(json);
        return true;
    }

    /**
     * Stores the raw string unchecked, so text that fails to parse makes later loadNotes calls
     * return null.
     */
    public void saveJson(String json){
        prefs.putString(notesKey, json);
        prefs.apply();
    }

    public boolean upsertNote(NoteBean noteBean) {
        List<NoteBean> userNotes = loadNotes();
        if (userNotes == null) {
            // Stored text that failed to parse is left as it is, not overwritten by a one-note
            // list, and the insert reports failure.
            if (!TextUtils.isEmpty(getNotesJson())) {
                return false;
            }
            List<NoteBean> notes = new ArrayList<>();
            notes.add(noteBean);
            LogUtils.d(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}));
            return saveNotes(notes);
        } else {
            // The first note with an equal id is replaced and saved at once; for example, stored
            // ids [3, 5] with incoming id 5 replace index 1.
            for (int i = 0; i < userNotes.size(); i++) {
                if (userNotes.get(i).getId() == noteBean.getId()) {
                    userNotes.set(i, noteBean);
                    LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + noteBean.getId());
                    return saveNotes(userNotes);
                }
            }
            LogUtils.d(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}) + noteBean.getId());
            userNotes.add(noteBean);

        }
        // Reached after an append: stored ids [3, 5] with incoming id 7 are saved as [3, 5, 7].
        return saveNotes(userNotes);
    }

    public boolean upsertContent(int noteId, NoteContentBean contentBean) {
        // Id 0 is refused outright, so contents can never be attached to a note whose id is 0.
        if (noteId == 0) {
            LogUtils.e(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (contentBean == null) {
            LogUtils.e(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        List<NoteBean> allNotes = loadNotes();

        int findIndex = -1;
        // A null allNotes, meaning nothing stored or unparsable, leaves findIndex at -1 and fails
        // below.
        for (int i = 0; allNotes != null && i < allNotes.size(); i++)
            if (allNotes.get(i).getId() == noteId) {
                findIndex = i;
                break;
            }
        if (findIndex == -1) {
            LogUtils.e(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        List<NoteContentBean> contentBeans = allNotes.get(findIndex).getContents();

        int updateIndex = -1;
        // There is no break, so when content ids repeat, the last match is the one replaced.
        for (int i = 0; i < contentBeans.size(); i++)
            if (contentBeans.get(i).getId() == contentBean.getId()) {
                updateIndex = i;
            }
        // An unmatched content id is appended; the list belongs to the loaded note, so it is
        // edited in place.
        if (updateIndex == -1) {
            contentBeans.add(contentBean);
            LogUtils.e(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            contentBeans.set(updateIndex, contentBean);
            LogUtils.e(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        //重设笔记内容
        allNotes.get(findIndex).setContents(contentBeans);

        // The whole note list is rewritten, not only the changed note.
        return saveNotes(allNotes);
    }

    public void setEnabled(boolean isEnabled) {
        prefs.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), isEnabled);
        prefs.apply();
    }

    public boolean isEnabled() {
        // Defaults to true when the flag has never been set.
        return prefs.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
    }
}
