/*
 * invalidate only schedules a redraw; onDraw runs on the next frame.
 */
package com.syvetor.basis.widget;

import android.view.View;

/**
 * Redraws a view after what it shows has changed.
 */
public class ViewHelper {

    public static void update(View view) {
        view.invalidate();
    }
}
