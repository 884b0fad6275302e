/*
 * A factory for DebugToolsManager. Both methods return a new, empty manager on every call, so
 * getInstance gives no shared instance.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

/**
 * Starts a debug page: add its sections, then show it.
 */
public final class DebugToolsLauncher {
    private DebugToolsLauncher() {
    }

    public static DebugToolsManager create(Context context) {
        return new DebugToolsManager(context);
    }

    public static DebugToolsManager getInstance(Context context) {
        return create(context);
    }
}
