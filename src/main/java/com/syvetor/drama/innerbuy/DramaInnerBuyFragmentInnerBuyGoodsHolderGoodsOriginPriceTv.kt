/*
 * Each invocation finds goods_origin_price_tv in the held item view and returns it as a TextView,
 * with no caching.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

internal class DramaInnerBuyFragmentInnerBuyGoodsHolderGoodsOriginPriceTv (private val itemView: View) : () -> TextView {
	override fun invoke(): TextView {
		return itemView.findViewById(R.id.goods_origin_price_tv)
	}
}
