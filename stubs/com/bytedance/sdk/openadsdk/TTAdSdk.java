/* Stand-in for the Pangle (CSJ) ads SDK (not served by any registry): init reports success through its callback; nothing reaches a network. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Always succeeds at once, never calling fail; the real SDK can report fail.
 */
public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static boolean initSuccess;

    public static void init(Context context, InitCallback callback) {
        initSuccess = true;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public interface InitCallback {

        void success();

        void fail(int code, String message);
    }
}
