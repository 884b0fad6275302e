/*
 * Shows a toast at once on the calling thread. The boolean picks long over short duration, and the
 * two-argument form is always short; callers off the main thread go through ToastHelper.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        show(context, text, false);
    }

    public static void show(Context context, String text, boolean longDuration) {
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
