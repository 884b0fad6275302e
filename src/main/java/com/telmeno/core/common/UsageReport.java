/*
 * A Runnable that sends one app_usage statistics event with a duration in milliseconds and a daily
 * count. Both values are fixed at construction, so the report can be built on one thread and run
 * later on another.
 */
package com.telmeno.core.common;

import com.telmeno.core.base.ContextProvider;
import com.telmeno.core.statistics.AdStatistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the time spent in the tracked page and how often it was opened today.
 */
public class UsageReport implements Runnable {
    static final String EVENT_NAME = "app_usage";
    private final long durationMillis;
    private final int dailyCount;

    public UsageReport(long durationMillis, int dailyCount) {
        this.durationMillis = durationMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        // The property names duration and dailyCount are the keys the event carries, so renaming
        // them changes the reported data.
        JSONObject properties = new JSONObject();
        try {
            properties.put("duration", durationMillis);
            properties.put("dailyCount", dailyCount);
        } catch (JSONException ignored) {
        }
        AdStatistics.getInstance(ContextProvider.getContext()).track(EVENT_NAME, properties);
    }
}
