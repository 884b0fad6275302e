/*
 * Takes a drama id and shows the movie-ticket success dialog, set up by
 * SuccessMovieTicketDialogInit, when the drama has a secondary tag or the ticket count is nonzero.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserAccountInfo

class MovieTicketCheckCallback(
    private val movieTicketBalanceBean: UserAccountInfo,
    private val activity: DramaPlayActivity,
    private val episode: DramaProgress.EpisodeInfo,
) : (String?) -> Unit {

    override fun invoke(dramaId: String?) {
        // Either condition is enough; a zero count on an untagged drama shows nothing.
        if (DramaDataCenter.instance.hasSecondaryTag(dramaId) || movieTicketBalanceBean.currMovieTicket != 0) {
            activity.successMovieTicketDramaDialog(
                SuccessMovieTicketDialogInit(movieTicketBalanceBean, activity, episode)
            )
        }
    }
}
