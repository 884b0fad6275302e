/*
 * Reads the top safe inset of the display cutout from the root insets of the activity window.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * 刘海屏
 */
public class NotchUtils {

    /**
     * @return 顶部刘海高度（px），没有时为 0
     */
    public static int getNotchHeight(Activity activity) {
        // DisplayCutout exists only from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        // This is null until the decor view is attached to a window, so early calls return 0.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
