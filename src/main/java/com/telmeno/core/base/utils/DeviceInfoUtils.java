/*
 * Reads device facts from Build and the system settings: a JSON text of device fields, the Android
 * id, and two settings flags read as ints.
 */
package com.telmeno.core.base.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    /** The device's brand, model, maker and system version as JSON text. */
    public static String getDeviceInfo() {
        // A fresh object on each call; a JSON error is swallowed, so only the fields put before it
        // are kept.
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
        }
        return info.toString();
    }

    /** The device's Android id, or "" when the system gives none. */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /** Whether the user allowed installs from unknown sources. */
    public static boolean isUnknownSourcesEnabled(Context context) {
        // A missing setting defaults to 0 and reads as off; only exactly 1 counts as on.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }

    /** Whether USB debugging is on. */
    public static boolean isAdbEnabled(Context context) {
        // Read from Settings.Global rather than Secure, under the same rule: an absent value means
        // 0, and only 1 is on.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }
}
