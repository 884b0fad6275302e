/*
 * Handles the upgrade dialog's button. Both branches track a click. A true argument sets the
 * activity's flag for going to the withdraw page, while false posts PlayPosition(1) just as the
 * close action does.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import com.syvetor.vipgift.StringDecoder

/**
 * 立即提现弹出框回调
 */
class TicketDialogGoAction(private val activity: DramaPlayActivity) : (Boolean) -> Unit {

    override fun invoke(isGo: Boolean) {
        // The true branch posts no event; it only sets the flag on the activity.
        if (isGo) {//点击立即提现
            DramaTracker.trackClick(activity.dramaItem, activity.moduleName,
                activity.moduleOrder, activity.searchKeywords)
            //设置标记为立即提现
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
        } else {//关闭
            DramaTracker.trackClick(activity.dramaItem, activity.moduleName,
                activity.moduleOrder, activity.searchKeywords)
            EventBus.getDefault().post(PlayPosition(1))
        }
    }
}
