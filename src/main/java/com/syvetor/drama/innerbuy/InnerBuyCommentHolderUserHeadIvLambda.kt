/*
 * Returns the user_head_iv ImageView from itemView. The lookup runs on every invoke, with no
 * caching here.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.ImageView
import com.syvetor.drama.R

internal class InnerBuyCommentHolderUserHeadIvLambda(private val itemView: View) :
    () -> ImageView {

    override operator fun invoke(): ImageView = itemView.findViewById(R.id.user_head_iv)
}
