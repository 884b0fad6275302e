/*
 * Handles the result of a tag lookup. A null tag shows a loading message that hides itself after
 * one second. Otherwise loading is hidden, the watch-video function runs with the tag, and the
 * event is tracked. Both branches then post PlayPosition(0) on the default EventBus.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker

class RedpackLoadCallback(
    private val activity: DramaPlayActivity,
    private val startWatchVideoFunction: (String) -> Unit,
) : (String?) -> Unit {

    override fun invoke(tag: String?) {
        if (tag == null) {
            activity.showLoading(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Clearing pending work first stops repeated null results from stacking hide calls, so
            // only the newest one-second timer is left.
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            activity.loadingV2DialogNoADHandler.postDelayed(
                {
                    activity.hideLoading()
                },
                1000
            )
        } else {
            activity.hideLoading()
            startWatchVideoFunction.invoke(tag)
            DramaTracker.trackTagged(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                tag
            )
        }
        EventBus.getDefault().post(PlayPosition(0))
    }
}
