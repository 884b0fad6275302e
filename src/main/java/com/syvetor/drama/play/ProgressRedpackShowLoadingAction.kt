/*
 * When invoked, passes the activity's drama item, module name, module order and search keywords,
 * with one StringDecoder string, to DramaTracker.trackAction.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class ProgressRedpackShowLoadingAction(
    private val activity: DramaPlayActivity
) : () -> Unit {

    override fun invoke() {
        DramaTracker.trackAction(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
