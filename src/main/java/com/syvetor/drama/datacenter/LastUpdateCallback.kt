/*
 * Ignores the Boolean flag and passes the saved user experience and level to the callback.
 */
package com.syvetor.drama.datacenter

internal class LastUpdateCallback(
    val callback: (Long, Int) -> Unit,
    val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        callback.invoke(dataCenter.getSavedUserExp(), dataCenter.getSavedUserLevel())
    }
}
