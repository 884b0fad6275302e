/*
 * Receives the results of CsjDramaPresenter: the loaded drama item, the created widget, and the
 * listener attached to it.
 */
package com.syvetor.drama.play.csj

import com.syvetor.basis.componentprovider.thridggsdk.DramaWidget
import com.syvetor.drama.datacenter.DramaProgress
import unnamed.AnalyticsListener

interface DramaDetailCallback {
    /**
     * Returning null cancels widget creation.
     */
    fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaProgress): AnalyticsListener?

    fun requestDramaDetailResultDpWidget(dramaView: DramaWidget)

    fun requestDramaDetailResult(dramaItem: DramaProgress?)

    fun closeOnClick()
}
