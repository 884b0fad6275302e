package com.syvetor.basis.utils;

import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/** The analytics (SensorsData) profile of the signed-in user. */
public final class JsonReporter {
    private JsonReporter() {
    }

    /** Lets the page's analytics script report through the app's profile. */
    public static void setup(WebView webView) {
        SensorsDataAPI.sharedInstance().showUpWebView(webView, false);
    }

    public static void setUserId(String userId) {
        SensorsDataAPI.sharedInstance().identify(userId);
    }

    public static void reset() {
        SensorsDataAPI.sharedInstance().identify(null);
    }
}
