/*
 * Provides grid-list helpers for drama home detail screens that can end with a full-width
 * case-number row. When the config provider enables it, checkCaseNumberItemAdd appends a
 * placeholder DramaProgress to mDramaList. The last position is then reported as the case-number
 * view type, and the span lookup gives it the whole row. For that type, an adapter can inflate
 * DramaCaseNumberHolder through getDramaCaseNumberHolder.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.CaseNumberHelper
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

abstract class BaseDramaHomeDetailFragment : BasePresenterFragment<DramaHomePresenter>(),
    DramaHomeView {
    /**
     * When the case-number flag is on and the placeholder has been added, the last entry is that
     * placeholder and not a real drama.
     */
    val mDramaList: MutableList<DramaProgress> = ArrayList<DramaProgress>()
    val holderTypeDefault = 1
    val holderTypeCaseNumber = 2

    /**
     * Call this after the real items are in the list, because the placeholder must be last;
     * calling it twice adds two placeholders.
     */
    fun checkCaseNumberItemAdd() {
        if (ComponentProvider.getInstance().getConfigProvider().isCaseNumberEnabled()) {
            mDramaList.add(DramaProgress())
        }
    }

    /**
     * With the flag on and five items, position 4 gives holderTypeCaseNumber and positions 0 to 3
     * give holderTypeDefault; an empty list never gives the case-number type.
     */
    fun getRecyclerViewItemViewType(position: Int): Int {
        return if (ComponentProvider.getInstance().getConfigProvider().isCaseNumberEnabled()) {
            if (mDramaList.size > 0 && mDramaList.size - 1 == position) {
                holderTypeCaseNumber
            } else {
                holderTypeDefault
            }
        } else {
            holderTypeDefault
        }
    }

    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }

    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder {
        val dramaHolderDefalt = LayoutInflater.from(parent.context)
            .inflate(R.layout.gz_drama_holder_home_detail_case_number, parent, false)
        return DramaCaseNumberHolder(dramaHolderDefalt)
    }

    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        if (ComponentProvider.getInstance().getConfigProvider().isCaseNumberEnabled()) {
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The list size is read on each call, so later changes to mDramaList are
                    // followed. With spanCount 3 and seven items, position 6 spans 3 columns and
                    // every other position spans 1.
                    return if (mDramaList.size > 0 && mDramaList.size - 1 == position) {
                        gridLayoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        }
        return gridLayoutManager
    }

    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView) {
        val caseNumberTv by lazy {
            itemView.findViewById<TextView>(R.id.case_number_tv)
        }

        override fun onBind(drama: DramaProgress, i: Int) {
            super.onBind(drama, i)
            // The text is set only when the helper delivers the case number, wrapped in a decoded
            // prefix and suffix.
            CaseNumberHelper.getInstance().getCaseNumber { s: String ->
                caseNumberTv?.apply {
                    text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$s${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                    setOnClickListener {
                        CaseNumberHelper.getInstance().onCaseNumberClick()
                        // Reports the click to Sensors analytics after the helper has handled it.
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }
        }
    }
}
