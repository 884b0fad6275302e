/*
 * Changes two window settings of an Activity. On Android P and later, content may extend into
 * short-edge display cutouts, and on every version the window may lay out beyond the screen's
 * decorations.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Sets a full-screen page's window up: it draws under the status bar and into the display cutout. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void setup(Activity activity) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists only from API 28, so older devices get only the
        // no-limits flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        activity.getWindow().setAttributes(attributes);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
