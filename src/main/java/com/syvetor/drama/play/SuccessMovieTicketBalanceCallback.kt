/*
 * Takes the withdrawability result. True starts a withdrawal of the ticket balance, which
 * UpLevelWithdrawCallback continues. False posts PlayPosition(1) and asks the presenter to request
 * a movie ticket for the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserAccountInfo
import org.greenrobot.eventbus.EventBus

class SuccessMovieTicketBalanceCallback(
    private val movieTicketBalanceBean: UserAccountInfo,
    private val activity: DramaPlayActivity,
    private val episode: DramaProgress.EpisodeInfo,
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            DramaDataCenter.instance.withdraw(
                movieTicketBalanceBean,
                UpLevelWithdrawCallback(activity, episode, movieTicketBalanceBean)
            )
        } else {
            // The cast assumes the activity's presenter is a DramaPlayPresenter; any other type
            // throws a ClassCastException.
            EventBus.getDefault().post(PlayPosition(1))
            (activity.getPresenterOf() as DramaPlayPresenter).requestMovieTicket(
                episode, movieTicketBalanceBean
            )
        }
    }
}
