/*
 * Holds at most one app-supplied IThirdPartyStatistics in a volatile field and forwards events to
 * it. Until one is set, or after it is set to null, execUpload does nothing.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * Hands each uploaded event to the app's own statistics, made from the class the app gives the core at its start.
 */
public final class ThirdPartyStatistics {
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();
    private volatile IThirdPartyStatistics statistics;

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void setStatistics(IThirdPartyStatistics statistics) {
        this.statistics = statistics;
    }

    /** Makes the app's statistics from the class the app gave the core; none without one. */
    public void setStatisticsClass(Class<? extends IThirdPartyStatistics> statisticsClass) {
        try {
            // The class needs a no-argument constructor; any reflective failure is rethrown as
            // IllegalArgumentException, and the earlier statistics stays in place.
            setStatistics(statisticsClass == null ? null : statisticsClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make the statistics " + statisticsClass, e);
        }
    }

    public void execUpload(Context context, String eventName, JSONObject properties) {
        // Read once into a local, so a concurrent setStatistics(null) cannot clear it between the
        // check and the call.
        IThirdPartyStatistics current = statistics;
        if (current != null) {
            current.execUpload(context, eventName, properties);
        }
    }
}
