/*
 * A lazily created singleton over the private SharedPreferences file named debug_preferences,
 * opened with the ad core's context on first use.
 */
package com.telmeno.core.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.core.AdCoreContext;

/** The values the debug panels override, kept in the app's own preferences. */
public class DebugPreferences {
    private static DebugPreferences instance;
    private final SharedPreferences preferences;

    private DebugPreferences(Context context) {
        preferences = context.getSharedPreferences("debug_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized DebugPreferences getInstance() {
        if (instance == null) {
            // Created on the first call inside this synchronized method, so concurrent first
            // callers all get the same instance.
            instance = new DebugPreferences(AdCoreContext.getContext());
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply writes to disk in the background and returns at once; reads made through the same
        // preferences object see the new value immediately.
        preferences.edit().putString(key, value).apply();
    }
}
