/*
 * Given a Long and an Int, picks the first season entry that has withdrawStatus 0, type 3, and a
 * first condition of type 4 whose targetNum reaches the Int, then passes that entry to the
 * callback. The search runs only when the account level is below the Int. Otherwise, or when no
 * entry matches, the callback receives null.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.UserAccountInfo

internal class WithdrawInfoFinder(
    val dataCenter: DramaDataCenter,
    val callback: (DramaUserInfo.WithdrawInfo?) -> Unit,
    val movieTicketBalance: UserAccountInfo
) : (Long, Int) -> Unit {

    /**
     * The Long argument is never consulted.
     */
    override fun invoke(p1: Long, p2: Int) {
        val seasons = dataCenter.getSeasons()
        if (!seasons.isNullOrEmpty() && movieTicketBalance.level < p2) {
            var findWithdrawInfo: DramaUserInfo.WithdrawInfo? = null
            for (info in seasons) {
                if (info.withdrawStatus != 0 || info.type != 3) {
                    continue
                }
                val conditions = info.withdrawConditions
                if (conditions.isNullOrEmpty()) {
                    continue
                }
                // Only the first condition decides whether this entry covers the requested amount
                val condition = conditions[0]
                // With p2 of 5 and a level of 3, a first condition of type 4 with targetNum 5
                // matches, while a targetNum of 4 is skipped.
                if (condition.conditionType != 4 || condition.targetNum < p2) {
                    continue
                }
                findWithdrawInfo = info
                break
            }
            if (findWithdrawInfo != null) {
                callback.invoke(findWithdrawInfo)
                return
            }
        }
        callback.invoke(null)
    }
}
