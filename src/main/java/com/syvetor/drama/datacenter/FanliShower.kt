/*
 * Turns a balance-info result into cashback display text for dealShowFanli. With a non-empty
 * convertFanli the text comes from DramaDataCenter.convertCashbackAmount, otherwise a fixed
 * decoded string is shown instead.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder

class FanliShower(
    private val convertFanli: String,
    private val dealShowFanli: (String) -> Unit,
    private val self: DramaDataCenter
) : (DramaUserInfo.BalanceInfo) -> Unit {
    override fun invoke(p1: DramaUserInfo.BalanceInfo) {
        var tempStr: String = ""
        if(!TextUtils.isEmpty(convertFanli)){
            tempStr = self.convertCashbackAmount(p1, convertFanli)
            dealShowFanli.invoke(tempStr)
        }else{
            tempStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            dealShowFanli.invoke(tempStr)
        }

    }
}
