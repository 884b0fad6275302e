/*
 * Fits RadarRedPacketsView's found listener, which the view calls from AdPreloader's cache-ready
 * hook, and records the found cache's trackValue along with the activity's drama context.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.DramaTracker

internal class RadarRedpackFoundAction(
    private val activity: DramaPlayActivity
) : (ValidCache) -> Unit {
    override fun invoke(cache: ValidCache) {
        DramaTracker.trackAction(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            cache.trackValue
        )
    }
}
