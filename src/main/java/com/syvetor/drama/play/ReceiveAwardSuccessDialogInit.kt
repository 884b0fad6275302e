/*
 * Prepares the reward success dialog and shows it. It sets the account info's signed flag from the
 * cached mode and wires both dialog buttons to one shared BalanceAnimationCallback. It also posts
 * a play position event and tracks the action before the dialog appears.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.drama.util.DramaFlagCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker

class ReceiveAwardSuccessDialogInit(
    private val movieTicketBalanceBean: UserAccountInfo,
    private val activity: DramaPlayActivity
) : (SuccessMovieTicketDramaDialog) -> Unit {

    override fun invoke(dialog: SuccessMovieTicketDramaDialog) {
        // signed is true only when the cached mode is exactly 2; any other value, for example 1,
        // gives false.
        movieTicketBalanceBean.signed = (DramaFlagCache.getCachedMode() == 2)
        //单个签到的数据信息
        dialog.movieTicketBalanceBean = movieTicketBalanceBean
        //点击提现或者关闭
        val function = BalanceAnimationCallback(activity, movieTicketBalanceBean)
        // Close and go share one callback instance, so either button runs the same animation and
        // withdraw check for this account.
        dialog.closeRunnable = ReceiveAwardCloseAction(activity, function)
        dialog.goRunnable = ReceiveAwardGoAction(activity, function)
        // PlayPosition(0) is posted before the dialog shows. The later failure and close paths in
        // this flow post PlayPosition(1).
        EventBus.getDefault().post(PlayPosition(0))
        DramaTracker.trackAction(activity.dramaItem, activity.moduleName,
            activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dialog.show()
    }
}
