/*
 * Wraps a name and properties into one event object and posts it through SensorsDataHelper without
 * waiting; a success is dropped and a failure only logged, so nothing retries or reports back.
 */
package com.telmeno.core.sensorsdata;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads behaviour events (name and properties) through {@link SensorsDataHelper}.
 */
public final class SensorsDataTracker {
    private static final SensorsDataTracker INSTANCE = new SensorsDataTracker();

    public static SensorsDataTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            // A null properties becomes an empty object, so the properties field is always
            // present.
            event.put("properties", properties == null ? new JSONObject() : properties);
        } catch (JSONException ignored) {
        }
        SensorsDataHelper.getInstance().upload(event, response -> {
        }, error -> Log.w("SensorsDataTracker", "track failed: " + error));
    }
}
