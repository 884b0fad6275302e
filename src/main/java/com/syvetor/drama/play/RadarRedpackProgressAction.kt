/*
 * Fits RadarRedPacketsView's progress listener; for a non-null source it records a view event and
 * then an action event, both carrying the activity's drama context.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class RadarRedpackProgressAction(private val activity: DramaPlayActivity) : Function1<String?, Unit> {

    override fun invoke(source: String?) {
        // A null source records nothing.
        if (source != null) {
            DramaTracker.trackView(
                activity.dramaItem, activity.moduleName, activity.moduleOrder,
            activity.searchKeywords)
            DramaTracker.trackAction(
                activity.dramaItem,activity.moduleName, activity.moduleOrder,
            activity.searchKeywords, StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf())
            )
        }
    }

}
