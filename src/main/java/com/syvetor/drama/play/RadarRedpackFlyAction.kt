/*
 * Fits RadarRedPacketsView's fly listener and records a tagged tracking event carrying the given
 * tag name, using the activity's drama context.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class RadarRedpackFlyAction(private val activity: DramaPlayActivity) : Function1<String?, Unit> {

    override fun invoke(tagName: String?) {
        // A null tag name sends nothing at all.
        if (tagName != null) {
            DramaTracker.trackTagged(
                activity.dramaItem, activity.moduleName, activity.moduleOrder,
                activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), tagName
            )
        }
    }

}
