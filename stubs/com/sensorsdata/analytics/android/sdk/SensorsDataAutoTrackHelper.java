// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper):
// the auto-track calls record nothing; the callers load their URLs themselves.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }

    /**
     * The SDK's helper also loads the URL into the WebView; this one does not.
     */
    public static void loadUrl2(WebView webView, String url) {
    }

    public static void postUrl2(WebView webView, String url, byte[] postData) {
    }
}
