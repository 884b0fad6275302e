/*
 * Every getInstance or getDefault builds a new wrapper over the default SharedPreferences of the
 * context in AppContextHolder, so that context must be set before the first call.
 */
package com.syvetor.basis.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's default preferences, for the debug settings and the channel chosen in debug builds. */
public class PreferenceHelper {
    private final SharedPreferences prefs;

    private PreferenceHelper() {
        prefs = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
    }

    public static PreferenceHelper getInstance() {
        return new PreferenceHelper();
    }

    public static PreferenceHelper getDefault() {
        return getInstance();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the new value can be read at once through
        // getString.
        prefs.edit().putString(key, value).apply();
    }
}
