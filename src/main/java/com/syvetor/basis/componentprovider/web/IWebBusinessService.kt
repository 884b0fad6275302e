/*
 * Both members are abstract; getWebPlugin returns a non-null WebViewPlugin.
 */
package com.syvetor.basis.componentprovider.web

import android.content.Context

/** A business part's share of the web pages: the JS bridge it adds to them. */
interface IWebBusinessService {
    fun init(context: Context)
    fun getWebPlugin(): WebViewPlugin
}
