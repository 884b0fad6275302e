/*
 * Sends permission-page events to the statistics provider, each with a permission name and a
 * granted flag. Request events carry no flag.
 */
package com.syvetor.basis.statistics;

import com.syvetor.basis.componentprovider.ComponentProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限页的统计：请求、结果、页面关闭
 */
public class StatisticsReporter {

    public static void reportStorageRequest() {
        track("permission_request", "storage", null);
    }

    public static void reportPhoneStateRequest() {
        track("permission_request", "phone_state", null);
    }

    public static void reportStoragePermission(boolean granted) {
        track("permission_result", "storage", granted);
    }

    public static void reportPhoneStatePermission(boolean granted) {
        track("permission_result", "phone_state", granted);
    }

    public static void reportPermissionPageFinish(boolean finished) {
        // Uses "page" as the permission value, so the finish event has the same shape as the other
        // events.
        track("permission_page_finish", "page", finished);
    }

    private static void track(String eventId, String permission, Boolean granted) {
        JSONObject data = new JSONObject();
        try {
            data.put("permission", permission);
            // A null granted removes the key instead of storing JSON null, so request events carry
            // only "permission".
            data.put("granted", granted);
        } catch (JSONException ignored) {
        }
        // Looks the statistics provider up through the ComponentProvider singleton on every call
        // instead of keeping it.
        ComponentProvider.Companion.getInstance().getStatisticsProvider().track(eventId, data);
    }
}
