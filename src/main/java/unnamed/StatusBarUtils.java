/*
 * Helps an activity draw under the status bar and then make room for it. The bar height is
 * measured once, cached in a static field, and read through getStatusBarHeight by every margin,
 * padding and height helper. Color setup branches on API level: 21 and above use Window flags and
 * setStatusBarColor, 19 and 20 use SystemBarTintManager, and lower levels are left untouched.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {
    /**
     * Height in pixels, shared by all activities. Zero or below means not yet measured, and a
     * positive value is never re-read.
     */
    private static int statusBarHeight = 0;
    /**
     * Reads the top of the window's visible display frame, which equals the bar height once the
     * window is laid out. If that is zero, as it can be before layout, it falls back to a
     * dimension resource.
     */
    public static void loadStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
            if (statusBarHeight <= 0) {
                Resources resources = activity.getResources();
                // If getIdentifier finds nothing it returns 0, and getDimensionPixelSize then
                // throws Resources.NotFoundException, which nothing here catches.
                int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = resources.getDimensionPixelSize(identifier);
            }
        }
    }
    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            loadStatusBarHeight(activity);
        }
        return statusBarHeight;
    }
    public static void setImmersive(Activity activity, boolean isTextDark, int dimenColor, int colorSimilarLayer) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // Clears the translucent-status flag (67108864). Requests layout behind the bar with
            // LAYOUT_STABLE | LAYOUT_FULLSCREEN (256 + 1024 = 1280). Adds
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS (Integer.MIN_VALUE), without which
            // setStatusBarColor has no effect.
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            // Dark icons need API 23, so only there is dimenColor used; API 21 and 22 get
            // colorSimilarLayer.
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(dimenColor);
                if (isTextDark) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(colorSimilarLayer);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            // API 19 and 20 can only make the bar translucent; the color comes from a tint
            // manager, and its exceptions are ignored without logging.
            window.addFlags(67108864);
            try {
                SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity);
                systemBarTintManager.setStatusBarVisible(true);
                systemBarTintManager.setStatusBarColor(colorSimilarLayer);
            } catch (Exception e) {
            }
        }
    }
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // ORs in SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (8192) so the other visibility bits survive.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        }
    }
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // -8193 is ~8192, so only the light-status-bar bit is cleared.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
        }
    }
    public static boolean isLightStatusBar(Activity activity) {
        return Build.VERSION.SDK_INT >= 23 && (activity.getWindow().getDecorView().getSystemUiVisibility() & 8192) == 8192;
    }
    public static void makeStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.clearFlags(67108864);
                window.getDecorView().setSystemUiVisibility(1280);
                window.addFlags(Integer.MIN_VALUE);
                // Color 0 is fully transparent, so the content laid out underneath shows through.
                window.setStatusBarColor(0);
                return;
            }
            try {
                // On API 19 and 20 this only calls setStatusBarVisible(false) on a new tint
                // manager; no translucent flag is added.
                new SystemBarTintManager(activity).setStatusBarVisible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void offsetContentTop(Activity activity) {
        int statusBarHeight2 = getStatusBarHeight(activity);
        // 16908290 is android.R.id.content; its first child is the root of the activity's layout.
        View findViewById = activity.findViewById(16908290);
        if (findViewById instanceof ViewGroup) {
            View childAt = ((ViewGroup) findViewById).getChildAt(0);
            if (childAt != null) {
                // A params type other than FrameLayout.LayoutParams throws ClassCastException
                // here. The margin is assigned rather than added, so repeated calls leave a single
                // bar-height margin.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                layoutParams.topMargin = statusBarHeight2;
                childAt.setLayoutParams(layoutParams);
            }
        }
    }
    public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, View view) {
        try {
            int statusBarHeight2 = getStatusBarHeight(activity);
            // The cast erases to MarginLayoutParams; any other params type throws
            // ClassCastException, which the catch logs.
            T t = (T) view.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) t).topMargin = statusBarHeight2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void setViewTopPadding(Activity activity, View view) {
        try {
            int statusBarHeight2 = getStatusBarHeight(activity);
            // Replaces the top padding and keeps the other three sides.
            view.setPadding(view.getPaddingLeft(), statusBarHeight2, view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void fitViewHeight(Activity activity, View view) {
        setViewHeight(activity, view, 0);
    }



    /**
     * Height becomes bar height plus i. With a 63 px bar and i = 48 the view gets 111 px;
     * fitViewHeight passes 0.
     */
    public static void setViewHeight(Activity activity, View view, int i) {
        try {
            int statusBarHeight2 = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = statusBarHeight2 + i;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resetContentTop(Activity activity) {
        int statusBarHeight2 = getStatusBarHeight(activity);
        View findViewById = activity.findViewById(16908290);
        if (findViewById instanceof ViewGroup) {
            View childAt = ((ViewGroup) findViewById).getChildAt(0);
            if (childAt != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                // Subtracts only when the margin is at least one bar height, so it never goes
                // negative; a second call after offsetContentTop does nothing.
                if (layoutParams != null && layoutParams.topMargin >= statusBarHeight2) {
                    layoutParams.topMargin -= statusBarHeight2;
                    childAt.setLayoutParams(layoutParams);
                }
            }
        }
    }
    public static void setStatusBarColor2(Activity activity, int i) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                // Shows only if the window already draws bar backgrounds without the translucent
                // flag, as setImmersive or makeStatusBarTransparent set up.
                activity.getWindow().setStatusBarColor(i);
                return;
            }
            try {
                SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity);
                systemBarTintManager.setStatusBarVisible(true);
                systemBarTintManager.setStatusBarColor(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
