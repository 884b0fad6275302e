/*
 * Returns the cover_riv child of itemView typed as RoundImageView. Each invoke runs findViewById
 * again, with no stored result.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R

internal class InnerBuyDramaHolderCoverRivLambda(private val itemView: View) :
    () -> RoundImageView {

    override operator fun invoke(): RoundImageView = itemView.findViewById(R.id.cover_riv)
}
