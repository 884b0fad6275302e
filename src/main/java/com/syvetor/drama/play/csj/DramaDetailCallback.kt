package com.syvetor.drama.play.csj

import com.syvetor.basis.componentprovider.thridggsdk.DramaWidget
import com.syvetor.drama.datacenter.DramaProgress
import unnamed.DramaListener

internal interface DramaDetailCallback {
    fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaProgress): DramaListener?

    fun requestDramaDetailResultDpWidget(dramaView: DramaWidget)

    fun requestDramaDetailResult(dramaItem: DramaProgress)

    fun closeOnClick()
}
