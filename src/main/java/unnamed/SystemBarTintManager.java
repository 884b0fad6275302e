/*
 * Adds tint views behind a translucent status bar and navigation bar of an activity's window so
 * callers can color them. The constructor reads the translucency flags from the theme and the
 * window, builds a SystemBarConfig of bar sizes and placement, then adds a tint view to the decor
 * view for each translucent bar. Each view starts hidden and shaded with SHADOW_COLOR. Every
 * setter acts only when its bar is translucent, since only then does its view exist.
 * SystemBarConfig also reports the insets content must leave for the bars.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class SystemBarTintManager {

    /**
     * ARGB black with alpha 0x99 (153 of 255, about 60 percent), the starting background of both
     * tint views.
     */
    public static final int SHADOW_COLOR = 0x99000000;

    /**
     * Set once by the static block. It stays null below KITKAT or when the reflective lookup
     * fails, and checkHasNavBar compares it to override the nav bar resource value.
     */
    private static String romProperty = null;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Any Throwable from the reflective lookup, such as a missing class or method, leaves
            // romProperty null, so checkHasNavBar keeps the resource value.
            try {
                Class<?> env = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method get = env.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                get.setAccessible(true);
                romProperty = (String) get.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            } catch (Throwable e) {
                romProperty = null;
            }
        }

    }

    private final SystemBarConfig config;
    /**
     * Last requested visibility. Both start false, matching the views' initial GONE, and are
     * stored even when no tint view exists.
     */
    private boolean statusBarVisible, navBarVisible;
    /**
     * Besides meaning translucent, these flags tell whether the tint views were created, so every
     * setter checks them before touching a view that could be null.
     */
    private boolean translucentStatusBar;
    private boolean translucentNavBar;
    private View statusBarView;
    private View navBarView;

    public SystemBarTintManager(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        // The translucency attributes apply from API 19. Below it both flags stay false and no
        // tint view is added.
        if (Build.VERSION.SDK_INT >= 19) {
            TypedArray a = activity.obtainStyledAttributes(
                    new int[]{
                            android.R.attr.windowTranslucentStatus,
                            android.R.attr.windowTranslucentNavigation
                    }
            );
            try {
                translucentStatusBar = a.getBoolean(0, false);
                translucentNavBar = a.getBoolean(1, false);
            } finally {
                // The TypedArray is recycled in finally so it is returned even if reading a value
                // throws.
                a.recycle();
            }
            // A window flag makes a bar translucent even when the theme says false; either source
            // is enough.
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                translucentStatusBar = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                translucentNavBar = true;
            }
        }
        // Built before the init calls because they read sizes and isTablet from it.
        config = new SystemBarConfig(activity, translucentStatusBar, translucentNavBar);
        // Clearing this before initStatusBar means no nav tint view is added and no right margin
        // is kept for one when the device has no nav bar.
        if (!config.hasNavBar()) {
            translucentNavBar = false;
        }
        if (translucentStatusBar) {
            initStatusBar(activity, decorViewGroup);
        }
        if (translucentNavBar) {
            initNavBar(activity, decorViewGroup);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden tint view takes no space in the decor layout.
     */
    public void setStatusBarVisible(boolean visible) {
        statusBarVisible = visible;
        if (translucentStatusBar) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavBarVisible(boolean visible) {
        navBarVisible = visible;
        if (translucentNavBar) {
            navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies to both bars; each half does nothing for a bar that is not translucent, so one call
     * is safe on any combination.
     */
    public void setTintColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    public void setTintResource(int res) {
        setStatusBarResource(res);
        setNavBarResource(res);
    }

    public void setTintDrawable(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }

    public void setTintAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    public void setStatusBarColor(int color) {
        if (translucentStatusBar) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setStatusBarResource(int res) {
        if (translucentStatusBar) {
            statusBarView.setBackgroundResource(res);
        }
    }

    public void setStatusBarDrawable(Drawable drawable) {
        if (translucentStatusBar) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * View.setAlpha exists from HONEYCOMB; below it the call is skipped and the tint stays fully
     * opaque.
     */
    public void setStatusBarAlpha(float alpha) {
        if (translucentStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    public void setNavBarColor(int color) {
        if (translucentNavBar) {
            navBarView.setBackgroundColor(color);
        }
    }

    public void setNavBarResource(int res) {
        if (translucentNavBar) {
            navBarView.setBackgroundResource(res);
        }
    }

    public void setNavBarDrawable(Drawable drawable) {
        if (translucentNavBar) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }

    public void setNavBarAlpha(float alpha) {
        if (translucentNavBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarView.setAlpha(alpha);
        }
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public boolean isStatusBarVisible() {
        return statusBarVisible;
    }

    public boolean isNavBarVisible() {
        return navBarVisible;
    }

    /**
     * The tint view is full width, statusBarHeight high and pinned to the top of the decor view.
     * When the nav bar sits on the right, the right margin stops it from running under the nav
     * tint. Example: 1920 px wide with navBarWidth 126 leaves a 1794 px status tint.
     */
    private void initStatusBar(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (translucentNavBar && !config.isTablet()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(SHADOW_COLOR);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    /**
     * The strip is placed by isTablet. If true, a full-width strip navBarHeight high at the
     * bottom; otherwise a full-height strip navBarWidth wide at the right.
     */
    private void initNavBar(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(SHADOW_COLOR);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * Bar sizes and placement read once in the constructor into final fields. A later rotation
     * does not update them.
     */
    public static class SystemBarConfig {
        private static final String statusBarHeightKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Resource names resolved at runtime through getIdentifier. isPortrait picks which of the
         * two height names is used.
         */
        private static final String navBarHeightLandscapeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarHeightPortraitKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarWidthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarVisibleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final boolean isPortrait;
        private final float smallestWidthDp;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavBar;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean statusBarTranslucent;
        private final boolean navBarTranslucent;

        private SystemBarConfig(Activity activity, boolean statusBarTranslucent, boolean navBarTranslucent) {
            Resources res = activity.getResources();
            // Assigned first because computeNavBarHeight reads isPortrait to choose its resource
            // name.
            isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = computeSmallestWidthDp(activity);
            statusBarHeight = getDimenByName(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionBarHeight = computeActionBarHeight(activity);
            navBarHeight = computeNavBarHeight(activity);
            navBarWidth = computeNavBarWidth(activity);
            // Presence is inferred from height alone. A height that resolves to 0 counts as no nav
            // bar, and the outer constructor then drops nav translucency.
            hasNavBar = (navBarHeight > 0);
            this.statusBarTranslucent = statusBarTranslucent;
            this.navBarTranslucent = navBarTranslucent;
        }

        private int computeActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                // resolve true follows references to the final value. complexToDimensionPixelSize
                // then turns it into pixels, for example 56 dp at density 3.0 into 168 px.
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
            return result;
        }

        private int computeNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            // Below ICE_CREAM_SANDWICH the height stays 0, so hasNavBar is false there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (checkHasNavBar(context)) {
                    String key;
                    if (isPortrait) {
                        key = navBarHeightPortraitKey;
                    } else {
                        key = navBarHeightLandscapeKey;
                    }
                    result = getDimenByName(res, key);
                }
            }
            return result;
        }

        private int computeNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (checkHasNavBar(context)) {
                    // Read only when checkHasNavBar agrees, so a device without a nav bar reports
                    // width 0 and no right margin or inset.
                    result = getDimenByName(res, navBarWidthKey);
                }
            }
            return result;
        }

        private boolean checkHasNavBar(Context context) {
            Resources res = context.getResources();
            // getIdentifier returns 0 when no resource of that name exists, which selects the
            // fallback branch.
            int resourceId = res.getIdentifier(navBarVisibleKey, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean hasNav;
            if (resourceId != 0) {
                hasNav = res.getBoolean(resourceId);
                // The ROM property can force the navigation bar off or on
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProperty)) {
                    hasNav = false;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProperty)) {
                    hasNav = true;
                }
            } else {
                // Without the resource, the absence of a hardware menu key is taken to mean
                // on-screen navigation.
                hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
            return hasNav;
        }

        private int getDimenByName(Resources res, String name) {
            int resourceId = res.getIdentifier(name, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing resource yields 0 instead of an exception, so every size computed through
            // this method has 0 as its fallback.
            return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
        }

        private float computeSmallestWidthDp(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            // Pixels divided by density give dp. Example: 1080 x 1920 px at density 3.0 is 360 x
            // 640 dp, so 360 is returned.
            float widthDp = dm.widthPixels / dm.density;
            float heightDp = dm.heightPixels / dm.density;
            return Math.min(widthDp, heightDp);
        }

        public boolean isTablet() {
            // True in any portrait layout or when the smallest width is at least 600 dp. A 360 dp
            // phone in landscape returns false, so its nav bar is treated as a strip on the right.
            // This result picks the nav strip's side, the status bar's right margin and which
            // inset is non-zero.
            return smallestWidthDp >= 600 || isPortrait;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getActionBarHeight() {
            return actionBarHeight;
        }

        public boolean hasNavBar() {
            return hasNavBar;
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }

        public int getTopInset(boolean hasActionBarInset) {
            // Example: translucent status bar of 72 px with the action bar included at 168 px
            // gives 240; with neither it gives 0.
            return (statusBarTranslucent ? statusBarHeight : 0) + (hasActionBarInset ? actionBarHeight : 0);
        }

        public int getBottomInset() {
            // Non-zero only when the nav bar sits at the bottom. getRightInset covers the other
            // case, so for one config at most one of the two is non-zero.
            return navBarTranslucent && isTablet() ? navBarHeight : 0;
        }

        public int getRightInset() {
            return navBarTranslucent && !isTablet() ? navBarWidth : 0;
        }
    }
}
