/*
 * Shows one drama category as a two-column grid of cards on the home screen. The category name and
 * order come from the arguments written by newInstance. The view either reuses a preset dramaList
 * or asks DramaHomePresenter to load all groups, and allDramaListByHeatTypeCallback copies the
 * matching group's dramas into the adapter's list. Holders that are created and bound are kept in
 * pageItemViewHolder, so resume and scroll-stop events can be passed on to them. In the first
 * category (order 0), the first card shows a light animation for new users; a click, a
 * NewUserAnimatorEvent or rebinding the holder elsewhere stops it.
 */
package com.syvetor.drama.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaTypeGroup
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SuccessMovieTicketDramaDialog2
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.DramaFlagCache
import com.syvetor.drama.util.DramaViewHelper
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.view.LightAnimatorView
import com.syvetor.vipgift.StringDecoder
import java.util.Objects
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaTracker
import unnamed.NewUserAnimatorEvent
import unnamed.ViewPosition

/** 首页 戏剧列表 UI B */
class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {
    /**
     * Running sum of the vertical scroll deltas from onScrolled; it drives the background alpha.
     */
    private var recyclerViewScrollY = 0
    /**
     * Looked up on each access, so it is null whenever the fragment has no view.
     */
    private val mRecyclerView: RecyclerView?
        get() = view?.findViewById(R.id.recycler_view)

