/*
 * Finds the play screen's DramaBalanceView by id once the layout is set.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

/**
 * DramaPlayActivity 懒加载属性的初始化
 */
internal object DramaBalanceViewLazy {
    internal operator fun DramaPlayActivity.invoke() =
        findViewById<DramaBalanceView>(R.id.drama_balance_view)
}
