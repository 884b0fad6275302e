// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk.SensorsDataAPI): records nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void profileSetOnce(JSONObject properties) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void identify(String distinctId) {
    }

    public void registerSuperProperties(JSONObject superProperties) {
    }

    public void enableDataCollect() {
    }

    public void showUpWebView(WebView webView, boolean isSupportJellyBean) {
    }
}
