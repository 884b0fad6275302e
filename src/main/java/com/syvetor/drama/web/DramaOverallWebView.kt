/*
 * Hosts a QuanWebView that fills this layout and filters touches by screen areas the page reports.
 * A TouchAreaListener passed to setup stores the page's latest area list and pause flag in this
 * view's fields. Each ACTION_DOWN is checked against those areas, and the result decides whether
 * the whole gesture reaches the web view.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.DensityUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.drama.debug.DebugSettings
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.QuanWebView
import unnamed.Callback2

class DramaOverallWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private var quanWebView: QuanWebView? = null
    /**
     * Set on ACTION_DOWN and kept for the rest of that gesture; it starts false, so touches are
     * refused until a down lands in a reported area.
     */
    private var touchEnabled = false
    /**
     * While this is still null, checkTouchArea leaves touchEnabled as it was.
     */
    private var disabledTouchAreas: List<DisableTouchAreaBean>? = null
    var isPaused = false

    init {
        inflate(context, R.layout.gz_drama_overall_web, this)
        val webView = findViewById<QuanWebView>(R.id.quan_web_view)
        webView.enablePullToRefresh(false)
        webView.setup(null, object : TouchAreaListener() {
            override fun onTouchAreasChanged(list: List<DisableTouchAreaBean>) {
                disabledTouchAreas = list
            }

            override fun onPauseStateChanged(z: Boolean) {
                isPaused = z
            }
        })
        webView.showTitleBar(false)
        webView.showLoading(false)
        // Loading runs before quanWebView is assigned, which is why loadUrl takes the web view as
        // a parameter instead of reading the field.
        loadUrl(webView)
        quanWebView = webView
    }

    private fun loadUrl(webView: QuanWebView?) {
        // Debug builds prefer a URL edited in DebugSettings, and an empty value falls back to the
        // help URL; release builds always use the help URL.
        if (DebugUtils.isDebug()) {
            val loadEditValue = DebugSettings.loadEditValue()
            if (loadEditValue.isNotEmpty()) {
                webView?.loadUrl(loadEditValue, true)
            } else {
                webView?.loadUrl(DramaUrls.helpUrl, true)
            }
        } else {
            webView?.loadUrl(DramaUrls.helpUrl, true)
        }
    }

    fun reload() {
        quanWebView?.let {
            // Only a failed load is retried, so a page that loaded keeps its state.
            if (it.isLoadFailed()) {
                loadUrl(it)
            }
        }
    }

    fun getWebView(): WebView? {
        return quanWebView?.getWebView()
    }

    fun setLoadCallback(callback: Callback2<Boolean>) {
        quanWebView?.setLoadCallback(callback)
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // 只有落在网页下发区域内的按下事件才交给网页处理
    private fun checkTouchArea(x: Float, y: Float) {
        val enabledTouchAreas = disabledTouchAreas
        if (enabledTouchAreas != null) {
            // Reset first so a down outside every area refuses the gesture; the first area that
            // contains the point ends the scan.
            touchEnabled = false
            for (area in enabledTouchAreas) {
                val left = DensityUtils.dp2px(area.x)
                val right = left + DensityUtils.dp2px(area.w)
                val top = DensityUtils.dp2px(area.y)
                val bottom = top + DensityUtils.dp2px(area.h)
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + "-" + right + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + "-" + bottom)
                // Raw screen pixels are tested with exclusive bounds: if dp2px gives left 20 and
                // right 220, a raw x of 20 is refused while 21 passes.
                if (x > left && x < right) {
                    if (y <= top || y >= bottom) {
                        continue
                    }
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + "-" + right + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + "-" + bottom)
                    touchEnabled = true
                    return
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX
        val y = ev.rawY
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            checkTouchArea(x, y)
        }
        // Returning false on the down means neither this view nor the web view receives the rest
        // of that gesture.
        return if (touchEnabled) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }
}
