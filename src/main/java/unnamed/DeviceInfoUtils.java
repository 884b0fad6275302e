/*
 * Collects device, network, app, screen, locale and location facts through static helpers that the
 * rest of the program calls directly. Several helpers store their first good result in static
 * fields, so later calls skip the system lookup. Identity lookups (IMEI, Android ID, device id)
 * read flags from the IModuleSceneAdService found through ServiceLocator, and those flags can
 * blank or redirect the result. getDeviceId tries DeviceIdProvider sources in debug mode before
 * falling back to the cached or freshly read Android ID. The user-agent values are filled
 * asynchronously: initUserAgent must run first, and getSystemPropertyValue and getWebUserAgent
 * return null until its background task has stored them.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.DeviceUtil;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 获取设备信息工具类
 */
public class DeviceInfoUtils {
    /**
     * Evaluated once when the class loads, from the SDK level of the running device.
     */
    public static final boolean kitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Cache for getMacAddress. It is filled only with a non-null result, so a null lookup is
     * retried on the next call.
     */
    private static String macAddress = null;
    /**
     * Written only by the background task that initUserAgent posts. It stays null until that task
     * finishes, or if the read throws.
     */
    private static String systemPropertyValue;
    private static String webUserAgent;
    /**
     * Set as soon as initUserAgent has posted its task, so later calls return without posting
     * again.
     */
    private static boolean userAgentRequested;
    /**
     * Zero means not loaded yet. getFirstInstallTime returns this cache only when it is positive.
     */
    private static long firstInstallTime;
    /**
     * Shared by getAndroidId and getDeviceId. Once it is non-null, both return it without checking
     * the service's disable flag again.
     */
    private static String androidId;
    /**
     * Null means not looked up yet. An empty string is a real cached answer and is returned at
     * once.
     */
    private static String imei = null;;
    /**
     * Holds longitude at index 0 and latitude at index 1, in the order getLastLocation builds it.
     */
    private static double[] lastLocation;
    private static boolean tablet;
    /**
     * Once true, isTablet returns the stored tablet value without measuring the screen again.
     */
    private static boolean tabletChecked;

    // 判断应用程序运行的设备的屏幕是否比较大
    private static boolean isLargeScreen(Context context) {
        long start = System.currentTimeMillis();
        // Masks the size bits out of screenLayout and compares them with the large bucket. Large
        // and extra-large screens count, while small and normal ones do not.
        boolean bigScreen
                = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigScreen;
    }

    public static boolean isTablet(Context context) {
        long start = System.currentTimeMillis();
        // Memoized: only the first call asks isLargeScreen, and later calls keep that answer even
        // if the configuration changes.
        if (tabletChecked) {
            boolean b = tablet;
            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return b;
        }
        // The flag and the result are stored together, so the screen is measured on the first call
        // only.
        tabletChecked = true;
        tablet = isLargeScreen(context);
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tablet;
    }

