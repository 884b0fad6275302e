/*
 * A DSBridge web view with JavaScript and DOM storage turned on, plus a one-argument way to run a
 * script whose result is not needed.
 */
package com.syvetor.web.view

import android.content.Context
import android.util.AttributeSet
import wendu.dsbridge.DWebView

/** The app's web view: a DSBridge web view with JavaScript on. */
open class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : DWebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    fun evaluateJavascript(script: String) {
        evaluateJavascript(script, null)
    }
}
