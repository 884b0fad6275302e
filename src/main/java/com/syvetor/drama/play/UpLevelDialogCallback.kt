/*
 * Receives the withdraw info. With no info it posts PlayPosition(1). Otherwise it wires the
 * upgrade dialog's close and acknowledge handlers, refreshes the dialog's data and schedules the
 * dialog to appear on the UI thread.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2
import com.syvetor.drama.model.DramaUserInfo.WithdrawInfo

/**
 * 提现信息回调
 */
class UpLevelDialogCallback(private val activity: DramaPlayActivity) : (WithdrawInfo?) -> Unit {

    override fun invoke(withdrawInfo: WithdrawInfo?) {
        // A null result skips the dialog entirely and goes straight to the same event the dialog's
        // close path posts.
        if (withdrawInfo == null) {
            EventBus.getDefault().post(PlayPosition(1))
        } else {
            //设置弹出框 关闭和我知道了的回调
            activity.upLevelDramaDialog.closeRunnable = TicketDialogCloseAction(activity)
            activity.upLevelDramaDialog.iSeeRunnable = TicketDialogGoAction(activity)
            //刷新弹出框数据
            activity.upLevelDramaDialog.refreshWithdrawInfo(withdrawInfo)
            //延迟显示弹出框
            ThreadUtils2.cancelOnUiThread(activity.upLevelDramaDialogRunnable)
            // Cancelling before posting means repeated results leave only one pending show. That
            // show runs 800 ms after the latest result.
            ThreadUtils2.postDelayedOnUiThread(activity.upLevelDramaDialogRunnable, 800)
        }
    }
}
