/*
 * Returns the goods_price_tv TextView from itemView. Every invoke searches the view tree again
 * rather than reusing a result.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

internal class InnerBuyGoodsHolderGoodsPriceTvLambda(private val itemView: View) :
    () -> TextView {

    override operator fun invoke(): TextView = itemView.findViewById(R.id.goods_price_tv)
}
