/*
 * Reads the debuggable flag from the application info of the context that AppContextHolder holds,
 * and passes that same context on.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Whether this is a debug build of the app, and the app's Context. */
public class DebugUtils {

    public static boolean isDebug() {
        // Returns false while AppContextHolder has no context yet, so early calls behave as in a
        // release build.
        Context context = AppContextHolder.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
