/*
 * Ignores the Boolean flag and forwards the data center's member goods configs, or null when no
 * source info exists.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaUserInfo

internal class MemberGoodsCallback(
    val callback: (List<DramaUserInfo.MemberInfo.MemberGoods>?) -> Unit,
    val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        callback.invoke(dataCenter.getSourceInfo()?.memberGoodsConfigs)
    }
}
