/*
 * Shows a DramaOverallWebView as a full-screen translucent window attached to the current
 * activity. show() takes the view off a previously used activity, creates the web view once, and
 * schedules resolveWindowToken on the main thread. That method retries every 100 ms until the
 * activity's decor view has a window token, then adds the view with that token. The attached flag
 * is shared by these steps and stops the view from being added twice.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder

class DramaFloatWindow : FloatWindowController {

    override fun onActivityStart(activity: Activity) {
    }

    private var webView: DramaOverallWebView? = null
    private val layoutParams by lazy {
        WindowManager.LayoutParams()
    }
    private var activity: Activity? = null
    private var attached = false
    private var windowManager: WindowManager? = null

    init {
        // An attached-dialog window needs a parent window token, which resolveWindowToken fills in
        // before the view is added; being not focusable, it leaves key events with the activity.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.windowAnimations = android.R.style.Animation_Toast
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_DIM_BEHIND
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

    }

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun show(activity: Activity) {
        try {
            // A view can sit in only one window, so it is removed from the earlier activity's
            // window first; runCatching ignores a failed removal.
            if (attached && this.activity !== activity) {
                attached = false
                runCatching { windowManager?.removeViewImmediate(webView) }
            }
            this.activity = activity
            // The web view is built once, with the first activity as its context, and reused for
            // later activities.
            if (webView == null) {
                webView = DramaOverallWebView(activity)
            }
            // Clearing pending posts keeps a single retry chain running when show is called
            // repeatedly.
            handler?.removeCallbacksAndMessages(null)
            handler?.postDelayed(this::resolveWindowToken, 100L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 页面窗口尚未附着时没有 token，稍后重试
    private fun resolveWindowToken() {
        val windowToken = activity?.window?.decorView?.windowToken
        if (windowToken == null) {
            handler?.removeCallbacksAndMessages(null)
            handler?.postDelayed(this::resolveWindowToken, 100L)
        } else {
            windowManager = activity?.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WindowManager?
            layoutParams?.token = windowToken
            addViewToWindow()
        }
    }

    private fun addViewToWindow() {
        try {
            if (attached) {
                return
            }
            attached = true
            windowManager?.addView(webView, layoutParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refresh() {
        webView?.reload()
    }

    override fun dismiss() {

    }

    override fun isShowing(): Boolean {
        return false
    }

    override fun isSuppressedFor(activity: Activity): Boolean {
        return false
    }

    override fun detach(activity: Activity) {
    }

    override fun onPageStart(activity: Activity, url: String) {
    }

    override fun setPageTag(pageTag: String) {}

    override fun release() {
    }
}
