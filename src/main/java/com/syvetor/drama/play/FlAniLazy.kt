/*
 * Finds the play screen's fl_drama_play_ani FrameLayout; the layout must already be set.
 */
package com.syvetor.drama.play

import android.widget.FrameLayout
import com.syvetor.drama.R

/**
 * DramaPlayActivity 懒加载属性的初始化
 */
internal object FlAniLazy {
    internal operator fun DramaPlayActivity.invoke() =
        findViewById<FrameLayout>(R.id.fl_drama_play_ani)
}
