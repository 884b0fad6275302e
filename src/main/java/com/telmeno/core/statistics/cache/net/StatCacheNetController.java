/*
 * Acts as the recorder the stat cache writes to. addStat and flush go to a StatFlushScheduler
 * built with this object as its payload listener. Each payload the scheduler hands back is posted
 * to the upload path under the statistics function.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.PayloadListener;
import unnamed.StatFlushScheduler;
import unnamed.StatRecorder;

/**
 * Keeps statistics events in the stat cache and uploads them in batches ({@link StatFlushScheduler}); a batch the
 * server took is removed from the cache.
 */
public class StatCacheNetController extends BaseNetController implements StatRecorder, PayloadListener {
    private final StatFlushScheduler scheduler;

    public StatCacheNetController(Context context) {
        super(context);
        scheduler = new StatFlushScheduler(this);
    }

    @Override
    protected String getFunName() {
        return "statistics";
    }

    @Override
    public void addStat(String eventName, JSONObject content) {
        scheduler.addStat(eventName, content);
    }

    @Override
    public void flush() {
        scheduler.flush();
    }

    @Override
    public void onPayload(JSONObject payload) {
        // Only a successful post hands the payload back to scheduler.enqueueEvent; a failure is
        // just logged, and nothing here retries.
        requestBuilder().url(getUrl("upload")).json(payload).method(Request.Method.POST)
                .success(response -> scheduler.enqueueEvent(payload))
                .fail(error -> Log.w("StatCacheNetController", "upload failed: " + error))
                .build().request();
    }
}
