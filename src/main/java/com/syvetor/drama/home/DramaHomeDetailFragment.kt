/*
 * Shows the dramas of one named category in a two-column grid and opens the player when an item is
 * tapped. On view creation the fragment reads the category name from its arguments, builds the
 * list, then either reuses a preset dramaList or asks DramaHomePresenter to load all groups. The
 * presenter's callback keeps only the group whose typeName matches, copies its dramas into the
 * inherited mDramaList and refreshes the adapter. Every live holder is kept in pageItemViewHolder
 * so that resume and scroll-stop events can be passed on to it, and scrolling fades the list
 * background in.
 */
package com.syvetor.drama.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaTypeGroup
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.DramaViewHelper
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.formatNumberSafe
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {
    companion object {
        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Carries the category name in the fragment arguments so that it survives fragment
         * recreation; onViewCreated reads it back under TYPE_NAME.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment {
            val fragment = DramaHomeDetailFragment()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    /**
     * Stays null until initRecyclerView runs, so a refresh requested before then is skipped by the
     * null-safe call.
     */
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    private var mTypeName = ""
    /**
     * When this is set before the view is created, requestData uses it directly and makes no
     * presenter call.
     */
    var dramaList: List<DramaTypeGroup>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing argument leaves the name empty, and the callback then only accepts groups
            // whose typeName is also empty.
            mTypeName = it.getString(TYPE_NAME)?:""
        }
        // The list is set up before any data is requested because requestData can run the callback
        // at once; mAdapter must already exist for notifyDataSetChanged to reach the grid.
        initRecyclerView()
        requestData()
    }

    /**
     * Links presenter and fragment both ways, so loadAllDramaList can report back through
     * allDramaListByHeatTypeCallback.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        return DramaHomePresenter().apply {
            this@DramaHomeDetailFragment.presenter = this
            this.view = this@DramaHomeDetailFragment
        }
    }

    private fun requestData() {
        if(dramaList != null) {
            this.allDramaListByHeatTypeCallback(dramaList!!)
            return
        }
        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        presenter.loadAllDramaList()
    }

    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaTypeGroup>) {
        // Every group is checked, so if two groups share the name, the last one with dramas wins.
        // A matching group with a null or empty list leaves the current items in place.
        dramaList.forEach {
            if(it.typeName == mTypeName) {
                if(!it.dramas.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(it.dramas)
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The scroll distance, in pixels, over which the background goes from transparent to opaque.
     */
    private val gradientHeight = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_584)
    /**
     * Looked up again on each access; it is null before the view exists or after it is destroyed.
     */
    private val mRecyclerView: RecyclerView?
        get() = view?.findViewById(R.id.recycler_view)

    /**
     * A running total of vertical scroll deltas, used as the scroll position for the fade.
     */
    private var recyclerViewScrollY = 0
    private fun initRecyclerView() {
        mRecyclerView?.let { recyclerView ->
            val layoutManager = getGridLayoutManager(2)
            // Two columns, with spacing taken from pixel dimensions.
            val space = GridSpaceItemDecoration(2,
                DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_10),
                DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_4),
                DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_12),
                DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_12))
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(space)
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    // The view type comes from the base class, which decides which positions show
                    // the case-number item instead of a drama card.
                    val holder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail, parent, false)
                        DramaHolder(view)
                    }
                    // Each new holder is registered so it receives onResume and onScrollStop.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = recyclerView
                    return holder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    // Recycled holders are dropped so they stop getting page events until they are
                    // bound again.
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolder) {
                        holder.onBind(mDramaList[position], mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position], position)
                    }
                    // Removing before adding moves the holder to the end of the list and keeps it
                    // from being listed twice.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }

            recyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a change into idle counts. Because the stored state starts at -1, the
                    // first idle report also notifies the holders, while repeated idle reports do
                    // not.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    this@DramaHomeDetailFragment.recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerViewScrollY += dy
                    // Fade the list background in over the first gradientHeight pixels of scrolling
                    val alpha = if(recyclerViewScrollY <= gradientHeight) {
                        // Integer math: with gradientHeight 500 and a scroll of 250, alpha is
                        // 250*255/500 = 127.
                        recyclerViewScrollY * 255 / gradientHeight
                    } else {
                        255
                    }

                    LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha)
                    recyclerView.background?.alpha = alpha
                }
            })
            // Starts fully transparent to match a scroll position of zero.
            mRecyclerView?.background?.alpha = 0
            recyclerView.adapter = mAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log(MY_TAG, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Forwards resume to the holders that are still attached, which were tracked through
        // creation, binding and recycling.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    /**
     * Initialized when the fragment is constructed, so it exists before any adapter or lifecycle
     * callback uses it.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Inner, so that its click handler can read the fragment's mTypeName.
     */
    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {
        // Each view is looked up once on first use and then cached for the holder's lifetime.
        val coverRiv by lazy {
            itemView.findViewById<ImageView>(R.id.cover_riv)
        }
        val hotTv by lazy {
            itemView.findViewById<TextView>(R.id.hot_tv)
        }
        val noV by lazy {
            itemView.findViewById<View>(R.id.no_v)
        }
        val tipTv by lazy {
            itemView.findViewById<TextView>(R.id.tip_tv)
        }
        val titleTv by lazy {
            itemView.findViewById<TextView>(R.id.title_tv)
        }
        val descTv by lazy {
            itemView.findViewById<TextView>(R.id.desc_tv)
        }

        fun onBind(drama: DramaProgress, typeName: String, position: Int) {
            super.onBind(drama ,position)
            // The module name and the 1-based order are set for this position on each bind.
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = position + 1
            if (position < 3) {
                noV?.background
            }
            noV?.run {
                // The badge depends on the item's position in the grid.
                DramaViewHelper.applyBadge(noV, position)
            }
            tipTv?.run {
                val gzType = drama.gzType
                val tipText = drama.dpDrama.dramaType
                // The tip is built from the drama's gzType and its dramaType text.
                DramaViewHelper.bindTypeTip(tipTv, gzType, tipText)
            }
            ImageLoader.load(itemView.context, coverRiv, drama.dpDrama.coverImage)
            hotTv?.text = drama.heatNum.formatNumberSafe()
            titleTv?.text = drama.dpDrama.dramaTitle
            descTv?.text = drama.dpDrama.description
            // The listener captures this bind's drama and position; rebinding replaces it. The tap
            // first calls DramaTracker, then launches the player with the id as a string and the
            // 1-based position, then reports the click to Sensors Analytics.
            itemView.setOnClickListener {
                DramaTracker.trackExit(drama, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                it?.run {
                    DramaPlayActivity.launchDrama("${drama.dpDrama.dramaId}", mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1, "", itemView.context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Holds the previous scroll state so the listener can spot a change into idle; it starts at
     * -1, which no scroll state uses.
     */
    protected var recyclerViewOnScrollStateChangedLastState = -1
}
