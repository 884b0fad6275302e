/*
 * On a true result, only hides loading. On false, it shows a self-hiding loading message and
 * passes the episode to dramaRewardArrivedFail.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder

class TicketResultCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaProgress.EpisodeInfo
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (result) {
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity.dramaRewardArrivedFail(unLockEpisode)
        }
    }

}
