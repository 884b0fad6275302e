/*
 * Adds the scene's query parameters to a page url, returning the url unchanged when either input
 * is null.
 */
package com.telmeno.core.statistics;

import android.net.Uri;

import com.telmeno.core.base.common.ad.SceneAdPath;

public final class StatisticsHelper {
    private StatisticsHelper() {
    }

    /** The url with the scene's entrance and source added as query parameters. */
    public static String appendSceneAdPath(String url, SceneAdPath sceneAdPath) {
        if (url == null || sceneAdPath == null) {
            return url;
        }
        // The builder keeps the query parameters the url already has and adds the two new ones
        // after them, so a url ending in ?a=1 becomes ?a=1&activityEntrance=…&activitySource=….
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("activityEntrance", sceneAdPath.getActivityEntrance())
                .appendQueryParameter("activitySource", sceneAdPath.getActivitySource())
                .build().toString();
    }
}
