/*
 * Receives statistics events from the ad SDK, which gets this class through thirdPartyStatistics
 * in AdSdkManager, and forwards to the app's statistics provider only those whose id appears in
 * EVENTS.
 */
package com.syvetor.syhsdk;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AdStatistics implements IThirdPartyStatistics {

    //需要上报的事件
    private static final List<String> EVENTS = Arrays.asList(
    );

    @Override
    public void execUpload(Context context, String eventId, JSONObject data) {
        // Matching is exact string equality, and an event id not in the list is dropped without
        // any report.
        if (EVENTS.contains(eventId) ) {
            ComponentProvider.Companion.getInstance().getStatisticsProvider().track(eventId,data);
        }
    }
}
