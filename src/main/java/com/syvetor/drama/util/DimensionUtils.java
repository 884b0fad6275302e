/*
 * Reads dimension resources through the application context held by AppContextHolder, so callers
 * need no Context of their own. getDimension2 returns the raw float value and
 * getDimensionPixelSize2 returns a whole number of pixels.
 */
package com.syvetor.drama.util;

import android.content.res.Resources;

import com.syvetor.basis.utils.AppContextHolder;

public class DimensionUtils {

    public static float getDimension2(int dimen) {
        Resources res = AppContextHolder.getContext().getResources();
        return res.getDimension(dimen);
    }

    public static int getDimensionPixelSize2(int dimen) {
        Resources res = AppContextHolder.getContext().getResources();
        return res.getDimensionPixelSize(dimen);
    }

}
