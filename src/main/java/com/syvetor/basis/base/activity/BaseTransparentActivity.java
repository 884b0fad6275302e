/*
 * Adds a status-bar step to the title-bar screen through the pre-content hook. By default the
 * status bar is made transparent so content draws under it. A subclass that returns false from
 * isNeedTranslateBar gets a solid colour instead.
 */
package com.syvetor.basis.base.activity;

import android.os.Build;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.syvetor.basis.R;

/**
 * A title-bar screen whose content is drawn under a transparent status bar, or under one of its own colour.
 */
public abstract class BaseTransparentActivity extends BaseTitleBarActivity {

    protected boolean isNeedTranslateBar() {
        return true;
    }

    @ColorRes
    protected int statusBarColor() {
        return R.color.color_000000;
    }

    /** The status bar colour from Android M on. */
    @ColorRes
    protected int statusBarMColor() {
        return R.color.color_000000;
    }

    @Override
    protected void initBeforeContentView() {
        if (isNeedTranslateBar()) {
            BarUtils.transparentStatusBar(this);
        } else {
            // Uses the M colour on API 23 and up and the other colour below that. Both default to
            // the same resource, so a subclass overrides one or both.
            int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? statusBarMColor() : statusBarColor();
            // setStatusBarColor takes a colour value, not a resource id, so the id is resolved
            // first.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }
}
