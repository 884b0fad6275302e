/*
 * Wraps the DPSdk draw widget, a full-screen video feed, in a QuizWidget whose fragment a caller
 * can host. Refresh and the progress-bar style are fixed when the widget is created.
 */
package com.lanrovex.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget
import unnamed.AdRenderer

/**
 * 穿山甲答题（沉浸式视频流）加载器
 */
class QuizLoader {

    /**
     * Each call creates a new widget through the factory. The two flags are copied into the draw
     * params first, and QuizWidget offers no way to change them later.
     */
    fun createQuizWidget(enableRefresh: Boolean, progressBarStyle: Int, handler: AdRenderer): QuizWidget =
        QuizWidget(DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
            .enableRefresh(enableRefresh)
            .progressBarStyle(progressBarStyle)))

    /**
     * The draw page. The renderer's ad events arrive here; the stand-in draw page takes no ad
     * events, so they end here.
     */
    class QuizWidget(private val widget: IDPWidget) {
        // Read from the widget on every access rather than cached, and it may be null.
        val fragment: Fragment? get() = widget.fragment

        fun onShow() {}

        fun onAdClick() {}

        fun onAdClose() {}

        fun onAdFail() {}
    }
}
