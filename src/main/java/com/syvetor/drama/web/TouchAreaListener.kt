/*
 * A web page callback that also receives the page's list of touch areas.
 */
package com.syvetor.drama.web

import com.syvetor.basis.componentprovider.web.WebPageCallback

abstract class TouchAreaListener : WebPageCallback {

    abstract fun onTouchAreasChanged(list: List<DisableTouchAreaBean>)
}
