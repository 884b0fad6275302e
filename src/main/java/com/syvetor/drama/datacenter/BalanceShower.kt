/*
 * Turns a balance-info result into display text and hands it to dealShowBalance. With a non-empty
 * convertBalance the text comes from DramaDataCenter.convertWithdrawAmount, otherwise a fixed
 * decoded string is shown instead.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder

class BalanceShower(
    private val convertBalance: String,
    private val dealShowBalance: (String) -> Unit,
    private val self: DramaDataCenter
) :(DramaUserInfo.BalanceInfo)->Unit{

    override fun invoke(p1: DramaUserInfo.BalanceInfo) {
        var tempStr: String = ""
        if(!TextUtils.isEmpty(this.convertBalance)) {
            tempStr = self.convertWithdrawAmount(p1, this.convertBalance)
            dealShowBalance.invoke(tempStr)
        }else{
            tempStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            dealShowBalance.invoke(tempStr)
        }
    }
}
