/*
 * A single hook the host app implements to receive the name and JSON properties of each uploaded
 * event.
 */
package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * The app's own statistics, given each event the SDK uploads.
 */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String eventName, JSONObject properties);
}
