/*
 * Stacks a title bar above a pull-to-refresh web view, with a loading bar centred on top. The web
 * view's clients share this state. A page start clears the failure flag and shows the bar when
 * allowed, and a main-frame error sets the flag. A page finish hides the bar, ends the refresh and
 * passes success or failure to both owner callbacks. The plugin that setup creates is released
 * when the view leaves the window.
 */
package com.syvetor.web.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.web.InjectJsContainer
import com.syvetor.basis.componentprovider.web.WebViewPlugin
import unnamed.Callback2

/**
 * The container of the app's H5 pages: a title bar, a pull-to-refresh [BaseWebView] and a loading bar. The web
 * business part's JS bridge is added to the page by [setup]; the owners learn whether a page loaded.
 */
class QuanWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), InjectJsContainer {
    private val titleBar = TextView(context)
    private val refreshLayout = SwipeRefreshLayout(context)
    private val webView = BaseWebView(context)
    private val loadingBar = ProgressBar(context)
    /**
     * Read only at each page start, so a change takes effect from the next load.
     */
    private var showLoading = true
    /**
     * Per-load flag: reset when a page starts and set only by main-frame errors, so a failed image
     * or script does not mark the page as failed.
     */
    private var loadFailed = false
    private var plugin: WebViewPlugin? = null
    private var loadCallback: Callback2<Boolean>? = null
    private var callback: Callback2<Boolean>? = null

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(titleBar)
        refreshLayout.addView(webView)
        refreshLayout.setOnRefreshListener { webView.reload() }
        // A height of 0 with weight 1 lets the refresh area take all the height the title bar
        // leaves.
        column.addView(refreshLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(column)
        loadingBar.visibility = View.GONE
        // Added after the column, so the frame draws it over the page; it stays hidden until a
        // page starts.
        addView(loadingBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                titleBar.text = title
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                loadFailed = false
                loadingBar.visibility = if (showLoading) View.VISIBLE else View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    loadFailed = true
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                loadingBar.visibility = View.GONE
                refreshLayout.isRefreshing = false
                // Both callbacks get the same value, true when no main-frame error came since the
                // page started; either may be unset, and an unset one is skipped.
                loadCallback?.accept(!loadFailed)
                callback?.accept(!loadFailed)
            }
        }
    }

    /** Adds [jsObject] and the web business part's JS bridge to the page; the bridge reports to [container] (or this view). */
    fun setup(jsObject: Any?, container: InjectJsContainer?) {
        if (jsObject != null) {
            webView.addJavascriptObject(jsObject, null)
        }
        // The plugin is kept so onDetachedFromWindow can release it; when the service or its
        // plugin is absent, plugin becomes null and only jsObject is added.
        plugin = ComponentProvider.getInstance().getWebBusinessService()?.getWebPlugin()?.also {
            // The bridge reports to the given container, falling back to this view, which is
            // itself an InjectJsContainer.
            it.onCreate(webView, container ?: this)
            webView.addJavascriptObject(it, null)
        }
    }

    fun loadUrl(url: String, clearHistory: Boolean) {
        webView.loadUrl(url)
        if (clearHistory) {
            webView.clearHistory()
        }
    }

    fun enablePullToRefresh(enable: Boolean) {
        refreshLayout.isEnabled = enable
    }

    fun showTitleBar(show: Boolean) {
        titleBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showLoading(show: Boolean) {
        // Only stored; the next onPageStarted reads it, so a bar already showing stays until the
        // page finishes.
        showLoading = show
    }

    fun isLoadFailed(): Boolean = loadFailed

    fun getWebView(): WebView = webView

    fun setLoadCallback(callback: Callback2<Boolean>) {
        loadCallback = callback
    }

    /** The owner page's callback: told whether the page loaded. */
    fun setCallback(callback: Callback2<Boolean>) {
        this.callback = callback
    }

    /** Goes back in the page's history; false when there is none. */
    fun goBack(): Boolean {
        if (!webView.canGoBack()) {
            return false
        }
        webView.goBack()
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // plugin is null when setup never ran or found no plugin, and then nothing is released.
        plugin?.onDestroy(webView)
    }
}
