/*
 * Fits RadarRedPacketsView's pause listener, which prepareRadar calls, and records one action
 * event with a decoded string and the activity's drama context.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class RadarRedpackPauseAction(private val activity: DramaPlayActivity) : Function0<Unit> {

    override fun invoke() {
        DramaTracker.trackAction(activity.dramaItem,
            activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(
                byteArrayOf(),
            byteArrayOf()))
    }

}
