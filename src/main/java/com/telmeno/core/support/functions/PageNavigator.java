/*
 * Each launch method maps to a fixed page name. It builds the url with NetUtils from the host, the
 * page function and that name, and opens it with an ACTION_VIEW intent, so whichever app handles
 * the url shows the page.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.telmeno.core.base.net.NetUtils;

/**
 * Opens the SDK's H5 pages (privacy policy, user terms, SDK list, permissions, feedback, user data) from the server.
 */
public final class PageNavigator {
    private static final String FUN_NAME = "page";

    private PageNavigator() {
    }

    public static void launchPrivacyPolicyPage(Activity activity) {
        launch(activity, "privacyPolicy");
    }

    public static void launchUserTermPage(Activity activity) {
        launch(activity, "userTerm");
    }

    public static void launchSdkListPage(Activity activity) {
        launch(activity, "sdkList");
    }

    public static void launchPermissionPage(Activity activity) {
        launch(activity, "permission");
    }

    public static void launchFeedbackPage(Activity activity) {
        launch(activity, "feedback");
    }

    public static void launchUserDataListPage(Activity activity) {
        launch(activity, "userDataList");
    }

    public static void launchLogoutAccountPage(Activity activity) {
        launch(activity, "logoutAccount");
    }

    private static void launch(Activity activity, String page) {
        Uri uri = Uri.parse(NetUtils.buildUrl(NetUtils.getHost(), FUN_NAME, page));
        // If no app can handle the url, startActivity throws ActivityNotFoundException to the
        // caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
