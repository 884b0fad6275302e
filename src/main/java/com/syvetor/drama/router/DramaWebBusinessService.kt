/*
 * Supplies the drama module's WebView plugin to the web component as a new DramaWebInterface on
 * each getWebPlugin call; init does nothing.
 */
package com.syvetor.drama.router

import android.content.Context

import com.syvetor.basis.componentprovider.web.IWebBusinessService
import com.syvetor.basis.componentprovider.web.WebViewPlugin
import com.syvetor.drama.web.DramaWebInterface

/**
 * IWebBusinessService 实现类
 */
class DramaWebBusinessService : IWebBusinessService {

    override fun init(context: Context) {
    }

    override fun getWebPlugin(): WebViewPlugin {
        return DramaWebInterface()
    }
}
