/*
 * Converts between dp and px with the density of the metrics held in one static field, and reads
 * the screen height from the same metrics.
 */
package com.syvetor.basis.utils;

import android.app.Application;
import android.util.DisplayMetrics;

/** dp/px conversions and the screen height, from the display metrics of the Application it is given. */
public class DensityUtils {
    /**
     * Starts with the system display metrics, so conversions work before init replaces them with
     * the application's own.
     */
    private static DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();

    public static void init(Application application) {
        metrics = application.getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 is 27.5, which gives 28 px.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int pxToDp(float px) {
        return (int) (px / metrics.density + 0.5f);
    }

    public static int getScreenHeight() {
        return metrics.heightPixels;
    }
}
