/*
 * Sets up a SuccessMovieTicketDramaDialog before showing it. It stores the balance, builds one
 * SuccessMovieTicketRunnable and hands it to both the close and go actions. It then posts
 * PlayPosition(0), records a tracking action and shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.drama.util.DramaConfig
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker

class SuccessMovieTicketDialogInit(
    private val movieTicketBalanceBean: UserAccountInfo,
    private val activity: DramaPlayActivity,
    private val episode: DramaProgress.EpisodeInfo,
) : (SuccessMovieTicketDramaDialog) -> Unit {

    override fun invoke(successMovieTicketDramaDialog: SuccessMovieTicketDramaDialog) {
        successMovieTicketDramaDialog.movieTicketBalanceBean = movieTicketBalanceBean
        // One instance is shared, so both wrappers get the same fly-animation-and-check action.
        val runnable = SuccessMovieTicketRunnable(
            activity, movieTicketBalanceBean, episode
        )
        successMovieTicketDramaDialog.closeRunnable = MovieTicketSuccessRunnableA(
            activity,
            runnable
        )
        successMovieTicketDramaDialog.goRunnable = MovieTicketSuccessRunnableB(
            activity, runnable
        )
        EventBus.getDefault().post(PlayPosition(0))
        // The tracking label depends on whether the configured open id is valid.
        DramaTracker.trackAction(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords, if (DramaConfig.instance.isOpenIdValid()) StringDecoder.decode(byteArrayOf(),
                byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The dialog is shown last, so its balance and both actions are already set when it
        // appears.
        successMovieTicketDramaDialog.show()
    }
}
