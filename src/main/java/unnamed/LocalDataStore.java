/*
 * Implements DataStore across two kinds of storage. The flag lives only in an in-memory map on the
 * singleton, so it resets with the process. The time, token and item sets are read from
 * PrefsHelper on every call. The saved set for countNewItems and saveItems sits in the default
 * store, while addItem and containsItem use a set in the common store. Every write goes through
 * apply.
 */
package unnamed;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.basis.utils.TimeHelper;
import com.syvetor.basis.utils.date.DateStyle;
import com.syvetor.basis.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LocalDataStore implements DataStore {
    /**
     * Held only in memory; nothing here writes it to preferences.
     */
    private Map<String, Boolean> flagCache;

    private static class Holder {
        private static final LocalDataStore INSTANCE = new LocalDataStore();
    }

    public static LocalDataStore getInstance() {
        return Holder.INSTANCE;
    }

    private LocalDataStore() {
        this.flagCache = new HashMap<>();
    }

    /**
     * Falls back to defaultValue when the key is absent or mapped to null.
     */
    private boolean getFlag(String str, boolean defaultValue) {
        if (!this.flagCache.containsKey(str)) {
            return defaultValue;
        }
        if (this.flagCache.get(str) == null) {
            return defaultValue;
        }
        return this.flagCache.get(str).booleanValue();
    }

    @Override
    public void setFlag(boolean z) {
        this.flagCache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.valueOf(z));
    }

    @Override
    public boolean isFlagSet() {
        // Reports true until setFlag has stored a value.
        return getFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void recordTime() {
        PrefsHelper prefs = PrefsHelper.getCommon(AppContextHolder.getContext());
        // Stores the TimeHelper clock as text formatted with DateStyle.YYYY_MM_DD_HH_MM_SS.
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.format(new Date(TimeHelper.getInstance().currentTimeMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        prefs.apply();
    }

    @Override
    public int countNewItems(Set<String> set) {
        int i = 0;
        Set<String> savedItems = PrefsHelper.getDefault(AppContextHolder.getContext()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet());
        if (set != null) {
            // Mutates the caller's set so that only unsaved entries remain. For example, {a, b, c}
            // against saved {b} leaves {a, c} and returns 2. A null set returns 0.
            set.removeAll(savedItems);
            i = set.size();
        }
        return i;
    }

    @Override
    public void saveItems(Set<String> set) {
        if (set == null) {
            return;
        }
        PrefsHelper prefs = PrefsHelper.getDefault(AppContextHolder.getContext());
        // Replaces the saved set instead of merging with it.
        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);
        prefs.apply();
    }

    @Override
    public String getToken() {
        // Returns an empty string when no token is stored.
        return PrefsHelper.getCommon(AppContextHolder.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addItem(String str) {
        PrefsHelper prefs = PrefsHelper.getCommon(AppContextHolder.getContext());
        // Reads the current set, or an empty one if none is stored, adds str, and writes the whole
        // set back.
        Set<String> items = prefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet());
        items.add(str);
        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), items);
        prefs.apply();
    }

    @Override
    public boolean containsItem(String str) {
        return PrefsHelper.getCommon(AppContextHolder.getContext()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet()).contains(str);
    }
}
