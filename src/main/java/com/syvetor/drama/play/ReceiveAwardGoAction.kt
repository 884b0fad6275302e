/*
 * Handles the sign-in reward dialog's withdraw button with the same steps as the close action. A
 * click is tracked, then the rectangles go to the balance animation callback, so both buttons lead
 * to the animation and the withdraw check.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import com.syvetor.vipgift.StringDecoder

/**
 * 点击提现签到奖励弹出框
 */
class ReceiveAwardGoAction(
    private val activity: DramaPlayActivity,
    private val function: BalanceAnimationCallback
) : (IntArray?, IntArray?) -> Unit {

    override fun invoke(startRect: IntArray?, endRect: IntArray?) {
        DramaTracker.trackClick(activity.dramaItem, activity.moduleName,
            activity.moduleOrder, activity.searchKeywords)
        function.invoke(startRect, endRect)
    }
}
