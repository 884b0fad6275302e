/*
 * Receives what the home presenter loads: watch history, drama lists grouped by heat, balance,
 * user mode, user level and the bound user's avatar URL.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaTypeGroup
import com.syvetor.drama.model.DramaUserInfo

interface HomeCallback {
    fun dramaListHistoryCallback(dramaList: List<DramaProgress>)

    fun allDramaListByHeatTypeCallback(dramaList: List<DramaTypeGroup>)

    fun balanceInfoCallback(balanceInfoData: DramaUserInfo.BalanceInfo)

    fun userModeCallback(userMode: String?)

    fun userLevelCallback(userLevel: Int)

    fun userBindInfoCallback(userIconUrl: String?)
}
