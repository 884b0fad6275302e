/*
 * Creates a further Handler on the main looper; work posted to it runs on the UI thread.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

/**
 * DramaPlayActivity 懒加载属性的初始化
 */
internal object LoadingV2DialogNoADHandler {

    internal operator fun invoke() = Handler(Looper.getMainLooper())
}
