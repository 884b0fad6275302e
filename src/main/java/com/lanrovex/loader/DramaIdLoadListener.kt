package com.lanrovex.loader

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPageListener
import com.syvetor.basis.utils.LogUtils
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult

/**
 * The callback always runs. Null entries are dropped; a null tube list or an error gives an
 * empty list.
 */
internal class DramaIdLoadListener(private val callback: ((List<KsPageListener>) -> Unit)?) :
    KSTubeLoadListener {

    override fun onSuccess(tubeResult: KSTubeResult) {
        val msg = "requestDrama success，dataList：$tubeResult"
        LogUtils.log("示例_第三方SDK", msg)
        val tubeList = tubeResult.tubeList
        callback?.invoke(tubeList?.mapNotNull {
            KsDramaLoader.DramaMapper.instance.toChannel(it)
        } ?: mutableListOf())
    }

    override fun onError(code: Int, msg: String) {
        val result = "requestDrama failed, code = $code, msg = $msg"
        LogUtils.log("示例_第三方SDK", result)
        callback?.invoke(mutableListOf())
    }

}
