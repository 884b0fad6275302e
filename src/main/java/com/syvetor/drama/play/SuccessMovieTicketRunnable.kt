/*
 * Takes start and end screen positions and runs the balance fly animation on the activity's
 * overlay. It then asks the data center whether withdrawal is possible and passes the answer to
 * SuccessMovieTicketBalanceCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserAccountInfo

class SuccessMovieTicketRunnable(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserAccountInfo,
    private val episode: DramaProgress.EpisodeInfo,
) : (IntArray?, IntArray?) -> Unit {

    /**
     * Either location may be null; both are passed to the animation unchanged.
     */
    override fun invoke(startLocation: IntArray?, endLocation: IntArray?) {
        activity.dramaBalanceView.startFlyAnimation(
            activity.flAni, startLocation, endLocation, movieTicketBalanceBean
        )
        DramaDataCenter.instance.checkWithdrawable(
            SuccessMovieTicketBalanceCallback(
                movieTicketBalanceBean, activity, episode
            )
        )
    }
}
