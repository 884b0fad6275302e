/*
 * Builds a LoadingV2Dialog with the color_000000 resource; setCancelable(false) stops Back from
 * dismissing it.
 */
package com.syvetor.drama.play

import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R

/**
 * DramaPlayActivity 懒加载属性的初始化
 */
internal object LoadingV2DialogLazy {
    internal operator fun DramaPlayActivity.invoke() = LoadingV2Dialog(
        this,
        R.color.color_000000,
    ).also { it.setCancelable(false) }
}
