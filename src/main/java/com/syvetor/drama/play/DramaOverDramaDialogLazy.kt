/*
 * Builds the DramaOverDramaDialog with the play screen as its owner.
 */
package com.syvetor.drama.play

/**
 * DramaPlayActivity 懒加载属性的初始化
 */
internal object DramaOverDramaDialogLazy {
    internal operator fun DramaPlayActivity.invoke() = DramaOverDramaDialog(
        this,
    )
}
