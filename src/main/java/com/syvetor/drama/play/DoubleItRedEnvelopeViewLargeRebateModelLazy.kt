/*
 * Finds the RadarRedPacketsView under double_it_red_envelope_view2; the layout must already be
 * set.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

/**
 * DramaPlayActivity 懒加载属性的初始化
 */
internal object DoubleItRedEnvelopeViewLargeRebateModelLazy {
    internal operator fun DramaPlayActivity.invoke() =
        findViewById<RadarRedPacketsView>(R.id.double_it_red_envelope_view2)
}
