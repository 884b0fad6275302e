/*
 * Plays the balance fly animation for the given account info, then asks the primary callback
 * whether a withdrawal is possible. The same account info is handed on to WithdrawResultCallback,
 * which takes over from there.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserAccountInfo

/**
 * 余额展示动画回调
 */
class BalanceAnimationCallback(private val activity: DramaPlayActivity, 
    private val movieTicketBalanceBean: UserAccountInfo) : (IntArray?, IntArray?) -> Unit {

    override fun invoke(startRect: IntArray?, targetRect: IntArray?) {
        //展示余额动画 再检测提现
        activity.dramaBalanceView.startFlyAnimation(
            activity.flAni as ViewGroup,
            startRect,
            targetRect,
            movieTicketBalanceBean
        )

        // This call is made as soon as startFlyAnimation returns. The withdraw check is not held
        // back until the animation has finished.
        DramaDataCenter.getPrimaryCallback().checkWithdrawable(WithdrawResultCallback(movieTicketBalanceBean, activity))
    }
}
