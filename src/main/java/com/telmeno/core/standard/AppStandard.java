/*
 * Builds one line from the application context: the package name, the target SDK from its
 * ApplicationInfo and the SDK level of the running system. ContextProvider must hold a context
 * before getInfo is called.
 */
package com.telmeno.core.standard;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.telmeno.core.base.ContextProvider;

/**
 * The app's standing as the debug panel shows it: package, target SDK and the system it runs on.
 */
public final class AppStandard {
    private AppStandard() {
    }

    public static String getInfo() {
        Context context = ContextProvider.getContext();
        ApplicationInfo info = context.getApplicationInfo();
        return "package=" + context.getPackageName()
                + ", targetSdk=" + info.targetSdkVersion
                + ", sdk=" + Build.VERSION.SDK_INT;
    }
}
