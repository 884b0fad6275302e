/*
 * Ignores the Boolean flag and forwards the data center's carousel dramas, or null when no source
 * info exists.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaUserInfo

internal class CarouselCallback(
    val callback: (List<DramaUserInfo.ConfigInfo.RecommendDramaConfig>?) -> Unit,
    val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        callback.invoke(dataCenter.getSourceInfo()?.carouselDramas)
    }
}
