/*
 * Builds a drama home screen: a pull-to-refresh page with a search entry, balance and withdraw
 * controls, a user level badge, a horizontal recent-watch strip and a tab bar paired with a
 * ViewPager2 of per-type detail pages. HomePresenter does the loading, started from onViewCreated,
 * the refresh listener and onResume, and it replies through the HomeCallback methods. Each
 * callback that ends a load calls checkRefresh, so the refresh header closes on the first reply
 * after a pull. The fragment is registered with EventBus while its view exists, so balance refresh
 * events reload the balance.
 */
package com.syvetor.drama.home

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaTypeGroup
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.web.DramaWindowHolder
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BalanceRefreshEvent
import unnamed.ChannelGuard
import unnamed.CommonEventTracker
import unnamed.DramaTracker
import unnamed.GlideRequestManagers

class DramaHomeFragment : BasePresenterFragment<HomePresenter>(), HomeCallback, HomeLoadingView {

    /**
     * Log tag shared by the debug log calls below.
     */
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each view property here is a getter that calls findViewById on every read, so it gives null
     * while the fragment has no view and never holds a reference to a destroyed view.
     */
    private val refreshLayout
        get() = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    /**
     * Set by the pull-to-refresh listener; checkRefresh clears it after finishing the refresh, so
     * only the first callback after a pull closes the header.
     */
    private var isRefresh = false
    private val searchLl
        get() = view?.findViewById<LinearLayout>(R.id.search_ll)
    private val amountTv
        get() = view?.findViewById<TextView>(R.id.amount_tv)
    private val recentWatchTitleTv
        get() = view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView
        get() = view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
    /**
     * Created in initRecentWatchRecyclerView and null before that, so notify calls on it are
     * null-safe.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolder>? = null
    private val dramaViewPager
        get() = view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    private val tabLayout
        get() = view?.findViewById<TabLayout>(R.id.drama_tab_layout)
    private val withdrawTv
        get() = view?.findViewById<TextView>(R.id.withdraw_tv)
    private val pageLoadingView
        get() = view?.findViewById<View>(R.id.page_loading)
    private val userLevelCl
        get() = view?.findViewById<ViewGroup>(R.id.user_level_cl)
    private val userHeadIv
        get() = view?.findViewById<ImageView>(R.id.user_head_iv)
    private val userLevelNumTv
        get() = view?.findViewById<TextView>(R.id.user_level_num_tv)

    /**
     * Backing list of recentWatchAdapter; every change to it is paired with a matching
     * notifyItemRange call in dramaListHistoryCallback.
     */
    private val recentWatchList = mutableListOf<DramaProgress>()
    /**
     * One entry per tab and ViewPager page; the same list object is handed to each detail fragment
     * in getCacheFragment.
     */
    internal val dramaListByHeatList = mutableListOf<DramaTypeGroup>()
    private var fragments = hashMapOf<Int, DramaHomeDetailFragment>()
    /**
     * Widths for the first, middle and last custom tab views, applied in the TabLayoutMediator
     * callback.
     */
    private val dp80 = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_80)
    private val dp69 = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_69)
    private val dp49 = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_49)
    /**
     * Recent-watch holders that get onResume and onScrollStop calls; they are added on create and
     * bind and removed on recycle.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Starts at -1, which is not SCROLL_STATE_IDLE, so the first switch to idle already notifies
     * holders.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1
    /**
     * Kept so the previous mediator can be detached before initTabLayout builds a new one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    /**
     * Registering before the first request lets events arrive from the start; the loading overlay
     * shown here is hidden by allDramaListByHeatTypeCallback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        showLoading()
        requestData()
    }

    /**
     * Unregisters before the view is torn down, pairing with the register call in onViewCreated so
     * no event handler runs without a view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Points the presenter back at this fragment so its results reach the callback methods below.
     */
    override fun newBasePresenter(): HomePresenter {
        presenter = HomePresenter()
        presenter.view = this
        return presenter
    }

    private fun initView() {
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // Reloads user mode and the heat lists and sets the flag that checkRefresh later clears.
        refreshLayout?.setOnRefreshListener {
            requestData()
            this.isRefresh = true
        }
        searchLl?.setOnClickListener { view ->
            CommonEventTracker.trackStartup()
            activity?.let {
                DramaSearchActivity.startActivity(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Login runs unless there is an activity, ChannelGuard reports it blocked and the app
        // channel equals the decoded value; in that case only a log line is written.
        userLevelCl?.setOnClickListener { view ->
            var needLogin = true
            activity?.let { activity ->
                val channel = ComponentProvider.getInstance().getBasisProvider().getAppInfo().getChannel()
                if (ChannelGuard.isBlocked(activity)
                    && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel
                ) {
                    LogUtils.logI(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    needLogin = false
                }
            }
            if (needLogin) {
                presenter.login()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The user mode arrives through a callback; with the secondary tag the window holder
        // opens, otherwise the DramaUrls entry does. Click tracking runs at once, not after the
        // callback.
        withdrawTv?.setOnClickListener { view ->
            DramaDataCenter.getInstance().requestUserMode {
                if (DramaDataCenter.getInstance().hasSecondaryTag(it)) {
                    activity?.let { activity ->
                        DramaWindowHolder.getInstance().open(activity)
                    }
                } else {
                    DramaUrls.openEntry(activity)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        initRecentWatchRecyclerView()
    }

    /**
     * Only user mode and the heat lists load here; balance, history, user and level load in
     * onResume.
     */
    private fun requestData() {
        presenter.observeUserMode()
        presenter.loadAllDramaListByHeat()
    }

    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            this.isRefresh = false
        }
    }

    /**
     * Keeps the current list when the first item of both lists has the same dramaId and version,
     * even if later items differ. Otherwise it removes all old rows and inserts the new ones, for
     * example three old items and two new ones give notifyItemRangeRemoved(0, 3) then
     * notifyItemRangeInserted(0, 2). checkRefresh still runs when the early return is taken.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaProgress>) {
        LogUtils.logD(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        if (dramaList.isNotEmpty()) {
            if (recentWatchList.size > 0) {
                if (recentWatchList[0].dpDrama.dramaId == dramaList[0].dpDrama.dramaId
                    && recentWatchList[0].dpDrama.version == dramaList[0].dpDrama.version
                ) {
                    return
                }
            }
        }
        // Clearing before notifying removal keeps the adapter count equal to the list size when
        // RecyclerView applies the change.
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
        // An empty reply empties the list and hides both the title and the strip.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * The level badge shows only when the user mode has the secondary tag; a null mode is passed
     * to hasSecondaryTag unchanged.
     */
    override fun userModeCallback(userMode: String?) {
        if (DramaDataCenter.getInstance().hasSecondaryTag(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = userLevel.toString()
    }

    /**
     * A null or empty URL shows the default drawable; any other URL loads through Glide with a
     * circle crop.
     */
    override fun userBindInfoCallback(userIconUrl: String?) {
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
        } else {
            userHeadIv?.let {
                GlideRequestManagers.getRequestManager(it.context).load(userIconUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop())).into(it)
            }
        }
    }

    /**
     * Replaces the whole type list before rebuilding tabs and pages, then removes the loading
     * overlay shown in onViewCreated.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaTypeGroup>) {
        LogUtils.logD(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()
    }

    override fun balanceInfoCallback(balanceInfo: DramaUserInfo.BalanceInfo) {
        LogUtils.logD(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        amountTv?.text = balanceInfo.showBalance
    }

    /**
     * The adapter reads recentWatchList directly, so its count and items follow the list's current
     * contents.
     */
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecentWatchHolder {
                    val inflate =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val holder = RecentWatchHolder(inflate)
                    // A holder can be tracked here before it is bound; onBindViewHolder then
                    // removes and re-adds it, so it appears at most once.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = recyclerView
                    return holder
                }

                override fun onViewRecycled(holder: RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    // A recycled holder stops getting resume and scroll-stop calls.
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Holders are told only when scrolling settles to idle from another state. For
                    // example DRAGGING, SETTLING, IDLE notifies once, and a repeated IDLE does
                    // not.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE
                    ) {
                        for (holder in pageItemViewHolder) {
                            holder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            recyclerView.adapter = recentWatchAdapter
            // Declares that adapter changes never change the strip's own size.
            recyclerView.setHasFixedSize(true)
            recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_8),
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_12),
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_8),
                )
            )
        }
    }

    /**
     * Builds one tab per type entry, sets a page adapter over the same list and links tab titles
     * and custom views to pages through TabLayoutMediator.
     */
    private fun initTabLayout() {
        tabLayout?.let { tabLayout ->
            val size = dramaListByHeatList.size
            for (indexInDom in 0 until size) {
                val tab = tabLayout.newTab()
                // Returning true consumes long presses on the tab view.
                tab.view.setOnLongClickListener { true }
                tab.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                tabLayout.addTab(tab)
            }
        }
        dramaViewPager?.let {
            // Keeps one page on each side of the current page alive.
            it.offscreenPageLimit = 1
            // FragmentStateAdapter(this) ties the pages to this fragment's child fragment manager
            // and lifecycle.
            it.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }
            }
        }
        if (tabLayout != null && dramaViewPager != null) {
            // Detaching the old mediator and clearing listeners stops repeated calls from stacking
            // selection listeners on the same TabLayout.
            tabLayoutMediator?.detach()
            tabLayout?.clearOnTabSelectedListeners()
            // Example with four types: position 0 is left-aligned, 80dp wide with its line shown;
            // position 3 is right-aligned, 49dp wide with the line hidden; positions 1 and 2 are
            // centered at 69dp. With a single type only the first branch runs.
            tabLayoutMediator = TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
                tab.text = dramaListByHeatList[position].typeName
                tab.setCustomView(R.layout.gz_drama_home_tab)
                tab.customView?.let {
                    val tabContent: RelativeLayout = it.findViewById(R.id.tab_content)
                    val line: View = it.findViewById(R.id.line)
                    if (position == 0) {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.LEFT or Gravity.CENTER_VERTICAL
                        it.layoutParams.width = dp80
                        line.visibility = View.VISIBLE
                    } else if (position == dramaListByHeatList.size - 1) {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.RIGHT or Gravity.CENTER_VERTICAL
                        it.layoutParams.width = dp49
                        line.visibility = View.INVISIBLE
                    } else {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.CENTER
                        it.layoutParams.width = dp69
                        line.visibility = View.VISIBLE
                    }
                    it.requestLayout()
                }
                // Only position 0 starts with the selected style; later changes come from the
                // selection listener.
                updateTabTextView(tab, position == 0)
            }
            // Attaching fills the tabs from the adapter and runs the configure callback for each
            // position.
            tabLayoutMediator?.attach()
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, true) }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * Styles the text1 view and the underline in the tab's custom view: bold with one color and a
     * visible underline when selected, normal weight with another color and a hidden underline
     * otherwise. Tabs without a custom view are left as they are.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val tabView = tab.customView
        if (tabView != null) {
            if (isSelect) {
                val tabTextView = tabView.findViewById<TextView>(android.R.id.text1)
                val underLine = tabView.findViewById<View>(R.id.under_line)
                tabTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tabTextView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val tabTextView = tabView.findViewById<TextView>(android.R.id.text1)
                val underLine = tabView.findViewById<View>(R.id.under_line)
                underLine.visibility = View.INVISIBLE
                tabTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tabTextView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Looks up a detail fragment by position; when none is found it creates one named after the
     * type, using an empty name when typeName is null, and gives it the shared type list.
     */
    internal fun getCacheFragment(position: Int): Fragment {
        var fragment = fragments[position]
        if (fragment == null) {
            fragment = DramaHomeDetailFragment.newInstance(dramaListByHeatList[position].typeName ?: "")
            fragment.dramaList = dramaListByHeatList
        }
        return fragment
    }

    /**
     * Reloads balance, watch history, user data and level on each resume, then passes the resume
     * to the tracked recent-watch holders.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.logD(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        presenter.loadBalanceInfo()
        presenter.loadDramaHistory()
        presenter.refreshUser(true)
        presenter.observeUserLevel()
        for (holder in pageItemViewHolder) {
            holder.onResume()
        }
    }

    //获取剧数据的top
    override fun getDramaDataTop(): Int {
        // Each top is relative to that view's parent and counts as 0 when the view is missing; for
        // example a refresh layout top of 100 and a title top of 40 give 140.
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * EventBus delivers this on the main thread; it reloads only the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: BalanceRefreshEvent) {
        presenter?.loadBalanceInfo()
    }

    /**
     * Shows one recent-watch entry: cover, title, last watched episode and total episodes, and
     * opens the player on click.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Each view is looked up once per holder, on first use, and may be null if the layout
         * lacks it.
         */
        val coverRiv: ImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        val titleTv: TextView? by lazy {
            itemView.findViewById(R.id.title_tv)
        }
        val watchedNoTv: TextView? by lazy {
            itemView.findViewById(R.id.watched_no_tv)
        }
        val totalNoTv: TextView? by lazy {
            itemView.findViewById(R.id.total_no_tv)
        }

        /**
         * moduleOrder and the click index are one-based, so position 0 reports 1. The click
         * listener captures this bind's dramaProgress and position; binding again replaces it.
         */
        override fun onBind(dramaProgress: DramaProgress, i: Int) {
            super.onBind(dramaProgress, i)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = i + 1
            ImageLoader.loadImage(itemView.context, coverRiv, dramaProgress.dpDrama.coverImage)
            titleTv?.text = dramaProgress.dpDrama.dramaTitle
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaProgress.lastViewNo + ""
            totalNoTv?.text = "" + dramaProgress.dpDrama.totalEpisodes + ""
            // The item view's tag holds the zero-based adapter position.
            itemView.tag = i
            itemView.setOnClickListener {
                val label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val index = i + 1
                DramaTracker.trackExit(dramaProgress, label, index)
                // The player starts only when the clicked view is not null; the exit tracking
                // before it runs in either case.
                if (it != null) {
                    DramaPlayActivity.launchDrama(
                        dramaProgress.dpDrama.dramaId.toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        index,
                        "",
                        itemView.context,
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }
}
