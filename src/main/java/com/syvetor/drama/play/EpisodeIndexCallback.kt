/*
 * Second step of episode selection: whatever flags arrive, it calls
 * DramaFlagCache.fetchFlagWithMode and passes the episode index on to EpisodeIndexDoneCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.DramaFlagCache

internal class EpisodeIndexCallback(
    private val activity: DramaPlayActivity,
    private val episodeIndex: Int,
) : (Boolean, Int) -> Unit {

    override fun invoke(cachedSecondFlag: Boolean, cachedFirstFlag: Int) {
        DramaFlagCache.fetchFlagWithMode(

            EpisodeIndexDoneCallback(activity, episodeIndex)
        )
    }
}
