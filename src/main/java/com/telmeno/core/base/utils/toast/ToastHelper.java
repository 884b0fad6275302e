/*
 * Shows a short toast from any thread by posting it to the activity's UI thread.
 */
package com.telmeno.core.base.utils.toast;

import android.app.Activity;

public final class ToastHelper {
    private ToastHelper() {
    }

    /** Shows the text on the activity's main thread. */
    public static void show(Activity activity, String text) {
        activity.runOnUiThread(() -> ToastUtils.show(activity, text));
    }
}
