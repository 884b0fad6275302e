/*
 * Holds the Application in a static field that init sets, and several getters return the same
 * value. It also offers small helpers: network availability, installed-package checks, the channel
 * and APK install, which pass through to NetworkUtils2, ChannelReader and AppUtils2.
 */
package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

import unnamed.AppUtils2;
import unnamed.ChannelReader;
import unnamed.NetworkUtils2;

/** Holds the Application, set by the Application class when it starts, for code that has no Context of its own. */
public class AppContextHolder {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private static Application application;

    public static void init(Application app) {
        // Until this runs, every getter returns null, and helpers that use the held Application,
        // such as getChannel and isAlipayInstalled, get no Context.
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getInstance() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context get() {
        return application;
    }

    public static boolean isReady(Application app) {
        // Ready means an Application was given and the network is up. A null app returns false
        // before NetworkUtils2 is called.
        return app != null && NetworkUtils2.isNetworkAvailable(app);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils2.isNetworkAvailable(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only NameNotFoundException counts as not installed. Under Android 11 package
            // visibility rules, a package this app cannot see also throws it and gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinInstalled(Context context) {
        return isAppInstalled(context, WEIXIN_PACKAGE);
    }

    public static boolean isAlipayInstalled() {
        // Uses the held Application instead of a passed Context, unlike isWeixinInstalled.
        return isAppInstalled(application, ALIPAY_PACKAGE);
    }

    public static String getChannel() {
        return ChannelReader.getChannel(application);
    }

    public static boolean installApk(String path, Context context) {
        return AppUtils2.installApk(context, new File(path));
    }
}
