package com.telmeno.core.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The common header of the SDK's requests: the app and the device.
 */
public final class RequestHeaderHelper {
    private RequestHeaderHelper() {
    }

    public static JSONObject buildHeaderJson(Context context) {
        JSONObject header = new JSONObject();
        try {
            header.put("packageName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                header.put("versionName", info.versionName);
                header.put("versionCode", info.versionCode);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            header.put("androidId", NetUtils.getAndroidId(context));
            header.put("brand", Build.BRAND);
            header.put("model", Build.MODEL);
            header.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException ignored) {
        }
        return header;
    }
}
