// Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core.Main): not served; there is no device id here, so
// getQueryID answers the listener with an empty id.
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    public static void init(Context context, String apiKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        listener.handler("");
    }
}
