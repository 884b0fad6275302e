/*
 * Contract through which a loaded balance is handed to its listener.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.model.DramaUserInfo

interface BalanceCallback {

    fun balanceInfoCallback(info: DramaUserInfo.BalanceInfo)

}
