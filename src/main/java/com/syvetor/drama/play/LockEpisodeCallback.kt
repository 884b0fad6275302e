/*
 * Handles the checkAllowed result for a claimed reward: true delivers the reward for the episode
 * at once; false shows loading and asks the presenter to play an ad for the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress

internal class LockEpisodeCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaProgress.EpisodeInfo,
) : (Boolean) -> Unit {

    override fun invoke(observerLockEpisode: Boolean) {
        if (observerLockEpisode) {
            activity.dramaRewardArrived(episode, null)
        } else {
            activity.showLoading("")
            activity.dramaItem?.let { activity.getPresenterOf().watchAdForEpisode(it, it.getTotalCount(), episode) {} }
        }
    }
}
