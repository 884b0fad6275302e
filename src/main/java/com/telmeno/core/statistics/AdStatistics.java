/*
 * A singleton built from the first context passed in. Each track call adds the launch parameter,
 * if one was recorded, then writes the event to StatCacheManager and hands the same object to
 * ThirdPartyStatistics. The filter from EventFilterFactory is set on the cache once, at
 * construction. recordLaunchParam is static, may be called before the instance exists, and affects
 * only events tracked after it.
 */
package com.telmeno.core.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventFilterFactory;
import unnamed.StatCacheManager;

/**
 * The SDK's statistics: an event goes to the stat cache (which uploads it in batches, minus the filtered events) and
 * to the app's own statistics. Events carry the launch parameter once one is recorded.
 */
public final class AdStatistics {
    private static volatile AdStatistics instance;
    private static volatile String launchParam;
    private final Context context;
    private final StatCacheManager cache;

    private AdStatistics(Context context) {
        // The application context is kept, so holding it in the singleton does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
        cache = StatCacheManager.getInstance(this.context);
        cache.setFilter(new EventFilterFactory().createFilter()::filter);
    }

    public static AdStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatistics.class) {
                if (instance == null) {
                    instance = new AdStatistics(context);
                }
            }
        }
        return instance;
    }

    public static void recordLaunchParam(String param) {
        launchParam = param;
    }

    public void track(String eventName, JSONObject properties) {
        // The caller's object is changed in place: launchParam is added to it, not to a copy.
        JSONObject content = properties == null ? new JSONObject() : properties;
        if (!TextUtils.isEmpty(launchParam)) {
            try {
                content.put("launchParam", launchParam);
            } catch (JSONException ignored) {
            }
        }
        cache.addStat(eventName, content);
        ThirdPartyStatistics.getInstance().execUpload(context, eventName, content);
    }

    /** Records the result of an ad position's config request: its type, position, source, ad id and message. */
    public void trackAdConfig(int type, String positionId, String sourceId, String adId, String message) {
        JSONObject properties = new JSONObject();
        try {
            // Each put returns the same object, so the calls chain; a null value such as a missing
            // adId leaves that key out.
            properties.put("type", type).put("positionId", positionId).put("sourceId", sourceId).put("adId", adId)
                    .put("message", message);
        } catch (JSONException ignored) {
        }
        track("adConfig", properties);
    }
}
