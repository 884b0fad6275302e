/*
 * Static helpers for the request host (read from a system property), url joining, the Android id,
 * and copying JSON by a round trip through text.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the SDK's requests go. The maker's server is not reachable from here: the host is taken from the system
 * property {@code drama.server.host} (the same setting as RequestUtils), by default a server on this machine.
 */
public final class NetUtils {
    public static final String HOST_PROPERTY = "drama.server.host";
    private static final String DEFAULT_HOST = "http://127.0.0.1:8080";

    private NetUtils() {
    }

    public static String getHost() {
        // The property is read on every call, so setting it at runtime redirects later requests;
        // when it is unset, DEFAULT_HOST is used.
        return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
    }

    /** host/funName/path */
    public static String buildUrl(String host, String funName, String path) {
        // Plain concatenation with no slash trimming: host "h", funName "f" and path "p" give
        // "h/f/p".
        return host + "/" + funName + "/" + path;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A copy of the JSON, safe to hand to another thread. */
    public static JSONObject processJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // Reparsing the text gives a distinct object with equal content.
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            // On a parse failure the original object comes back, so callers do not always get a
            // copy.
            return json;
        }
    }
}
