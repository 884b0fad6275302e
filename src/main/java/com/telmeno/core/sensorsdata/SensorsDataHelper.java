/*
 * A lazily made singleton posts event JSON to the upload path under the sensors function and
 * passes results only to the caller's listeners. Its static helpers format device fields and merge
 * JSON objects and need no instance. The first getInstance call reads ContextProvider, so that
 * context must be set by then.
 */
package com.telmeno.core.sensorsdata;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.ContextProvider;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Device fields of the behaviour events and their upload to the SDK's server.
 */
public final class SensorsDataHelper extends BaseNetController {
    private static volatile SensorsDataHelper instance;

    private SensorsDataHelper(Context context) {
        super(context);
    }

    public static SensorsDataHelper getInstance() {
        if (instance == null) {
            synchronized (SensorsDataHelper.class) {
                if (instance == null) {
                    instance = new SensorsDataHelper(ContextProvider.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "sensors";
    }

    public void upload(JSONObject event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl("upload")).json(event).method(Request.Method.POST)
                .success(listener).fail(errorListener).build().request();
    }

    public static String getManufacturer() {
        // A null or blank manufacturer gives an empty string; otherwise it is trimmed, its first
        // letter is upper-cased and the rest is kept, so " abc " becomes "Abc".
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
        return manufacturer.isEmpty() ? "" : Character.toUpperCase(manufacturer.charAt(0)) + manufacturer.substring(1);
    }

    /** The width of the screen in its natural orientation, given the current rotation and size. */
    public static int getScreenWidth(int rotation, int width, int height) {
        // A quarter turn swaps the sides: rotation 90 with width 1920 and height 1080 gives 1080,
        // while rotation 0 or 180 returns the width as given.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? height : width;
    }

    /** The height of the screen in its natural orientation, given the current rotation and size. */
    public static int getScreenHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? width : height;
    }

    /** Copies all fields of {@code from} into {@code to}. */
    public static void mergeJson(JSONObject from, JSONObject to) {
        if (from == null || to == null) {
            return;
        }
        try {
            Iterator<String> keys = from.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys already in to are overwritten; a JSONException stops the loop, and the
                // fields copied before it stay in to.
                to.put(key, from.get(key));
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Same as mergeJson, with the same null and failure handling.
     */
    public static void mergeInto(JSONObject from, JSONObject to) {
        mergeJson(from, to);
    }
}
