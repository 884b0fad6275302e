/*
 * Chooses which movie-ticket panel the play screen shows from the privilege string. With the
 * secondary tag, the lotteryAndLevelWithdraw panel is shown and an episode count is requested for
 * UpdateMovieTicketTextCallback; otherwise the common-user panel is shown.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserAccountInfo

internal class CanUserMovieTicketCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaProgress.EpisodeInfo,
    private val balanceBean: UserAccountInfo?
) : (String?) -> Unit {

    override fun invoke(privilegeList: String?) {
        // The raw string, which may be null, goes straight to hasSecondaryTag.
        if (DramaDataCenter.instance.hasSecondaryTag(privilegeList))
        {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps each panel's layout space, so swapping them does
            // not reflow the layout.
            activity.flUseMovieTicketCommonUser.visibility = View.INVISIBLE
            DramaDataCenter.instance.getEpisodeCount(
                    UpdateMovieTicketTextCallback(activity, episode, balanceBean)
            )
        }
        else
        {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility = View.INVISIBLE
            activity.flUseMovieTicketCommonUser.visibility = View.VISIBLE
        }
    }

}
