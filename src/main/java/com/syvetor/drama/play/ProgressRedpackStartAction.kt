/*
 * When invoked with a ProgressRedpack, first calls DramaTracker.trackView and then trackAction,
 * each with the activity's drama item, module name, module order and search keywords; trackAction
 * also gets a StringDecoder string. A null argument sends nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class ProgressRedpackStartAction(
    private val activity: DramaPlayActivity
) : (ProgressRedpack?) -> Unit {

    override fun invoke(redpackBean: ProgressRedpack?) {
        if (redpackBean != null) {
            DramaTracker.trackView(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )
            DramaTracker.trackAction(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
