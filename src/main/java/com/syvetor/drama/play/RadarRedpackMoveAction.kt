/*
 * Fits RadarRedPacketsView's move listener and, on every call, records a tracking event with two
 * extra decoded fields along with the activity's drama item, module and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class RadarRedpackMoveAction(private val activity: DramaPlayActivity) : Function1<String?, Unit> {

    override fun invoke(source: String?) {
        DramaTracker.trackActionExtra(
            activity.dramaItem, activity.moduleName, activity.moduleOrder,
        activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(
            byteArrayOf(), byteArrayOf())
        )
    }

}
