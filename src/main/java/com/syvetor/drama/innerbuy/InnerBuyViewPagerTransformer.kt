/*
 * Scales ViewPager2 pages by their distance from the center, shrinking neighbours to 70 percent
 * and growing each page to full size as it reaches the middle. The pivot sits on the edge that
 * faces the center page, so shrunken pages stay against it.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformer : ViewPager2.PageTransformer {
    private val mMinScale = 0.7f

    private val mDefaultScale = 1.0f

    override fun transformPage(page: View, position: Float) {
        val width = page.width
        // Pivots are reset to the center on every call, and then each branch moves pivotX to an
        // edge.
        page.pivotY = (page.height / 2).toFloat()
        page.pivotX = (width / 2).toFloat()
        // Pages more than one slot to the left hold the minimum scale, pinned on their right edge.
        if (position < -1) {
            page.scaleX = mMinScale
            page.scaleY = mMinScale
            page.pivotX = width.toFloat()
        } else if (position <= 1) {
            if (position < 0) {
                // Linear in position: at -1 the factor is 0.7, at -0.5 it is 0.7 + 0.3 * 0.5 =
                // 0.85, and at 0 it is 1.0.
                val scaleFactor = mMinScale + (mDefaultScale - mMinScale) * (1 + position)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.pivotX = width.toFloat()
            } else {
                // Mirrors the left side: position 0.5 gives 0.85 and position 1 gives 0.7,
                // pivoting on the left edge toward the center page.
                val scaleFactor = mMinScale + (mDefaultScale - mMinScale) * (1 - position)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.pivotX = 0f
            }
        } else {
            // Pages more than one slot to the right stay at the minimum scale, pinned on their
            // left edge.
            page.pivotX = 0f
            page.scaleX = mMinScale
            page.scaleY = mMinScale
        }
    }
}
