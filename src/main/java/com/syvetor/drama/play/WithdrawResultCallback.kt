/*
 * Handles the result of the withdrawable check. On success it asks the primary callback to
 * withdraw for this account and sends the withdraw info to UpLevelDialogCallback; on failure it
 * posts PlayPosition(1).
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserAccountInfo

/**
 * 提现回调
 */
class WithdrawResultCallback(
    private val movieTicketBalanceBean: UserAccountInfo,
    private val activity: DramaPlayActivity
) : (Boolean) -> Unit {

    override fun invoke(suc: Boolean) {
        // The failure branch and a null withdraw info both end in PlayPosition(1), so that event
        // closes every unsuccessful path.
        if (suc) {
            DramaDataCenter.getPrimaryCallback().withdraw(
                movieTicketBalanceBean,
                UpLevelDialogCallback(activity)
            )
        } else {
            EventBus.getDefault().post(PlayPosition(1))
        }
    }
}
