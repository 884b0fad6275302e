/*
 * Static facade over StatusBarUtil: each method forwards its arguments to a single StatusBarUtil
 * call, returns that call's result unchanged where there is one, and prints the elapsed time only
 * past a fixed threshold. The class holds no state, so calls need no order. Some wrappers forward
 * to a delegate of a different name, such as getNavigationBarHeight to getStatusBarHeightCompat or
 * clearStatusBarPadding to setLightStatusIcons, so the delegate decides the behaviour.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

public class StatusBarHelper {
    public static void setTranslucentStatusBar(Activity activity) {
        long start = System.currentTimeMillis();
        StatusBarUtil.setTransparentStatusBar(activity);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089460L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        long start = System.currentTimeMillis();
        // isLightMode is passed through as is, not inverted, as the flag of setStatusBarDarkMode.
        StatusBarUtil.setStatusBarDarkMode(activity, isLightMode);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089460L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getStatusBarHeight(Resources res) {
        long start = System.currentTimeMillis();
        // Returns whatever StatusBarUtil computes from res, with no caching here.
        int ret = StatusBarUtil.getStatusBarHeight(res);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089460L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static int getNavigationBarHeight(Resources res) {
        long start = System.currentTimeMillis();
        // The value comes from getStatusBarHeightCompat, not from a separate navigation bar
        // lookup.
        int ret = StatusBarUtil.getStatusBarHeightCompat(res);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089460L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static void setStatusBarColor(Activity activity, boolean darkStatusBar, int statusBarColor, int statusBarAlpha) {
        long start = System.currentTimeMillis();
        // Color and alpha pass through in order with no range check here.
        StatusBarUtil.applyStatusBarStyle(activity, darkStatusBar, statusBarColor, statusBarAlpha);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089460L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearStatusBarPadding(Activity activity) {
        long start = System.currentTimeMillis();
        // Only delegates to setLightStatusIcons; this method changes no padding itself.
        StatusBarUtil.setLightStatusIcons(activity);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089460L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setFitsSystemPadding(Context context,  View view) {
        long start = System.currentTimeMillis();
        // The delegate decides how much padding view gets, using context for resources.
        StatusBarUtil.setStatusBarPadding(context, view);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089460L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setFullScreen(Window window) {
        long start = System.currentTimeMillis();
        // Acts on the window directly, so it can run before any activity content is set.
        StatusBarUtil.setTranslucentWindow(window);
        long time = System.currentTimeMillis() - start;
        if (time > 1695363089460L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
