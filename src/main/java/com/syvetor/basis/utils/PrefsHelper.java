/*
 * Wraps the private common_prefs file. Getters read it directly, while put methods queue changes
 * on one lazily created Editor and return this, so a chain must end with apply or commit. Every
 * factory method builds a fresh instance with its own Editor.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/** The app's common preferences file, read and written through one object. */
public class PrefsHelper {
    private static final String PREFS_NAME = "common_prefs";

    private final SharedPreferences prefs;
    /**
     * Belongs to this instance only. Queued changes are lost unless apply or commit is called on
     * the same object, so edit(ctx).putInt(k, 1) followed by a separate edit(ctx).apply() writes
     * nothing.
     */
    private SharedPreferences.Editor editor;

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Opens the preferences file early so the first read does not wait for the disk. */
    public static void init() {
        getInstance(AppContextHolder.getContext());
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public static PrefsHelper getDefault(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper getCommon(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper getPrefs(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper edit(Context context) {
        return getInstance(context);
    }

    /**
     * Created on the first put, so instances that only read never open an editor; later puts on
     * this instance reuse it.
     */
    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    /**
     * Reads see only applied or committed values, not changes still queued in the editor.
     */
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public PrefsHelper putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public PrefsHelper putStringSet(String key, Set<String> values) {
        editor().putStringSet(key, values);
        return this;
    }

    public PrefsHelper putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public PrefsHelper putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public PrefsHelper putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    /**
     * Writes to disk on the calling thread and returns whether the write succeeded, unlike apply.
     */
    public boolean commit() {
        return editor().commit();
    }

    public void apply() {
        editor().apply();
    }
}
