/*
 * Drives a drama home screen. When the view is created it shows a loading cover and asks
 * HomePresenter for drama groups ranked by heat; each onResume asks it for the watch history. The
 * presenter answers through the HomeCallback methods: the heat groups rebuild the tabs and a
 * ViewPager2 of DramaHomeDetailFragmentB pages, and the history fills a horizontal recent-watch
 * list. Pull-to-refresh sets a flag that the next callback clears by finishing the refresh header.
 * Bound list holders are kept in a shared list so that scroll-stop and resume events can be passed
 * on to them.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaTypeGroup
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.CommonEventTracker
import unnamed.DramaTracker
import unnamed.StatusBarUtils

/**
 * Acts as the presenter's view through two interfaces: HomeLoadingView lets it show and hide the
 * page loading cover, and HomeCallback delivers data results. The user-level, balance, bind and
 * mode callbacks are left empty.
 */
class DramaHomeFragmentB : BasePresenterFragment<HomePresenter>(), HomeCallback, HomeLoadingView {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each view getter runs findViewById on the current view at every access. Each is null before
     * the view exists and after it is destroyed, which is why every use goes through ?. calls.
     */
    private val refreshLayout get() = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    private val searchIcon get() = view?.findViewById<View>(R.id.search_icon_v)
    private val recentWatchTitleTv get() = view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView get() = view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
    private val dramaViewPager get() = view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    private val tabLayout get() = view?.findViewById<TabLayout>(R.id.drama_tab_layout)
    private val pageLoadingView get() = view?.findViewById<View>(R.id.page_loading)
    private val dramaBalanceView
        get() = view?.findViewById<DramaBalanceView>(
            R.id.drama_balance_view
        )

