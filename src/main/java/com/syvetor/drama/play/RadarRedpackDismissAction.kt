/*
 * Fits RadarRedPacketsView's dismiss listener, of type (String, Boolean). Each call sends a
 * three-field tracking event built from the activity's drama item, module name, module order and
 * search keywords, followed by two decoded strings and the received value as the final field.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

internal class RadarRedpackDismissAction(
    private val activity: DramaPlayActivity
) : (String, Boolean) -> Unit {
    override fun invoke(value: String, flag: Boolean) {
        if (flag) {
            DramaTracker.trackActionTriple(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                value
            )
        } else {
            DramaTracker.trackActionTriple(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                value
            )
        }
    }
}
