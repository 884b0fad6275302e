package com.syvetor.basis.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/** The analytics (SensorsData) profile of the signed-in user. */
public final class JsonReporter {
    private JsonReporter() {
    }

    public static void setUserId(String userId) {
        SensorsDataAPI.sharedInstance().identify(userId);
    }

    public static void reset() {
        SensorsDataAPI.sharedInstance().identify(null);
    }
}
