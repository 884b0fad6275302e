package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.statistics.AdStatistics;

import org.json.JSONObject;

/** The ad core's statistics: each event goes to the SDK's statistics, which keep it in the stat cache for upload. */
public final class StatisticsController {
    private static volatile StatisticsController instance;
    private final AdStatistics statistics;

    private StatisticsController(Context context) {
        statistics = AdStatistics.getInstance(context);
    }

    public static StatisticsController getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsController.class) {
                if (instance == null) {
                    instance = new StatisticsController(context);
                }
            }
        }
        return instance;
    }

    public void report(String eventName, JSONObject content) {
        statistics.track(eventName, content);
    }

    public void upload(String eventName, JSONObject content) {
        report(eventName, content);
    }
}
