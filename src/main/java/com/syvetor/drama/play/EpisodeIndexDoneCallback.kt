/*
 * Last step of the episode-selection chain: on success, and only with a drama item loaded, it
 * clears the cached second flag and has DramaPlayPresenter receive the award for the selected
 * episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.DramaFlagCache

internal class EpisodeIndexDoneCallback(
    private val activity: DramaPlayActivity,
    private val episodeIndex: Int,
) : (Boolean, Int) -> Unit {

    override fun invoke(succeeded: Boolean, scannerState: Int) {
        if (succeeded) {
            activity.dramaItem?.also {
                DramaFlagCache.setCachedSecondFlag(false)
                (activity.getPresenterOf() as DramaPlayPresenter).receiveAward(
                        it,
                        episodeIndex,
                )
            }
        }
    }
}