    // 获取网络是否连接
    public static boolean isNetworkConnected(Context context) {
        long start = System.currentTimeMillis();
        // Stays false for a null context, a missing manager, no active network, a network that is
        // not connected, or any exception during the lookup.
        boolean z = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        if (activeNetworkInfo.isConnected()) {
                            z = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return z;
    }

    public static String getImei(Context context) {
        long start = System.currentTimeMillis();
        // Any non-null cache, including an empty string, is returned directly; it is logged only
        // when non-empty.
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            String s = imei;

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return s;
        }
        String deviceId = null;
        // The service's isOnlyPreInit flag and a permission named by StringDecoder together decide
        // whether telephony is read at all.
        IModuleSceneAdService mModuleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        // On Android 10 (Q) and newer the identifier is never read. The empty string is cached
        // here, so every later call returns it from the cache branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceId = "";
        } else if (!mModuleSceneAdService.isOnlyPreInit()
                && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Oreo and newer use getImei, and older releases use getDeviceId on the same
            // TelephonyManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = tm.getImei();
            } else {
                deviceId = tm.getDeviceId();
            }
            // A null identifier is logged as a warning. The assignment after this block then
            // stores null, so the next call looks the identifier up again.
            if (deviceId == null) {
                imei = "";
                AppLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);

            }
        } else {
            // Reached when the service is only pre-initialized or the permission is not granted.
            // deviceId stays null, so the cache stays empty and a later call tries again.
            AppLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        imei = deviceId;

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return deviceId;
    }

    public static String getAndroidId(Context context) {
        long start = System.currentTimeMillis();
        // A cached ID is returned first, even if the service has disabled Android ID since it was
        // cached.
        String newid = androidId;

        if (newid != null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return newid;
        }

        IModuleSceneAdService mModuleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);

        // When Android ID is disabled, an empty string is returned without caching, so the flag is
        // re-read on each call until an ID has been cached.
        if (mModuleSceneAdService.isDisableAndroidId()) {
            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
        // With a null context the method returns null and caches nothing.
        if (context != null) {
            // Reads Settings.Secure under a StringDecoder key and caches whatever comes back. A
            // null result leaves the cache empty, so the read is retried.
            newid = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            androidId = newid;
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return newid;
    }


    // 获取设备唯一id
    public static String getDeviceId(Context context) {
        // Lookup order: in debug mode, resolveDeviceId (clipboard, then content provider) and then
        // DeviceIdProvider.resolveDeviceId, each using the service's product id as channel. Next
        // comes the cached Android ID, then an empty string when Android ID is disabled, and
        // finally getAndroidId.
        long start = System.currentTimeMillis();
        IModuleSceneAdService mModuleSceneAdService = ServiceLocator.get(IModuleSceneAdService.class);
        if (mModuleSceneAdService != null && mModuleSceneAdService.isDebug()) {
            String id = resolveDeviceId(context, mModuleSceneAdService.getPrdId());
            if (!TextUtils.isEmpty(id)) {
                long end = System.currentTimeMillis() - start;
                if (end > 1695363089810L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return id;
            } else {
                // Reached only when both the clipboard and the content-provider sources returned
                // empty for the product id.
                String primaryId = DeviceIdProvider.resolveDeviceId(context, mModuleSceneAdService.getPrdId());
                if (!TextUtils.isEmpty(primaryId)) {
                    long end = System.currentTimeMillis() - start;
                    if (end > 1695363089810L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return primaryId;
                }
            }
        }
        // Outside debug mode, or when every debug source came back empty, the cached Android ID is
        // returned even if the disable flag is set now.
        if (androidId != null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return androidId;
        } else if (mModuleSceneAdService.isDisableAndroidId()) {
            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
        // getAndroidId can return null for a null context, and that null is handed back to the
        // caller unchanged.
        String id = getAndroidId(context);
        if (!TextUtils.isEmpty(id)) {
            androidId = id;
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return id;
    }

    /**
     * Tries DeviceIdProvider's clipboard source first, then its content-provider source, for the
     * given channel. It returns the first non-empty value, or an empty string, and never returns
     * null.
     */
    public static String resolveDeviceId(Context context, String channel) {
        long start = System.currentTimeMillis();
        String secondaryId = DeviceIdProvider.readFromClipboard(context, channel);
        if (!TextUtils.isEmpty(secondaryId)) {
            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return secondaryId;
        } else {
            String tertiaryId = DeviceIdProvider.readFromContentProvider(context, channel);
            if (!TextUtils.isEmpty(tertiaryId)) {
                long end = System.currentTimeMillis() - start;
                if (end > 1695363089810L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return tertiaryId;
            }

        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return "";
    }


    // 获取wifi是否连接
    public static boolean isWifiConnected(Context context) {
        // Same lookup as isNetworkConnected, but the active network must also be TYPE_WIFI, so a
        // connected mobile network yields false.
        long start = System.currentTimeMillis();
        boolean z = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null
                            && activeNetworkInfo.isConnected()
                            && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        z = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return z;
    }


    public static String getSimOperator2(Context context) {
        long start = System.currentTimeMillis();
        // This StringDecoder value is the default returned for a null context, or when the
        // telephony call throws.
        String z = StringDecoder.decode(new byte[]{}, new byte[]{});
        Context context2 = context;
        if (context2 != null) {
            try {
                // Any Throwable, such as a failed cast or a missing service, is swallowed and
                // leaves the default in place.
                z = ((TelephonyManager) context2.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable th) {
            }
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return z;
    }


    public static String getSimCountryCode(Context context) {
        long start = System.currentTimeMillis();
        // Stays null when the manager is missing or the read throws, which sends control to the
        // locale fallback below.
        String z = null;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (mTelephonyManager != null) {
                z = mTelephonyManager.getSimCountryIso();
            }
        } catch (Throwable th) {
        }
        // A null or empty SIM country falls back to the default locale's country in lower case.
        // For example, no SIM country on a device set to en_US gives "us"; a locale without a
        // country gives an empty string.
        if (z == null || z.equals("")) {
            z = Locale.getDefault().getCountry().toLowerCase();
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return z;
    }


    public static String getLocaleCode(Context context) {
        long start = System.currentTimeMillis();
        // The default locale supplies the language in both branches; only the country part varies
        // between the SIM and the locale.
        Locale locale = Locale.getDefault();
        String format = null;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (mTelephonyManager != null) {
                format = mTelephonyManager.getSimCountryIso();
                // Only a non-empty SIM country is formatted, together with the lowercased locale
                // language, through a two-argument StringDecoder pattern. An empty value is left
                // as is and triggers the fallback.
                if (!(format == null || format.equals(""))) {
                    format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), format.toLowerCase()});
                }
            }
        } catch (Throwable th) {
        }
        // Fallback for a missing SIM country, a null context or any Throwable above. For example,
        // language "fr" and country "CA" are passed to the pattern as "fr" and "ca".
        if (format == null || format.equals("")) {
            format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()});
        }
        if (format == null) {
            format = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return format;
    }


    public static String getNetworkType(Context context) {
        long start = System.currentTimeMillis();
        // Starts empty, so any exception in the lookup, such as a null manager, makes the method
        // return an empty string.
        String netWorkType = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // No active network returns an empty string immediately, without reaching the type
            // checks.
            if (networkInfo == null) {
                long end = System.currentTimeMillis() - start;
                if (end > 1695363089810L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return "";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netWorkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes from getSubtype are sorted into four labels. 1 and 2 share one
                // label; 3 to 12 with 14, 15 and 17 share another; 13 has its own; and any other
                // value, such as 0 or 16, gets the default label.
                switch (networkInfo.getSubtype()) {
                    case 1:
                    case 2:
                        netWorkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        netWorkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 13:
                        netWorkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netWorkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Any active network that is neither Wi-Fi nor mobile gets its own label.
                netWorkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return netWorkType;
    }


    public static String getVersionName(Context context) {
        long start = System.currentTimeMillis();
        try {
            // Reads this app's own PackageInfo; a missing package or any other exception makes the
            // method return an empty string.
            String str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return str;
        } catch (Exception e) {
            e.printStackTrace();
            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
    }


    public static int getVersionCode(Context context) {
        long start = System.currentTimeMillis();
        try {
            // Reads the int versionCode from this app's PackageInfo. The method returns 0 on any
            // exception, so 0 cannot be told apart from a failed read.
            int i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return i;
        } catch (Exception e) {
            e.printStackTrace();
            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        }
    }


    /**
     * Fills a DisplayMetrics from the default display of the WindowManager named by StringDecoder
     * and returns its width in pixels. The value follows the current orientation.
     */
    public static int getScreenWidth(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return w;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Same display lookup as getScreenWidth, returning heightPixels instead.
        long start = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        int h = dm.heightPixels;

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return h;
    }


    public static String getScreenSize(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // Joins width and height with a StringDecoder separator. For example, 1080 by 2340 gives
        // "1080", then the separator, then "2340".
        String str = w + StringDecoder.decode(new byte[]{}, new byte[]{}) + h;

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return str;
    }

    public static boolean isAppOpAllowed(Context context) {
        long start = System.currentTimeMillis();
        // Below KitKat the app-ops service is not consulted, and the answer is always true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        } else {
            try {
                // This app's uid and package name are the two values the app-ops check below
                // needs.
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager aom = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 第一次检查的结果不参与判断
                aom.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), info.uid, info
                        .packageName);
                // Only this second check decides the answer. Any mode other than MODE_ALLOWED
                // returns false, and any exception also counts as not allowed.
                int mode = aom.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), info.uid, info.packageName);
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    long end = System.currentTimeMillis() - start;
                    if (end > 1695363089810L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                long end = System.currentTimeMillis() - start;
                if (end > 1695363089810L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }
    }

    public static int getProcessorCount() {
        long start = System.currentTimeMillis();
        // Processors available to the JVM at the time of the call, as reported by Runtime.
        int z = Runtime.getRuntime().availableProcessors();

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return z;
    }


    public static String getSubscriberId2(Context context) {
        long start = System.currentTimeMillis();
        // When the permission named by StringDecoder is granted, the telephony subscriber ID is
        // returned. Otherwise a StringDecoder default string is returned.
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            String s = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSubscriberId();

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return s;
        } else {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return str;
        }
    }


    public static String getMacAddress(final Context context) {
        long start = System.currentTimeMillis();
        // A cached address is returned first; otherwise the source is chosen by SDK level.
        if (macAddress != null) {

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return macAddress;
        }
        String mac = null;
        // Below M the Wi-Fi manager is used, from M up to N a shell command, and on N and newer
        // the network interfaces.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getMacFromWifi(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mac = getMacFromShell();
        } else {
            mac = getMacFromNetworkInterface();
        }
        // Only non-null results are cached. getMacFromNetworkInterface returns an empty string
        // rather than null, so on N and newer even an empty result is cached and never retried.
        if (mac != null) {
            macAddress = mac;
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mac;
    }

    private static String getMacFromNetworkInterface() {
        long start = System.currentTimeMillis();
        try {
            // Walks the interfaces until one's name matches a StringDecoder name, ignoring case.
            // An interface with no match lets the loop continue.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null && en.hasMoreElements(); ) {
                final NetworkInterface networkInterface = en.nextElement();
                // A null entry stops the search, and the method falls through to return an empty
                // string.
                if (networkInterface == null) {
                    break;
                }
                if (networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    byte[] minAddress = networkInterface.getHardwareAddress();
                    // A matching interface without a hardware address also stops the search with
                    // an empty string, without trying later interfaces.
                    if (minAddress == null) {
                        break;
                    }
                    StringBuilder buf = new StringBuilder();
                    // Each byte is boxed as a Byte and passed through a StringDecoder format
                    // pattern, and the pieces are appended in address order.
                    for (Byte b : minAddress) {
                        buf.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                    }
                    // Drops the last character of the joined text. This is skipped when nothing
                    // was appended, so an empty address yields an empty string.
                    if (!TextUtils.isEmpty(buf)) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    String macAddress = buf.toString();

                    long end = System.currentTimeMillis() - start;
                    if (end > 1695363089810L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return macAddress;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return "";
    }

    private static String getMacFromWifi(final Context context) {
        long start = System.currentTimeMillis();
        // A null context returns an empty string. That result is non-null, so getMacAddress caches
        // it.
        if (context == null) {


            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
        // The Wi-Fi service is fetched through the application context.
        WifiManager myWifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo myWifiInfo = null;

        try {
            myWifiInfo = myWifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No connection info returns null, which getMacAddress does not cache.
        if (myWifiInfo == null) {

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
        String mac = null;
        mac = myWifiInfo.getMacAddress();
        // A non-empty address is upper-cased with English locale rules; a null or empty one is
        // returned as it came.
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mac;
    }

    private static String getMacFromShell() {
        long start = System.currentTimeMillis();
        String str = null;
        try {
            // Runs a StringDecoder command and reads its standard output line by line.
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // The loop ends after the first non-null line, or on the pass after readLine returns
            // null at the end of output. In that case str stays null.
            while (true) {
                if (line == null) {
                    break;
                }
                line = input.readLine();
                if (line != null) {
                    str = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return str;
    }

    public static void initUserAgent(final Context context) {
        long start = System.currentTimeMillis();
        // Once a task has been posted, later calls return at once, whether or not that task has
        // finished.
        if (userAgentRequested) {

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // The task is posted only while both values are still null. The flag is set right after
        // posting, so the getters can return null for a while after this method returns.
        if (webUserAgent == null
                && systemPropertyValue == null) {

            MainThreadPoster.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    try {
                        // Both reads run off the main thread via MainThreadPoster.runOnBackground.
                        // The property is read first, so if WebSettings throws, the property value
                        // is still kept and webUserAgent stays null.
                        systemPropertyValue = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        webUserAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    long end = System.currentTimeMillis() - start;
                    if (end > 1695363089809L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
            userAgentRequested = true;
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static String getSystemPropertyValue() {
        long start = System.currentTimeMillis();
        // Returns whatever the background task stored: null before initUserAgent has run and its
        // task has finished.
        String str = systemPropertyValue;

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return str;
    }

    public static String getWebUserAgent() {
        long start = System.currentTimeMillis();
        // Same contract as getSystemPropertyValue, for the WebSettings default user agent.
        String str = webUserAgent;

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return str;
    }

    public static boolean getParityFlag() {
        long start = System.currentTimeMillis();
        // Passes true, so the result is true for an odd last channel character, false for an even
        // one, and false for an empty channel.
        boolean parityFlag = getParityFlag(true);

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return parityFlag;
    }


    public static boolean getParityFlag(boolean checkSelected) {
        long start = System.currentTimeMillis();
        // The channel comes from DeviceUtil.getChannel on the service's Application. A null
        // application gives an empty channel.
        Application application = ServiceLocator.get(IModuleSceneAdService.class).getApplication();
        String channel = (application == null ? "" : DeviceUtil.getChannel(application));
        // An empty channel returns false whatever checkSelected is.
        if (TextUtils.isEmpty(channel)) {

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        // 末位字符为偶数时翻转标志
        char lastCharacter = channel.charAt(channel.length() - 1);
        // Tests the character's code. A channel ending in '7' (code 55) keeps checkSelected, one
        // ending in '8' (56) flips it, and letters follow the same rule, so 'a' (97) keeps it.
        if (lastCharacter % 2 != 1) {
            checkSelected = !checkSelected;
        }
        AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastCharacter + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return checkSelected;
    }

    public static long getFirstInstallTime(Context context) {
        long start = System.currentTimeMillis();
        long installTime = 0;
        // The cache is used only when positive. A failed lookup stores 0, so the next call asks
        // the PackageManager again.
        if (firstInstallTime > 0) {

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return firstInstallTime;
        }
        Context context2 = context;
        PackageManager pm = context.getPackageManager();
        try {
            // PackageInfo reports firstInstallTime in milliseconds since the epoch.
            // NameNotFoundException leaves installTime at 0.
            installTime = pm.getPackageInfo(context2.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = installTime;
        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return installTime;
    }


    public static boolean isSecureSettingEnabled(Context context) {
        long start = System.currentTimeMillis();
        int value = 0;
        try {
            // Reads an int under a StringDecoder key with default 0, so a missing setting counts
            // as disabled.
            value = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        } catch (Throwable th) {

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        // Any non-zero value counts as enabled, for example 1 or 2. A Throwable during the read,
        // such as a null context, already returned false.
        boolean isEnabled = value != 0;

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isEnabled;
    }


    public static boolean isSecureOptionEnabled(Context context) {
        long start = System.currentTimeMillis();
        int value = 0;
        try {
            // Same shape as isSecureSettingEnabled with a different StringDecoder key: default 0,
            // non-zero means enabled, and a Throwable means false.
            value = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        } catch (Throwable th) {

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        boolean isEnabled = value != 0;

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isEnabled;
    }

    public static double[] getLastLocation(Context context) {
        long start = System.currentTimeMillis();
        // The first successful fix is cached and never refreshed. Null results are not cached, so
        // they are retried on the next call.
        if (lastLocation != null) {

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return lastLocation;
        }
        // On M and newer, null is returned only when both permissions named by StringDecoder are
        // denied, so one granted permission is enough. Older releases skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        // Returns null when neither of the two providers checked by isLocationEnabled is on.
        if (!isLocationEnabled(context)) {

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        LocationManager mLocationManager;
        mLocationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lists only enabled providers and compares each one's last known fix. Providers with no
        // fix are skipped.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller getAccuracy value means a tighter radius, so a 20 m fix replaces a 50 m
            // one. On a tie, the fix found first is kept.
            if (bestLocation == null
                    || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            // Longitude is stored first and latitude second; callers must read index 0 as
            // longitude.
            lastLocation = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return lastLocation;
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    private static boolean isLocationEnabled(Context context) {
        long start = System.currentTimeMillis();
        LocationManager locationManager = null;
        // Both providers, named by StringDecoder, are always queried, and location counts as
        // enabled when at least one of them is on.
        locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean firstProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean z = firstProviderEnabled || secondProviderEnabled;

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return z;
    }

    /**
     * Delegates to PhoneUtils.isSimCardReady from utilcode. If that call throws, the SIM is
     * treated as ready and true is returned.
     */
    public static boolean isSimCardReady() {
        long start = System.currentTimeMillis();
        boolean z = true;
        try {
            z = PhoneUtils.isSimCardReady();
        } catch (Throwable th) {

            long end = System.currentTimeMillis() - start;
            if (end > 1695363089810L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1695363089810L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return z;
    }
}
