/*
 * Builds the common request header. When AdCoreContext has a config with a device info provider,
 * the provider's JSON is returned; otherwise the package, version, Android id and device fields
 * are put together here.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The common header of the SDK's requests: the device information the app's provider gives the core; before the core
 * has one, the app and the device as read here.
 */
public final class RequestHeaderHelper {
    private RequestHeaderHelper() {
    }

    public static JSONObject buildHeaderJson(Context context) {
        AdCoreConfig config = AdCoreContext.getConfig();
        // Both the config and its provider must be present; if either is null, the local header is
        // built instead.
        if (config != null && config.getDeviceInfoProvider() != null) {
            return config.getDeviceInfoProvider().getDeviceInfo();
        }
        JSONObject header = new JSONObject();
        try {
            header.put("packageName", context.getPackageName());
            // The inner catch keeps the fields after it when the package lookup fails, so only the
            // version fields are left out.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                header.put("versionName", info.versionName);
                header.put("versionCode", info.versionCode);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // The Android id can be null, and JSONObject.put with a null value removes the key, so
            // the header then has no androidId.
            header.put("androidId", NetUtils.getAndroidId(context));
            header.put("brand", Build.BRAND);
            header.put("model", Build.MODEL);
            header.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException ignored) {
        }
        return header;
    }
}
