/*
 * onCreate receives the DWebView together with its container, but onDestroy gets only the view, so
 * a plugin must keep any container reference itself.
 */
package com.syvetor.basis.componentprovider.web

import wendu.dsbridge.DWebView

/** A JS bridge object a business part adds to every web page. */
interface WebViewPlugin {
    fun onCreate(dWebView: DWebView, injectJSContainer: InjectJsContainer)
    fun onDestroy(dWebView: DWebView)
}
