/*
 * Builds what requests to the app's server need. The base URL comes from a system property. URLs
 * are joined from the host, a service path and a function. A JSON object holds the common device
 * and app parameters, and a SHA-256 signature can be computed over them. A request copies the base
 * parameters with newParams or createParams, adds its own fields, may sign them, and sends
 * buildBody's JSON text to buildUrl's address. Everything is static and keeps no state, and each
 * alias forwards to one implementation.
 */
package com.syvetor.basis.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Server address, request URLs, common parameters and their signature.
 * The server host is read in one place, {@link #getHost(boolean)}: the system property {@value #HOST_PROPERTY},
 * by default this machine ({@value #DEFAULT_HOST}).
 */
public class RequestUtils {
    public static final String HOST_PROPERTY = "drama.server.host";
    public static final String DEFAULT_HOST = "http://127.0.0.1:8080";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_SIGN = "sign";

    public static String getHost(boolean debug) {
        String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    public static String getServerHost(boolean debug) {
        return getHost(debug);
    }

    public static String resolveHost(boolean debug) {
        return getHost(debug);
    }

    public static String getBaseUrl(boolean debug) {
        return getHost(debug) + "/";
    }

    /**
     * The Context is not used; this is always the non-debug base URL.
     */
    public static String getBaseUrl(Context context) {
        return getBaseUrl(false);
    }

    /** The host has one address: no test, pre-release or secondary host. */
    public static boolean isTestEnvironment() {
        return false;
    }

    public static boolean isPreReleaseEnvironment() {
        return false;
    }

    public static boolean useSecondaryHost() {
        return false;
    }

    /** host/servicePath/function, empty parts left out. */
    public static String buildUrlWithHost(String host, String function, String servicePath, boolean debug) {
        // The host is not trimmed, so a host ending in '/' gives a doubled slash; getHost removes
        // one trailing slash first.
        StringBuilder url = new StringBuilder(host);
        // servicePath goes before function even though function is the earlier argument.
        for (String part : new String[]{servicePath, function}) {
            if (!TextUtils.isEmpty(part)) {
                // Leading and trailing slashes of each part are stripped and one '/' joins it,
                // while inner slashes are kept. Host "h", servicePath "/api/" and function "order"
                // give "h/api/order". A part made only of slashes is not empty, so it adds a lone
                // '/'.
                url.append('/').append(part.replaceAll("^/+|/+$", ""));
            }
        }
        return url.toString();
    }

    public static String buildUrl(String host, String function, String servicePath, boolean debug) {
        return buildUrlWithHost(host, function, servicePath, debug);
    }

    public static String buildUrl(String function, String servicePath, boolean debug) {
        return buildUrlWithHost(getHost(debug), function, servicePath, debug);
    }

    /** The parameters every request carries: device, app version and package. */
    public static JSONObject buildCommonParams(Context context, boolean debug) {
        // getDeviceId and getVersionName turn null into an empty string, so those keys still
        // appear with empty values.
        JSONObject params = new JSONObject();
        try {
            params.put("device_id", getDeviceId(context));
            params.put("app_id", getAppId(context));
            params.put("version", getVersionName(context));
        } catch (JSONException ignored) {
        }
        return params;
    }

    public static JSONObject buildCommonParams(Context context) {
        return buildCommonParams(context, false);
    }

    public static JSONObject buildParams(Context context) {
        return buildCommonParams(context, false);
    }

    public static JSONObject getBaseParams(Context context) {
        return buildCommonParams(context, false);
    }

    public static JSONObject buildRequestHeader(Context context, boolean debug, boolean withDevice) {
        // Each call starts from a fresh object, so removing device_id here changes no other
        // caller's parameters.
        JSONObject header = buildCommonParams(context, debug);
        if (!withDevice) {
            header.remove("device_id");
        }
        return header;
    }

    public static JSONObject getParamJson(int code) {
        // Reads the held Application, so AppContextHolder.init must have run before this is
        // called.
        JSONObject params = buildCommonParams(com.syvetor.basis.utils.AppContextHolder.getContext());
        try {
            params.put("code", code);
        } catch (JSONException ignored) {
        }
        return params;
    }

    /** A copy of the requester's base parameters, for one request to add its own to. */
    public static JSONObject newParams(JSONObject baseParams) {
        // Copies each top-level key into a new object, so a request can add fields without
        // changing the shared base parameters.
        JSONObject params = new JSONObject();
        try {
            // A null baseParams throws NullPointerException, which this catch does not stop
            // because it is not a JSONException.
            for (Iterator<String> keys = baseParams.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, baseParams.get(key));
            }
        } catch (JSONException ignored) {
        }
        return params;
    }

    public static JSONObject createParams(JSONObject baseParams) {
        return newParams(baseParams);
    }

    /** Adds the time and the SHA-256 of the sorted key=value pairs. */
    public static JSONObject sign(JSONObject params, boolean debug) {
        // Changes params in place and returns the same object. The timestamp is put in before
        // hashing, so it is part of the signed text, and signing twice gives a new timestamp and a
        // new sign.
        try {
            params.put(KEY_TIMESTAMP, System.currentTimeMillis());
            // signature skips the sign key anyway, so dropping the old value only ensures it is
            // replaced.
            params.remove(KEY_SIGN);
            params.put(KEY_SIGN, signature(params));
        } catch (JSONException ignored) {
        }
        return params;
    }

    public static String signature(JSONObject params) {
        // Sorts the keys in String order and ends every pair with '&', the last one included. For
        // example, {b:2, a:"x"} gives the text "a=x&b=2&". Each value is written with its
        // toString, so JSON null becomes "null" and a nested object is hashed as its JSON text.
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!KEY_SIGN.equals(key)) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(key).append('=').append(params.opt(key)).append('&');
        }
        try {
            StringBuilder hex = new StringBuilder();
            // Each byte becomes two lowercase hex digits, so the result has 64 characters. A
            // negative byte prints its low eight bits, so (byte)-1 gives "ff".
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // If SHA-256 is not available, the sign is empty instead of an exception being thrown.
            return "";
        }
    }

    /**
     * The debug flag is not read; the body is the object's compact JSON text.
     */
    public static String buildBody(JSONObject params, boolean debug) {
        return params.toString();
    }

    public static String buildRequestBody(JSONObject params, boolean debug) {
        return buildBody(params, debug);
    }

    public static String encodeParams(JSONObject params, boolean debug) {
        return buildBody(params, debug);
    }

    public static String getAndroidId(Context context) {
        // Settings.Secure.getString may return null; getDeviceId maps that to an empty string.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId(Context context) {
        String androidId = getAndroidId(context);
        return androidId == null ? "" : androidId;
    }

    /** Local data of the user is kept per device. */
    public static String getUserKey(Context context) {
        return getDeviceId(context);
    }

    /**
     * Gives the same value as getUserKey, so the user is identified by the device id, or by an
     * empty string when the system has none.
     */
    public static String getUserId(Context context) {
        return getDeviceId(context);
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    private static String getVersionName(Context context) {
        try {
            // Reads the installed package's version name. A lookup failure or a null versionName
            // gives an empty string.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
