/*
 * Returns the item_bg_cl child of itemView typed as ConstraintLayout. The lookup repeats on every
 * invoke, and no reference is kept between calls.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvetor.drama.R

internal class InnerBuyGoodsHolderItemBgClLambda(private val itemView: View) :
    () -> ConstraintLayout {

    override operator fun invoke(): ConstraintLayout = itemView.findViewById(R.id.item_bg_cl)
}
