/*
 * Fits RadarRedPacketsView's start listener, of type (String, Boolean). Each call sends a
 * two-field tracking event from the activity's drama item, module name, module order and search
 * keywords, followed by one decoded string and the received value.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

internal class RadarRedpackStartAction(
    private val activity: DramaPlayActivity
) : (String, Boolean) -> Unit {
    override fun invoke(value: String, flag: Boolean) {
        if (flag) {
            DramaTracker.trackActionPair(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                value
            )
        } else {
            DramaTracker.trackActionPair(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                value
            )
        }
    }
}
