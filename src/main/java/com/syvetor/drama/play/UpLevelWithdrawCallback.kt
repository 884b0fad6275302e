package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress.EpisodeInfo
import com.syvetor.drama.model.DramaUserInfo.WithdrawInfo
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import unnamed.ThreadUtils2

class UpLevelWithdrawCallback(
    activity: DramaPlayActivity,
    episode: EpisodeInfo,
    movieTicketBalanceBean: UserAccountInfo
) : Function1<WithdrawInfo?, Unit> {

    private val activity: DramaPlayActivity = activity
    private val episode: EpisodeInfo = episode
    private val movieTicketBalanceBean: UserAccountInfo = movieTicketBalanceBean

    override fun invoke(p1: WithdrawInfo?) {
        if (p1 != null) {
            // The close action tracks the event, posts PlayPosition(1), then requests the ticket.
            // The presenter cast throws ClassCastException if getPresenterOf() returns another
            // type.
            activity.upLevelDramaDialog.closeRunnable = {
                DramaTracker.trackActionExtra(
                    activity.dramaItem,
                    activity.moduleName,
                    activity.moduleOrder,
                    activity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                EventBus.getDefault().post(PlayPosition(1))
                (activity.getPresenterOf() as DramaPlayPresenter).requestMovieTicket(
                    episode, movieTicketBalanceBean
                )
            }

            // The boolean from the dialog picks the branch. True tracks the event and sets the
            // activity flag instead of posting a play position; false tracks the event and posts
            // PlayPosition(1). Both branches then request the ticket.
            activity.upLevelDramaDialog.iSeeRunnable = {
                if (it) {
                    DramaTracker.trackActionExtra(
                        activity.dramaItem,
                        activity.moduleName,
                        activity.moduleOrder,
                        activity.searchKeywords,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    activity.whenCanUserMovieTicketGotoWithdrawPage = true
                } else {
                    DramaTracker.trackActionExtra(
                        activity.dramaItem,
                        activity.moduleName,
                        activity.moduleOrder,
                        activity.searchKeywords,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    EventBus.getDefault().post(PlayPosition(1))
                }

                (activity.getPresenterOf() as DramaPlayPresenter).requestMovieTicket(
                    episode, movieTicketBalanceBean
                )
            }

            // The dialog is refreshed before the show is scheduled, so it already holds the new
            // info when it appears.
            activity.upLevelDramaDialog.refreshWithdrawInfo(p1)
            // Cancelling before posting keeps at most one pending show. For example, two results
            // 300 ms apart show the dialog once, 800 ms after the second result.
            ThreadUtils2.cancelOnUiThread(activity.upLevelDramaDialogRunnable)
            ThreadUtils2.postDelayedOnUiThread(activity.upLevelDramaDialogRunnable, 800)
        } else {
            EventBus.getDefault().post(PlayPosition(1))
            (activity.getPresenterOf() as DramaPlayPresenter).requestMovieTicket(
                episode, movieTicketBalanceBean
            )
        }
    }
}
