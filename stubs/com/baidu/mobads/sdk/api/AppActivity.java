// Stand-in for the Baidu ad SDK (not served by any registry): the landing-page activity type; no landing page opens.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
    public static void canLpShowWhenLocked(boolean show) {
    }
}