    /**
     * Backs the recent-watch adapter, so each change to this list is followed by a matching notify
     * call on recentWatchAdapter.
     */
    private val recentWatchList = mutableListOf<DramaProgress>()
    /**
     * The same list object is handed to every detail fragment as its dramaList, so the clear and
     * addAll in allDramaListByHeatTypeCallback change what those pages read.
     */
    internal val dramaListByHeatList = mutableListOf<DramaTypeGroup>()
    /**
     * Detail pages keyed by tab position and looked up by getCacheFragment.
     */
    private var fragments = HashMap<Int, DramaHomeDetailFragmentB>()
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? = null
    /**
     * Pixel sizes are read from dimension resources once, when the fragment is constructed; dp73
     * and dp56 are the fixed tab widths used when tabs are not spread by text width.
     */
    private val dp73 = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_73)
    private val dp56 = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_56)
    private val dp49 = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_49)
    /**
     * True only while a user pull-to-refresh is pending, so checkRefresh finishes the header only
     * for refreshes the user started.
     */
    private var isRefresh: Boolean = false

    /**
     * Holders that are currently created or bound. Scroll-stop and onResume events are forwarded
     * to every entry.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment_b
    }

    /**
     * The views are wired before the loading cover is shown, and the request is made last, so the
     * callbacks find the adapter and listeners in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }

    /**
     * Setting the presenter's view to this fragment is what routes the presenter's results back
     * into the callbacks below.
     */
    override fun newBasePresenter(): HomePresenter {
        presenter = HomePresenter()
        presenter.view = this
        return presenter
    }

    private fun initView() {
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A pull reloads the heat groups and sets isRefresh so that the next data callback calls
        // finishRefresh.
        refreshLayout?.setOnRefreshListener { requestData();isRefresh = true }
        searchIcon?.setOnClickListener {
            CommonEventTracker.trackStartup()
            // The search screen is opened only while the fragment is attached to an activity; the
            // click is tracked in either case.
            val act = activity
            if (act != null) {
                DramaSearchActivity.startActivity(act)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initRecentWatchRecyclerView()

        // Pushes the balance view below the status bar by setting its top margin to the status bar
        // height.
        dramaBalanceView?.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                StatusBarUtils.getStatusBarHeight((activity as Activity?))
            it.requestLayout()
        }

    }

    private fun requestData() {
        presenter.loadAllDramaListByHeat()
    }

    /**
     * Finishes the refresh header and clears the flag. Both data callbacks call it, so whichever
     * result arrives first ends the pull animation.
     */
    private fun checkRefresh(){
        if(isRefresh){
            refreshLayout?.finishRefresh()
            isRefresh=false
        }
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaProgress>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()

        // Skips the update when the first item matches in both dramaId and totalEpisodes. For
        // example, if the old and new first items are both drama 42 with 30 episodes, the list is
        // left as is, even if later items differ.
        if (dramaList.isNotEmpty() && recentWatchList.size > 0) {
            if (recentWatchList[0].dpDrama.dramaId == dramaList[0].dpDrama.dramaId && recentWatchList[0].dpDrama.totalEpisodes == dramaList[0].dpDrama.totalEpisodes) {
                return
            }
        }
        // The old items are reported as removed before the new ones are reported as inserted, so
        // the adapter sees its count drop to zero and then rise to the new size.
        if (recentWatchList.isNotEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }
        // The title and the list are hidden together when the history is empty and shown together
        // otherwise.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the heat groups in place and rebuilds the tabs and pager. Only this callback hides
     * the page loading cover.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaTypeGroup>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()
    }


    private fun initRecentWatchRecyclerView() {
        // Does nothing when the view is absent, and then recentWatchAdapter stays null.
        recentWatchRecyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragment.RecentWatchHolder {
                    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val itemViewHolder = DramaHomeFragment.RecentWatchHolder(itemView)
                    // Each new holder is tracked from creation and given the list it lives in.
                    pageItemViewHolder.add(itemViewHolder)
                    itemViewHolder.recyclerView = rv
                    return itemViewHolder
                }

                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    // A recycled holder stops receiving scroll-stop and resume events.
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps a single entry per holder and moves the freshly
                    // bound one to the end.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Forwards onScrollStop only on a change into the idle state. Moving from
                    // dragging to settling to idle fires it once, and a repeated idle report does
                    // not. The last state starts at -1, so the very first idle report also fires
                    // it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                            for (itemVh in pageItemViewHolder) {
                                itemVh.onScrollStop()
                            }
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            rv.adapter = recentWatchAdapter
            rv.setHasFixedSize(true)
            rv.addItemDecoration(
                SpaceItemDecoration(
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_8),
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_12),
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_8)
                )
            )
        }
    }

    private fun initTabLayout() {
        tabLayout?.let {
            val size = dramaListByHeatList.size
            // Adds one empty tab per heat group; the text and custom view are set later by the
            // TabLayoutMediator.
            for (index in 0 until size) {
                val newTab = it.newTab()
                newTab.view.setOnLongClickListener { true }
                newTab.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                it.addTab(newTab)
            }
        }
        dramaViewPager?.let {
            // Keeps one page on each side of the current page created.
            it.offscreenPageLimit = 1
            // Pages are created through getCacheFragment, and the page count follows the live size
            // of dramaListByHeatList.
            it.adapter = object : FragmentStateAdapter(this@DramaHomeFragmentB) {
                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }
            }
        }

        // Tab sizing and the mediator are set up only when both views exist, so the !! uses below
        // rely on this check.
        if (tabLayout != null && dramaViewPager != null) {
            val size = dramaListByHeatList.size
            val dpWidth = tabLayout?.width ?: 0
            var averageTabWidth = 0
            var tabTextWidth = 0f
            // With few tabs, spread the free width evenly as left margins between tab texts
            if (size <= 5) {
                val tabTextSize = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_15)
                val textPaint = TextPaint()
                textPaint.textSize = tabTextSize.toFloat()
                dramaListByHeatList.forEach {
                    tabTextWidth += textPaint.measureText(it.typeName)
                }
                // The tab bar width minus the total measured text width is shared out per tab. For
                // example, a width of 1000 px, 4 tabs and 200 px of text give (1000 - 200) / 4 =
                // 200 px. If the tab bar has not been measured, its width is 0, the result is not
                // positive, and the fixed widths below are used.
                averageTabWidth = if (size > 0) ((dpWidth - tabTextWidth) / size).toInt() else 0
            }
            TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
                tab.text = dramaListByHeatList[position].typeName
                tab.setCustomView(R.layout.gz_drama_home_tab)
                val tabView = tab.customView
                if (tabView != null) {
                    val tabContentLayout = tabView.findViewById<RelativeLayout>(R.id.tab_content)
                    val underLineView = tabView.findViewById<View>(R.id.line)
                    underLineView.visibility = View.GONE
                    // In the spread layout the first tab wraps its text with no margin, and every
                    // later tab gets averageTabWidth as its left margin.
                    if (size <= 5 && averageTabWidth > 0 && tabTextWidth > 0f) {
                        if (position == 0) {
                            (tabContentLayout.layoutParams as FrameLayout.LayoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            val layoutParams = tabContentLayout.layoutParams as FrameLayout.LayoutParams
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.leftMargin = averageTabWidth
                        }
                    } else {
                        // With more than five tabs, or when the measurement gives nothing usable,
                        // the first tab is left-aligned at dp73 width and the others are centred
                        // at dp56 width.
                        if (position == 0) {
                            val layoutParams = tabContentLayout.layoutParams as FrameLayout.LayoutParams
                            layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                            tabView.layoutParams.width = dp73
                        } else {
                            val layoutParams = tabContentLayout.layoutParams as FrameLayout.LayoutParams
                            layoutParams.gravity = Gravity.CENTER
                            tabView.layoutParams.width = dp56
                        }
                    }
                    tabView.requestLayout()
                }
                // Styles each tab as unselected, except position 0, which is styled as selected.
                updateTabTextView(tab, position == 0)
            }.attach()
            // Keeps the bold text and underline on the selected tab only; reselecting a tab
            // changes nothing.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        updateTabTextView(tab, true)
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        updateTabTextView(tab, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
        }
    }

    /**
     * Uses the custom tab view; tabs without one are left untouched. The text colours come from
     * decoded strings passed to Color.parseColor.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val tabView = tab.customView
        if (tabView != null) {
            if (isSelect) {
                val textView = tabView.findViewById<TextView>(android.R.id.text1)
                val view = tabView.findViewById<View>(R.id.under_line)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(
                    Color.parseColor(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                )
                view.visibility = View.VISIBLE
            } else {
                val textView = tabView.findViewById<TextView>(android.R.id.text1)
                val view = tabView.findViewById<View>(R.id.under_line)
                // INVISIBLE rather than GONE keeps the underline's space, so the tab layout does
                // not shift when the selection changes.
                view.visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(
                    Color.parseColor(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                )
            }
        }
    }

    /**
     * Returns the page stored in fragments for this position. If there is none, it builds a new
     * one from the group's typeName, using "" when that is null, and the position.
     */
    internal fun getCacheFragment(position: Int): Fragment {
        var fragment = fragments[position]
        if (fragment == null) {
            fragment = DramaHomeDetailFragmentB.newInstance(dramaListByHeatList[position].typeName ?: "",position)
            // Gives the page the shared group list rather than a copy.
            fragment.dramaList = dramaListByHeatList
        }
        return fragment
    }
    /**
     * The last scroll state seen by the recent-watch scroll listener. It starts at -1, a value
     * that is not a RecyclerView scroll state.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    override fun getDramaDataTop(): Int {
        // Adds the title's top to the refresh layout's top. Either value falls back to 0 when its
        // view is missing.
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }


    /**
     * The history is reloaded on every resume, so returning from playback refreshes the
     * recent-watch list; each tracked holder is also told the page resumed.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        presenter.loadDramaHistory()
        pageItemViewHolder.forEach {
            it.onResume()
        }
        dramaBalanceView?.reset()
    }

    override fun userLevelCallback(userLevel: Int) {

    }

    override fun balanceInfoCallback(balanceInfo: DramaUserInfo.BalanceInfo) {
    }

    override fun userBindInfoCallback(userIconUrl: String?) {

    }

    override fun userModeCallback(userMode: String?) {
    }

    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val titleTv by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv by lazy { itemView.findViewById<TextView>(R.id.watched_no_tv) }
        val totalNoTv by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }

        @SuppressLint("SetTextI18n")
        override fun onBind(dramaProgress: DramaProgress, position: Int) {
            super.onBind(dramaProgress, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The order is 1-based, so the first card reports order 1.
            moduleOrder = position + 1
            ImageLoader.loadImage(itemView.context, coverRiv, dramaProgress.dpDrama.coverImage)
            titleTv?.text = dramaProgress.dpDrama.dramaTitle
            watchedNoTv?.text =
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + dramaProgress.lastViewNo + "";
            totalNoTv?.text = "" + dramaProgress.dpDrama.totalEpisodes + ""
            itemView.tag = position
            itemView.setOnClickListener {
                // The click reports the 1-based position both to the tracker and to
                // DramaPlayActivity, together with the drama id as a string.
                val pos = position + 1
                DramaTracker.trackExit(dramaProgress, StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), pos)
                if (it != null) {
                    DramaPlayActivity.launchDrama(
                        dramaProgress.dpDrama.dramaId.toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), pos, "", this.itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)

            }
        }
    }
}