    /**
     * When set before the view is created, requestData uses it directly instead of asking the
     * presenter to load.
     */
    var dramaList: List<DramaTypeGroup>? = null
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    private var mTypeOrder = 0
    private var mTypeName = ""
    /**
     * Holders that are created or bound and not yet recycled; onResume and scroll-stop
     * notifications are passed to each of them.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Last scroll state seen. It starts at -1 so the first settle into idle also counts as a stop.
     */
    protected var recyclerViewOnScrollStateChangedLastState = -1
    /**
     * Scroll distance in pixels over which the list background fades from transparent to opaque.
     */
    private val gradientHeight = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_584)

    companion object {
        // Bundle key for the category name, read in onViewCreated.
        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Bundle key for the category order, read in onViewCreated.
        @JvmField
        val TYPE_ORDER = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Log tag used in onResume.
        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Stores the category name and order in the fragment arguments, which Android keeps across
        // fragment recreation, so onViewCreated can read them back.
        fun newInstance(name: String, order: Int): DramaHomeDetailFragmentB {
            val fragment = DramaHomeDetailFragmentB()

            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
            bundle.putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), order)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts from attach to detach, so events can arrive while there is no view;
        // mRecyclerView is then null and the handler does nothing.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only the first category shows the new-user animation, and only on the card at adapter
     * position 0, so that single holder is the one stopped here. It runs on the main thread
     * because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopNewUserAnimator(event: NewUserAnimatorEvent) {
        if (mTypeOrder == 0) {
            val holder = mRecyclerView?.findViewHolderForAdapterPosition(0)
            (holder as? DramaHolderB)?.stopNewUserAnimator()
        }
    }

    override fun layoutResID() = R.layout.gz_drama_home_detail_fragment

    /**
     * Links presenter and fragment both ways before returning, so the presenter can call back into
     * allDramaListByHeatTypeCallback.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        return DramaHomePresenter().apply {
            presenter = this
            this.view = this@DramaHomeDetailFragmentB
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Without arguments the name stays empty and the order stays 0, which makes this
            // fragment behave as the first category.
            mTypeName = bundle.getString(TYPE_NAME) ?: ""
            mTypeOrder = bundle.getInt(TYPE_ORDER, 0)
        }
        // The adapter is created before data is requested, because the callback only notifies
        // mAdapter when it is non-null.
        initRecyclerView()
        requestData()
    }

    private fun requestData() {
        if (dramaList != null) {
            this.allDramaListByHeatTypeCallback(dramaList!!)
        } else {
            LogUtils.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )

            // Results come back through allDramaListByHeatTypeCallback.
            presenter.loadAllDramaList()
        }
    }

    /**
     * Scans every group for the one whose typeName equals mTypeName; Objects.equals also treats
     * two nulls as equal. A matching group with null or empty dramas leaves the current list
     * untouched. If several matching groups have data, each one replaces the list in turn, so the
     * last one is shown.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaTypeGroup>) {
        for (item in dramaList) {
            if (Objects.equals(item.typeName, mTypeName)) {
                if (!item.dramas.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(item.dramas)
                    // Runs on the refreshed list before the adapter is told to redraw.
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initRecyclerView() {
        mRecyclerView?.apply {
            // Two columns; the decoration is given the same span count of 2 along with its spacing
            // values.
            layoutManager = getGridLayoutManager(2)
            addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_10),
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_4),
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_12),
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_12)
                )
            )
        }?.also { recycler ->
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                // View types come from the base class. isHolderTypeCaseNumber selects the
                // case-number holder, and every other type gets a DramaHolderB card.
                override fun getItemViewType(position: Int) = getRecyclerViewItemViewType(position)
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    val holder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolderB(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.gz_drama_holder_home_detail_b,
                                parent,
                                false
                            )
                        )
                    }
                    // Each new holder is tracked and given the RecyclerView, which DramaHolderB
                    // uses on click to find the card at position 0.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = recycler
                    return holder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    // Recycled holders stop receiving resume and scroll-stop calls.
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount() = mDramaList.size

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolderB) {
                        // Cards also need the category name for their module name; other holders
                        // use the base bind.
                        holder.onBind(mDramaList[position], mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position], position)
                    }
                    // Removing and then adding keeps a holder listed once even when it is bound
                    // many times, and moves it to the end.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }
            recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only on the move into idle, so repeated idle reports do not call
                    // onScrollStop twice.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerViewScrollY += dy

                    // Alpha grows linearly with scroll and is capped at 255. With gradientHeight
                    // 1000 and 400 pixels scrolled, 400 * 255 / 1000 gives 102 after integer
                    // division.
                    val alpha = if (recyclerViewScrollY > gradientHeight) {
                        255
                    } else {
                        recyclerViewScrollY * 255 / gradientHeight
                    }

                    LogUtils.log(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ),
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + recyclerViewScrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight + StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + alpha
                    )
                    // Takes effect only when the RecyclerView has a background drawable; without
                    // one, the call is skipped.
                    recyclerView.background?.alpha = alpha
                }
            })
            // Starts fully transparent to match a recyclerViewScrollY of 0.
            mRecyclerView?.background?.alpha = 0
            recycler.adapter = mAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log(
            MY_TAG, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Passes the resume to every tracked holder so a first-card animation can be checked
        // again.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    /**
     * Inner class so it can read the fragment's mTypeOrder and mTypeName.
     */
    inner class DramaHolderB(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Each view is looked up once, on first use, and then cached for the life of the holder.
         */
        val coverRiv by lazy {
            itemView.findViewById<ImageView>(R.id.cover_riv)
        }
        val noV by lazy {
            itemView.findViewById<View>(R.id.no_v)
        }
        val getMoneyDescTv by lazy {
            itemView.findViewById<TextView>(R.id.get_money_desc_tv)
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

        /**
         * Created on the first start and kept for reuse; null means this holder has never shown
         * the animation.
         */
        var lightAnimatorView: LightAnimatorView? = null

        fun onBind(item: DramaProgress, typeName: String, position: Int) {
            super.onBind(item, position)

            // Module order is 1-based: adapter position 0 becomes 1, matching the position + 1
            // passed on click.
            moduleName = "${typeName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            moduleOrder = position + 1

            if (position < 3) {
                noV?.background
            }
            // The badge helper receives the 0-based position.
            noV?.let {
                DramaViewHelper.applyBadge(it, position)
            }
            tipTv?.let {
                DramaViewHelper.bindTypeTip(
                    it,
                    item.gzType,
                    item.dpDrama.dramaType
                )
            }
            ImageLoader.load(itemView.context, coverRiv, item.dpDrama.coverImage)
            titleTv?.text = item.dpDrama.dramaTitle
            descTv?.text = item.dpDrama.description

            // The listener is replaced on every bind, so it always captures the current item and
            // position.
            itemView.setOnClickListener {
                DramaTracker.trackExit(item, "$mTypeName" + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                it?.apply {
                    DramaPlayActivity.launchDrama(item.dpDrama.dramaId.toString(), "$mTypeName" + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1 , "", itemView.context)
                }

                // 判断是否是第一个，如果是第一个的话，停止动画
                if (mTypeOrder == 0) {
                    // Looks up the first card through the RecyclerView set in onCreateViewHolder,
                    // because the clicked card may be a different one.
                    val holder = recyclerView?.findViewHolderForAdapterPosition(0)
                    (holder as? DramaHolderB)?.stopNewUserAnimator()
                }

            }

            // The text is set when the rate value arrives. It is the drama rate times that value,
            // converted with toInt, which drops any fraction; a floating-point product of 2.5 and
            // 3 would show 7.
            DramaDataCenter.getDataCenter().getRechargeRate {
                getMoneyDescTv?.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${(item.dpDrama.rate.times(it)).toInt()}" + ""
            }

            // Runs on every bind, so a recycled holder that once showed the animation is turned
            // off when it is bound to another position.
            checkNewUserAnimator(position)
        }

        /**
         * Rechecks only while the overlay is visible, so holders that never animated do no work.
         */
        override fun onResume() {
            super.onResume()
            if (mTypeOrder == 0) {
                // 动画显示中时重新检查一次，避免以前的动画停止住了
                if (lightAnimatorView?.visibility == View.VISIBLE) {
                    DramaFlagCache.fetchFlagWithMode { isNewUser, _ ->
                        if (isNewUser) {
                            startNewUserAnimator()
                        } else {
                            stopNewUserAnimator()
                        }
                    }
                }
            }
        }

        /**
         * In any category other than the first, nothing happens here.
         */
        private fun checkNewUserAnimator(position: Int) {
            if (mTypeOrder == 0) {
                if (position == 0) {
                    DramaFlagCache.fetchFlagWithMode { isNewUser, type ->
                        if (isNewUser) {
                            startNewUserAnimator()

                            // For flag type 2, the card's view and an 8dp dimension are posted as
                            // a ViewPosition event.
                            if (type == 2) {
                                LogUtils.log(
                                    StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    ), StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    )
                                )
                                EventBus.getDefault()
                                    .post(
                                        ViewPosition(itemView,
                                            DimensionUtils.getDimension2(R.dimen.gz_dp_8).toInt()
                                        )
                                    )
                            }
                        } else {
                            // A user who is not new gets no animation, and any overlay already
                            // showing is hidden.
                            stopNewUserAnimator()
                        }
                    }
                } else {
                    // 不是第一个，就不需要显示动画了
                    stopNewUserAnimator()
                }
            }
        }

        fun startNewUserAnimator() {
            // The overlay is added only once and fills the card, since -1 is MATCH_PARENT for both
            // sides; this cast requires itemView to be a ViewGroup.
            if (lightAnimatorView == null) {
                LightAnimatorView(itemView.context).let {
                    lightAnimatorView = it
                    (itemView as ViewGroup).addView(lightAnimatorView, ViewGroup.LayoutParams(-1, -1))
                }
            }
            lightAnimatorView?.apply {
                visibility = View.VISIBLE
                startLightAnimation()
            }
        }

        /**
         * Does nothing if no overlay was ever created. The overlay is hidden, not removed, so
         * startNewUserAnimator can reuse it.
         */
        fun stopNewUserAnimator() {
            lightAnimatorView?.apply {
                stopLightAnimation()
                visibility = View.GONE
            }
        }
    }


    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(activity!!, R.color.color_ffffff).apply {
            setCancelable(false)
        }
    }
    private val loadingV2DialogHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {

        }
    }

    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    private val successMovieTicketDramaDialog2 by lazy {
        SuccessMovieTicketDramaDialog2(activity!!)
    }
}
