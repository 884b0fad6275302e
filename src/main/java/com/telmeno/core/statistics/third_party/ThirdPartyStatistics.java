package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * Hands each uploaded event to the app's own statistics, once the app has set them.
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

    public void execUpload(Context context, String eventName, JSONObject properties) {
        IThirdPartyStatistics current = statistics;
        if (current != null) {
            current.execUpload(context, eventName, properties);
        }
    }
}
