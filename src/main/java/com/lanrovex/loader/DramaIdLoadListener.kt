package com.lanrovex.loader

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPageListener
import com.syvetor.basis.utils.LogUtils
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult

/**
 * The callback runs only when the SDK succeeds with a non-null tube list. Null entries are
 * dropped, and errors are only logged.
 */
internal class DramaIdLoadListener(private val callback: ((List<KsPageListener>) -> Unit)?) :
    KSTubeLoadListener {

    override fun onSuccess(tubeResult: KSTubeResult) {
        val msg = "requestDrama success，dataList：$tubeResult"
        LogUtils.log("示例_第三方SDK", msg)
        val tubeList = tubeResult.tubeList
        if (tubeList != null) {
            callback?.invoke(tubeList.mapNotNull {
                KsDramaLoader.DramaMapper.instance.toChannel(it)
            })
        }
    }

    override fun onError(code: Int, msg: String) {
        val result = "requestDrama failed, code = $code, msg = $msg"
        LogUtils.log("示例_第三方SDK", result)
    }

}
