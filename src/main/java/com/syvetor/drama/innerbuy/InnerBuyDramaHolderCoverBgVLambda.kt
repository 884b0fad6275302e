/*
 * Returns the cover_bg_v view from itemView as a plain View, looking it up on every call.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

internal class InnerBuyDramaHolderCoverBgVLambda(private val itemView: View) :
    () -> View {

    override operator fun invoke(): View = itemView.findViewById(R.id.cover_bg_v)
}
