/*
 * Configures the status bar across API levels. From 21 it draws a transparent bar over content
 * laid out beneath it, and from 23 it can add the light-status-bar flag. On 19 and 20 it uses the
 * translucent-status flag, and below 19 only setTranslucentWindow acts, switching to fullscreen.
 * Height lookups go through getStatusBarHeight, which stores the first positive result in a shared
 * static cache. It tries a reflective lookup, then a resource identifier lookup, then a 36 dp
 * default, and each method runs the same timing check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.reflect.Field;

/**
 * 状态栏工具类，提供状态栏相关操作
 * <p>
 * 支持Android 5.0+和Android 4.4+
 */
public class StatusBarUtil {
    /**
     * Kept in dp and converted through DensityUtil, so the fallback scales with the screen; for
     * example, 36 dp at density 2.75 is 99 px.
     */
    private static final int DEFAULT_HEIGHT_DP = 36;
    /**
     * Shared by all callers, with 0 meaning not yet resolved. Nothing resets it, so once positive
     * it is returned for the rest of the process even when a different Resources is passed later.
     */
    private static int statusBarHeightCache = 0;

    // 辅助方法：获取默认状态栏高度
    private static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        int result = DensityUtil.dpToPx(DEFAULT_HEIGHT_DP);
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    /**
     * 将状态栏设置为透明，支持Android 5.0+和Android 4.4+
     *
     * @param activity 需要设置的Activity
     */
    public static void setTransparentStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // From API 21 the code first clears FLAG_TRANSLUCENT_STATUS (67108864). It then
                // replaces all system UI visibility flags with 1280, LAYOUT_STABLE plus
                // LAYOUT_FULLSCREEN, so content lies under the bar. Finally it adds
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS (Integer.MIN_VALUE, the top bit), because
                // setStatusBarColor only takes effect with that flag set and the translucent flag
                // clear.
                if (Build.VERSION.SDK_INT >= 21) {
                    int flagSt = 67108864;
                    window.clearFlags(flagSt);
                    int visibilitySt = 1280;
                    window.getDecorView().setSystemUiVisibility(visibilitySt);
                    flagSt = Integer.MIN_VALUE;
                    window.addFlags(flagSt);
                    // Color 0 is fully transparent, so the activity's content shows through
                    // beneath the bar.
                    int colorSt = 0;
                    window.setStatusBarColor(colorSt);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(67108864);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 设置状态栏字体、图标颜色样式
     *
     * @param activity 需要设置的Activity
     * @param dark     false时在api 23+设置浅色状态栏标志（深色图标），true时不设置
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        long startTime = System.currentTimeMillis();
        // applyStatusBarStyle has no null check of its own, so this early return is what prevents
        // a NullPointerException there.
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            {
                /**性能监控块*/
                long threshold = 1695363089749L;
                if (elapsed > threshold) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }

        // The flag is inverted: dark=false gives lightIcons=true, which on API 23+ leads to
        // setLightStatusIcons.
        boolean lightIcons = !dark;

        // The API 23+ bar color is always 0. fallbackColor is used only on API 19 to 22 and is
        // 855638016 when lightIcons is true, else 0.
        int statusBarColor = 0;
        int fallbackColor = lightIcons ? 855638016 : 0;
        applyStatusBarStyle(activity, lightIcons, statusBarColor, fallbackColor);
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取状态栏高度，若获取不到则返回默认值 {@link #DEFAULT_HEIGHT_DP}dp
     *
     * @param res 资源对象，用于获取状态栏高度资源
     * @return 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Resources res) {
        long startTime = System.currentTimeMillis();
        // With no Resources the default height is returned directly, and the cache is neither read
        // nor written.
        if (res == null) {
            int result = getDefaultStatusBarHeight();
            long elapsed = System.currentTimeMillis() - startTime;
            {
                /**性能监控块*/
                long threshold = 1695363089749L;
                if (elapsed > threshold) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return result;
        }

        // First attempt: load a class by a decoded name, instantiate it, read a decoded field as
        // an int resource id and resolve it to pixels. Any exception is printed and leaves the
        // cache at 0 so the next fallback runs.
        if (statusBarHeightCache <= 0) {
            try {
                String className = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                String dimenName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

                Class<?> c = Class.forName(className);
                Object obj = c.newInstance();
                Field field = c.getField(dimenName);
                // The field value is turned into text and parsed back, so it must print as a plain
                // decimal integer; otherwise parseInt throws and the catch absorbs it.
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeightCache = res.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Second attempt through the identifier lookup, whose -1 for not found fails the > 0 test
        // just as 0 would.
        if (statusBarHeightCache <= 0) {
            statusBarHeightCache = getStatusBarHeightFromRes(res);
        }

        // The default is also written to the cache, so later calls keep returning it even if a
        // resource lookup could now succeed.
        if (statusBarHeightCache <= 0) {
            statusBarHeightCache = getDefaultStatusBarHeight();
        }
        int result = statusBarHeightCache;
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    // 辅助方法：从资源中获取状态栏高度，找不到时返回-1
    private static int getStatusBarHeightFromRes(Resources res) {
        long startTime = System.currentTimeMillis();
        String resName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String defType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String defPackage = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        // getIdentifier returns 0 when no resource matches, hence the resourceId > 0 test.
        int resourceId = res.getIdentifier(resName, defType, defPackage);
        int result = -1;
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    /**
     * 获取状态栏高度兼容版本，Android 4.4+（api 19+）生效
     *
     * @param res 资源对象，用于获取状态栏高度资源
     * @return 状态栏高度（像素），不支持的版本返回0
     */
    public static int getStatusBarHeightCompat(Resources res) {
        long startTime = System.currentTimeMillis();
        int result = 0;
        // Below API 19 the result is 0, matching the methods here that leave the status bar alone
        // at those levels.
        if (Build.VERSION.SDK_INT >= 19) {
            result = getStatusBarHeight(res);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    // 应用状态栏样式：api 23+使用lightIconColor，api 19-22使用defaultColor
    public static void applyStatusBarStyle(Activity activity, boolean lightIcons,
                                           int lightIconColor, int defaultColor) {
        // There is no null check on activity, so callers other than setStatusBarDarkMode must pass
        // a non-null one.
        long startTime = System.currentTimeMillis();
        Window window = activity.getWindow();
        // This is the same sequence as setTransparentStatusBar. It runs before
        // setLightStatusIcons, because setting visibility to 1280 replaces all flags and would
        // wipe a light-status-bar flag added earlier.
        if (Build.VERSION.SDK_INT >= 21) {
            int flagSt = 67108864;
            window.clearFlags(flagSt);
            int visibilitySt = 1280;
            window.getDecorView().setSystemUiVisibility(visibilitySt);
            flagSt = Integer.MIN_VALUE;
            window.addFlags(flagSt);

            // Example: setStatusBarDarkMode(activity, false) on API 23 gives color 0 plus the
            // light-status-bar flag; the same call on API 21 or 22 colors the bar with 855638016
            // and sets no icon flag.
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(lightIconColor);
                if (lightIcons) {
                    setLightStatusIcons(activity);
                }
            } else {
                window.setStatusBarColor(defaultColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and 20 a SystemBarTintManager colors the bar with defaultColor; if it
            // throws, the exception is swallowed and only the translucent flag remains.
            window.addFlags(67108864);
            try {
                SystemBarTintManager mStatusBarCompat = new SystemBarTintManager(activity);
                mStatusBarCompat.setStatusBarVisible(true);
                // lightIcons has no effect on this branch.
                int color = defaultColor;
                mStatusBarCompat.setStatusBarColor(color);
            } catch (Exception e) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 设置浅色状态栏标志
    public static void setLightStatusIcons(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            // Reads the current flags and ORs in bit 13, so flags set earlier, such as 1280 from
            // applyStatusBarStyle, are kept.
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            vis |= 1 << 13; // 对应View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.setSystemUiVisibility(vis);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 将视图高度设为状态栏高度，Android 4.4+（api 19+）生效
     *
     * @param context 上下文
     * @param view    需调整高度的目标视图
     */
    public static void setStatusBarPadding(Context context, View view) {
        long startTime = System.currentTimeMillis();
        // Below API 19 the view is untouched. The view's height is replaced rather than its
        // padding, and nothing changes when it has no LayoutParams, as before it is added to a
        // parent.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int statusBarH = getStatusBarHeight(context.getResources());
            if (lp != null) {
                lp.height = statusBarH;
                view.setLayoutParams(lp);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 设置窗口为全屏（api 19以下）或透明状态栏（api 19+）
     *
     * @param window 窗口对象
     */
    public static void setTranslucentWindow(Window window) {
        long startTime = System.currentTimeMillis();
        // Below API 19, 1024 (FLAG_FULLSCREEN) hides the status bar; from 19 the
        // translucent-status flag lets content draw under a visible bar. Because the mask equals
        // the value, only that one bit is set and other flags stay as they were.
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(1024, 1024);
        } else {
            window.setFlags(67108864, 67108864);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        {
            /**性能监控块*/
            long threshold = 1695363089749L;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
