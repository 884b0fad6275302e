/*
 * Returns the time_tv TextView from itemView. Each invoke searches the view tree again; nothing is
 * cached here.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

internal class InnerBuyCommentHolderTimeTvLambda(private val itemView: View) :
    () -> TextView {

    override operator fun invoke(): TextView = itemView.findViewById(R.id.time_tv)
}
