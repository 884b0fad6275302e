/*
 * An AdRenderer in which only createView does anything: it returns an empty FrameLayout. Loading,
 * showing, clicks, closes and events are all ignored.
 */
package com.syvetor.drama.review

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.AdRenderer

class AdViewCallback : AdRenderer {
    override fun onInit(params: Map<String, Any>?) {

    }

    override fun createView(parent: ViewGroup): View? {
        return FrameLayout(parent.context)
    }

    override fun load() {
    }

    /**
     * resultCallback is never invoked, so callers get no result from showing.
     */
    override fun showAd(parent: View, keywords: List<String>, width: Int, height: Int, resultCallback: AdRenderer.ResultCallback, params: Map<String, Any>) {

    }

    override fun onClick(params: Map<String, Any>) {
    }

    override fun onClose(params: Map<String, Any>) {
    }

    override fun onEvent(event: Int, params: Map<String, Any>?) {

    }
}
