/*
 * Gathers device, network, telephony, locale, package and screen facts, each through a static
 * method that reads the matching system service from a Context. Many methods catch failures and
 * return a fallback (null, empty text, 0, false or a string from StringDecoder) rather than
 * throwing. Two results live in static fields: the large-screen check, computed on the first call
 * only, and storedId, which setStoredId fills only while it is empty and getStoredId reads.
 * getMacAddress relies on getLocalInetAddress to pick the interface.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfoHelper {
    private static boolean largeScreenChecked = false;
    private static boolean largeScreen = false;
    private static String storedId;
    public static final boolean IS_KITKAT_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private static boolean isLargeScreenLayout(Context context) {
        // Masking with 15 (SCREENLAYOUT_SIZE_MASK) leaves the size class; 3 and above means large
        // or xlarge.
        int size = context.getResources().getConfiguration().screenLayout & 15;
        return (size >= 3);
    }

    public static boolean isLargeScreen(Context context) {
        // The first result is cached for the process, so later configuration changes or other
        // contexts don't change the answer.
        if (largeScreenChecked) {
            return largeScreen;
        }
        largeScreenChecked = true;
        largeScreen = isLargeScreenLayout(context);
        return largeScreen;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean connect = false;
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        connect = mNetworkInfo.isConnected();
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return connect;
    }

    public static String getDeviceId2(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return tm.getDeviceId();
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * A null context returns null instead of throwing.
     */
    public static String getAndroidId(Context context) {
        return context != null ? Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
    }

    public static boolean isWifiConnected(Context context) {
        boolean wifi = false;
        try {
            if (context != null) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mConnectivityManager != null) {
                    NetworkInfo activeNetwork = mConnectivityManager.getActiveNetworkInfo();
                    // Type 1 is ConnectivityManager.TYPE_WIFI, so a connected mobile network still
                    // yields false.
                    if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == 1) {
                        wifi = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifi;
    }

    public static String getSimOperator3(Context context) {
        String op = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // The value in op is returned for a null context and on any failure; otherwise the
            // manager's value is returned as it is.
            if (context == null) {
                return op;
            }
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return manager.getSimOperator();
        } catch (Throwable th) {
            return op;
        }
    }

    public static String getCountryCode(Context ctx) {
        String cc = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                cc = tm.getSimCountryIso();
            }
        } catch (Throwable th) {
        }
        // Falls back to the default locale's country when the SIM gives nothing or the lookup
        // threw; for example, no SIM with a US locale gives "us".
        if (cc == null || cc.equals("")) {
            cc = Locale.getDefault().getCountry().toLowerCase();
        }
        return cc;
    }

    public static String getLocaleString(Context ctx) {
        Locale locale = Locale.getDefault();
        String str = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                str = tm.getSimCountryIso();
                if (!(str == null || str.equals(""))) {
                    // A non-empty SIM country is combined with the locale's language through the
                    // format string; an empty one is left to the fallback below.
                    str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), str.toLowerCase()});
                }
            }
        } catch (Throwable th) {
        }
        if (str == null || str.equals("")) {
            // The fallback takes both language and country from the default locale.
            str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()});
        }
        if (str == null) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return str;
    }

    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo == null) {
                return "";
            }
            int nType = mNetworkInfo.getType();
            // Type 1 is TYPE_WIFI and 0 is TYPE_MOBILE; any other type goes to the last branch.
            if (nType == 1) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == 0) {
                int nSubType = mNetworkInfo.getSubtype();
                // Mobile subtypes are TelephonyManager network-type codes sorted into labels. Code
                // 13 (NETWORK_TYPE_LTE) has its own label, and any code not listed takes the
                // default label.
                switch (nSubType) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 13:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    default:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return netType;
    }

    public static String getVersionName(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            // Flags 0 asks for basic package info only; any failure gives empty text.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
            // 0 signals to the caller that the lookup failed.
            return 0;
        }
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        // Width then height in pixels, joined by the decoded separator.
        return String.valueOf(dm.widthPixels) + StringDecoder.decode(new byte[]{}, new byte[]{}) + dm.heightPixels;
    }

    public static String getPhoneNumber(Context context) {
        String phone = "";
        // Only a null context is guarded; a failing telephony call reaches the caller.
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            phone = tm.getLine1Number();
        }
        return phone;
    }

    public static int getScreenWidth(Context context) {
        // Raw pixels from the resources' display metrics, not dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getMacAddress() {
        byte[] bMac;
        String macAddress = null;
        try {
            // When no usable address is found, the null from getLocalInetAddress makes this lookup
            // throw, and the catch leaves macAddress null.
            NetworkInterface ni = NetworkInterface.getByInetAddress(getLocalInetAddress());
            bMac = ni.getHardwareAddress();
            StringBuffer sbDes = new StringBuffer();
            for (int i = 0; i < bMac.length; i++) {
                if (i != 0) {
                    sbDes.append(':');
                }
                // Masking with 255 turns signed bytes into 0 to 255, and a single hex digit gets a
                // leading 0. For example, byte -84 gives "ac" and 5 gives "05", which becomes
                // "AC:05" after upper-casing.
                String s = Integer.toHexString(bMac[i] & 255);
                sbDes.append(s.length() == 1 ? 0 + s : s);
            }
            macAddress = sbDes.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macAddress;
    }

    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                // Reset for each interface, so that a rejected address from an earlier interface
                // is never returned.
                ip = null;
                Enumeration<InetAddress> en_ip = en_netInterface.nextElement().getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // first non-loopback address that passes the host filter wins
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
                        break;
                    }
                    // Clearing ip after each rejected address means an interface whose addresses
                    // all fail leaves ip null, and the scan moves on.
                    ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Null when no interface has a qualifying address or the enumeration fails.
        return ip;
    }

    public static String getStoredId(Context context) {
        // Returns empty text rather than null until an id has been stored.
        if (TextUtils.isEmpty(storedId)) {
            return "";
        }
        return storedId;
    }

    public static void setStoredId(String id) {
        // Write-once: a non-empty stored id is never replaced, while a null or empty id leaves the
        // slot open for a later call.
        if (TextUtils.isEmpty(storedId)) {
            storedId = id;
        }
    }
}
