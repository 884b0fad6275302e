/*
 * When invoked, sends the activity's drama item, module name, module order and search keywords,
 * with two StringDecoder strings, to DramaTracker.trackActionExtra. The same event goes out for
 * any ProgressRedpack passed, null included.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class ProgressRedpackProgressAction(
    private val activity: DramaPlayActivity
) : (ProgressRedpack?) -> Unit {

    override fun invoke(redpackBean: ProgressRedpack?) {
        DramaTracker.trackActionExtra(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
    }
}
