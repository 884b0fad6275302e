/*
 * Wraps the SensorsData SDK. init starts it once with the server address from AppConfig, and every
 * other method goes through sharedInstance, so each one needs init to have run first. report
 * writes profile properties, setup links a WebView to the SDK, and setUserId and reset pass a user
 * id or null to identify.
 */
package com.syvetor.basis.utils;

import android.app.Application;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/** The analytics (SensorsData) profile of the signed-in user. */
public final class JsonReporter {
    private JsonReporter() {
    }

    /** Starts the analytics SDK with collection off: it collects once the user has consented (enableDataCollect). */
    public static void init(Application application) {
        SensorsDataAPI.startWithConfigOptions(application,
                new SAConfigOptions(AppConfig.getInstance().getServerUrl()).disableDataCollect());
    }

    /** Sets the user's profile properties; {@code once}: only those not set before. */
    public static void report(JSONObject profile, boolean once) {
        if (once) {
            SensorsDataAPI.sharedInstance().profileSetOnce(profile);
        } else {
            SensorsDataAPI.sharedInstance().profileSet(profile);
        }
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
