/*
 * Handles checkAllowed for an episode that needs unlocking: true delivers the reward now; false
 * pauses red-packet scanning and offers the movie ticket through checkUseMovieTicket.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress

internal class RewardCheckCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaProgress.EpisodeInfo,
) : (Boolean) -> Unit {

    override fun invoke(lock: Boolean) {
        if (lock) {
            activity.dramaRewardArrived(episode, null)
        } else {
            activity.pauseScanRedPacked()
            activity.checkUseMovieTicket(episode)
        }
    }

}
