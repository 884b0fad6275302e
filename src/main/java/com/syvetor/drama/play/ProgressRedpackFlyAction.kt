/*
 * When invoked with a tag, sends the activity's drama item, module name, module order and search
 * keywords, one StringDecoder string and that tag to DramaTracker.trackTagged; a null tag sends
 * nothing.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class ProgressRedpackFlyAction(
    private val activity: DramaPlayActivity
) : (String?) -> Unit {

    override fun invoke(tag: String?) {
        if (tag != null) {
            DramaTracker.trackTagged(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                tag
            )
        }
    }
}
