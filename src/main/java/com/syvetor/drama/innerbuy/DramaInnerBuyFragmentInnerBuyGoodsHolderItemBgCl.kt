/*
 * Each invocation repeats the findViewById lookup of item_bg_cl in the held item view and returns
 * it as a ConstraintLayout.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvetor.drama.R

internal class DramaInnerBuyFragmentInnerBuyGoodsHolderItemBgCl (private val itemView: View) : () -> ConstraintLayout {
	override fun invoke(): ConstraintLayout {
		return itemView.findViewById(R.id.item_bg_cl)
	}
}
