package com.telmeno.core.base.utils;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    /** The device's brand, model, maker and system version as JSON text. */
    public static String getDeviceInfo() {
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
}
