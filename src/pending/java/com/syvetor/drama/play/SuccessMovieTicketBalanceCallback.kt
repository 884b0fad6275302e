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
                SuccessMovieTicketWithdrawCallback(activity, episode, movieTicketBalanceBean)
            )
        } else {
            EventBus.getDefault().post(DramaPlayEvent(1))
            (activity.presenter as DramaPlayPresenter).requestMovieTicket(
                episode, movieTicketBalanceBean
            )
        }
    }
}
