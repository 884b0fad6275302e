/*
 * A lazily created, process-wide singleton that passes ad events to StatCacheManager, with an
 * event filter installed once when it is built.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import org.json.JSONObject;

import unnamed.EventFilterFactory;
import unnamed.StatCacheManager;

/** The ad core's statistics: each event goes to the stat cache (minus the filtered events), which uploads it in batches. */
public final class StatisticsController {
    private static volatile StatisticsController instance;
    private final StatCacheManager cache;

    private StatisticsController(Context context) {
        cache = StatCacheManager.getInstance(context.getApplicationContext());
        // The filter is set in the only constructor, so it is already in place before any event
        // reaches addStat from here.
        cache.setFilter(new EventFilterFactory().createFilter()::filter);
    }

    public static StatisticsController getInstance(Context context) {
        // Double-checked locking on the volatile field; the context of the first call is used, and
        // contexts passed later are ignored.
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
        cache.addStat(eventName, content);
    }

    /**
     * Does no more than report.
     */
    public void upload(String eventName, JSONObject content) {
        report(eventName, content);
    }
}
