/*
 * Measures how long Baidu's AppActivity stays alive and reports that span as an analytics event.
 * onActivityCreated stores a start time in a map keyed by the AppActivity class name, and
 * onActivityDestroyed reads it back, subtracts it from the current time and sends the event
 * through EventTracker. The event carries the static ContentConfig, so setConfig should be called
 * before any AppActivity is destroyed. The other lifecycle callbacks record nothing.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.mobads.sdk.api.AppActivity;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventTracker;

/**
 * Lifecycle events arrive only after this object is registered as an
 * Application.ActivityLifecycleCallbacks; all AppActivity instances share it.
 */
final class BaiduLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * There is one entry per class name, not per activity instance, and entries are never removed.
     * A second AppActivity created before the first is destroyed overwrites the start time, so the
     * first one's duration is measured from the later creation.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();
    /**
     * Static, so the value set here is shared by every tracker instance and attached to every
     * duration event.
     */
    private static ContentConfig contentConfig;

    public static void setConfig(ContentConfig config) {
        long entryTs = System.currentTimeMillis();
        BaiduLifecycleTracker.contentConfig = config;
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363096208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long entryTs = System.currentTimeMillis();
        // Other activity types are ignored, so only the Baidu SDK's own activity is timed.
        if (activity instanceof AppActivity) {
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363096208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long entryTs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363096208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long entryTs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363096208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long entryTs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363096208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long entryTs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363096208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long entryTs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363096208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long entryTs = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            Long startTime = activityStartTimes.get(AppActivity.class.getName());
            // A missing start falls back to 0, so the reported duration becomes the full epoch
            // milliseconds rather than a real span.
            if (startTime == null) {
                startTime = 0L;
            }
            long duration = System.currentTimeMillis() - startTime;
            // The event is built with the shared config and the duration in milliseconds as a Long
            // property; the map entry is left in place.
            EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(contentConfig).addProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(duration)).track();
        }
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363096208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
