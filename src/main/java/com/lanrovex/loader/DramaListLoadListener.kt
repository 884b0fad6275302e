/*
 * Receives one page of dramas from the tube SDK and hands the callback only the non-null mapped
 * channels. A null tube list or an error both produce an empty list, which also ends the paging
 * loop in fetchAllDramas.
 */
package com.lanrovex.loader

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPageListener
import com.syvetor.basis.utils.LogUtils
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult

internal class DramaListLoadListener(private val callback: ((List<KsPageListener>) -> Unit)?) :
    KSTubeLoadListener {

    override fun onSuccess(tubeResult: KSTubeResult) {
        val msg = "requestAllDrama by page success，dataList：$tubeResult"
        LogUtils.log("示例_第三方SDK", msg)
        callback?.invoke(tubeResult.tubeList?.mapNotNull { KsDramaLoader.DramaMapper.instance.toChannel(it) }
            ?: mutableListOf())
    }

    override fun onError(code: Int, msg: String) {
        val message = "requestAllKSDrama by page failed，code：$code，msg：$msg"
        LogUtils.log("示例_第三方SDK", message)
        callback?.invoke(mutableListOf())
    }
}
