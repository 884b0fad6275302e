/*
 * Shows a bottom dialog for picking an episode of one drama, laid out as a ViewPager2 of pages
 * tied to a TabLayout. init fills the header from the DramaProgress and splits its episodes with
 * ListUtils.chunk at size 21. It builds one TabEpisodePageFragment per page and counts which page
 * holds the current episode. The pages go to a FragmentStateAdapter and are linked to the tabs by
 * a TabLayoutMediator, and updateTabTextView restyles a tab as its selection changes. The caller
 * hears every outcome through the constructor callbacks: an episode tap passes that episode, a
 * cancel passes null, and the ticket area and tab changes fire their own callbacks.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.ListUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationPresets

/**
 * 短剧选集对话框
 */

class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaProgress,
    var onEpisodeClickListener: ((DramaProgress.EpisodeInfo?) -> Unit),
    var onTicketContentClickListener: (() -> Unit),
    var onTabChangeClickListener: (() -> Unit)

) : AnimationDialog(activity, R.style.drama_common_animation_dialog) {

    /**
     * Pairs a tab title with the fragment built for it, so titles and pages come from one list and
     * stay index-aligned.
     */
    private class TabItem(var title: String, var fragment: TabEpisodePageFragment)

    /**
     * Serves the prebuilt fragments in tabs order; positions match the list the mediator reads
     * titles from.
     */
    private class EpisodePagerAdapter(activity: FragmentActivity, var tabs: List<TabItem>) :
        FragmentStateAdapter(activity) {

        /**
         * Returns the instance built in init instead of creating a new one, so the page keeps the
         * episodes, current index and click listener set there.
         */
        override fun createFragment(position: Int): Fragment {
            return getFragmentAt(position)
        }

        fun getFragmentAt(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }

        override fun getItemCount(): Int {
            return tabs.size
        }
    }

    /**
     * Created and attached in init; it keeps tab selection in step with the pager position.
     */
    private lateinit var tabLayoutMediator: TabLayoutMediator

    override fun getLayoutResource() = R.layout.gz_drama_detail_select_episode_dialog

    override fun init() {
        // Colors the navigation bar white and hides it while the dialog shows; skipped when the
        // dialog has no window.
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_ffffff))
            BarUtils.setNavBarVisibility(it, false)
        }
        // Each lookup is nullable and used with ?., except tabLayout and viewPager, which the
        // mediator below takes with !!.
        val titleView = findViewById<TextView>(R.id.drama_title)
        val dramaEpisodeTotal = findViewById<TextView>(R.id.drama_episode_total)
        val currentTicketCount = findViewById<TextView>(R.id.current_tickect_count)
        val tabLayout = findViewById<TabLayout>(R.id.tab_episode_layout)
        val viewPager = findViewById<ViewPager2>(R.id.tab_episode_view_pager)
        val groupTicket = findViewById<Group>(R.id.g_tickect)

        titleView?.text = dramaItem.dpDrama.dramaTitle
        dramaEpisodeTotal?.text =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + "${dramaItem.dpDrama.totalEpisodes}"

        val ticketContent = findViewById<View>(R.id.ticket_content)
        // The dialog closes first, then the caller's callback runs and PlayPosition(1) is posted
        // on the default EventBus. After that, navigation waits for DramaUrls.resolveUrl to hand
        // back a base URL.
        ticketContent?.setOnClickListener {
            dismiss()
            onTicketContentClickListener.invoke()
            EventBus.getDefault().post(PlayPosition(1))
            DramaUrls.resolveUrl {
                // The route and extra keys are decoded at run time; the string extra joins the
                // resolved URL, decoded text and the drama id, and a boolean extra is set to true.
                ARouter.getInstance().build(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "${it}${
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        }${
                            dramaItem.dpDrama.dramaId
                        }"
                    )
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            }

            // Records the click right away, while the navigation above may still be waiting inside
            // the resolveUrl callback.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        // A true result hides the ticket group with INVISIBLE, which keeps its layout space so
        // nearby views don't shift; false shows it.
        DramaDataCenter.lazyInstance.checkWithdrawable {
            if (it) {
                groupTicket?.visibility = View.INVISIBLE
            } else {
                groupTicket?.visibility = View.VISIBLE
            }
        }
        // Only the first value from loadConfig is shown, as the count; remaining is not used.
        DramaDataCenter.lazyInstance.loadConfig { getTickect, remaining ->
            currentTicketCount?.text = "$getTickect"
        }


        val episodes = dramaItem.episodes
        // If chunk yields pages of up to 21, then 50 episodes numbered 1 to 50 give tabs titled
        // 1-21, 22-42 and 43-50; a page with a single episode shows just its number.
        val pages = ListUtils.chunk(episodes, 21)
        val tabs = ArrayList<TabItem>()
        val currentEpisode = dramaItem.dpDrama.currentEpisode
        // Ends as the number of pages whose last episode index is below currentEpisode, which is
        // the page holding it when episodes ascend; with currentEpisode 30 only page 1-21 counts,
        // giving tab 1.
        var currentTabPosition = 0

        for (page in pages) {
            // 本页最后一集的集数
            val last = page[page.size - 1].episodeIndex

            // 分页页面标题
            val title: CharSequence =
                if (page.size > 1) "${page[0].episodeIndex}-$last" else "${page[0].episodeIndex}"

            if (last < currentEpisode) {
                // 当前播放剧集不在当前页面
                currentTabPosition++
            }

            // 分页页面
            val fragment = TabEpisodePageFragment()
            // Each fragment gets its own list copy of its page plus the shared currentEpisode.
            fragment.episodes = ArrayList<DramaProgress.EpisodeInfo>().apply { addAll(page) }
            fragment.currentIndex = currentEpisode
            // An episode tap closes the dialog without the out animation, then hands the chosen
            // episode to the caller.
            fragment.onItemClickListener = {
                dismissNoAnimation()
                onEpisodeClickListener.invoke(it)
            }

            tabs.add(TabItem("$title", fragment))
        }

        val adapter = EpisodePagerAdapter(activity, tabs)
        viewPager?.adapter = adapter

        // The strategy runs for each tab during attach; setCustomView must come first because
        // updateTabTextView reads the custom layout with !!.
        tabLayoutMediator = TabLayoutMediator(
            tabLayout!!, viewPager!!, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
                updateTabTextView(tab, position == currentTabPosition)
                // TabLayout writes this text into the custom view's android.R.id.text1.
                tab.text = tabs[position].title
                // Long presses are consumed and the tab's own click handling is replaced by an
                // empty listener, so tapping a tab does not switch pages; the selection follows
                // the pager.
                tab.view.setOnLongClickListener { true }
                tab.view.setOnClickListener { }
            }
        )
        tabLayoutMediator.attach()

        viewPager.run {
            // Posted so the jump runs after the current layout pass. The selection listener is
            // added only after the jump is requested; the first highlight comes from the strategy
            // comparing each position with currentTabPosition.
            post {
                setCurrentItem(currentTabPosition)
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            updateTabTextView(it, true)
                        }
                        // Fires on each newly selected tab after the listener is registered, such
                        // as on a swipe.
                        onTabChangeClickListener.invoke()
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.let {
                            updateTabTextView(it, false)
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                })
            }
        }

        // A back press or outside touch cancels the dialog, which the caller sees as a null
        // episode; the two click paths above dismiss without going through cancel.
        setOnCancelListener {
            onEpisodeClickListener.invoke(null)
        }
    }

    /**
     * A selected tab gets bold text, one decoded color and a visible underline; otherwise it gets
     * normal text, another decoded color and an INVISIBLE underline. The tab's custom view must
     * already be set, or the !! throws.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            val text = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView

            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)

            text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.VISIBLE
        } else {
            val text = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView

            val underLine = tab.customView!!.findViewById<View>(R.id.under_line)

            text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            text.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.INVISIBLE
        }
    }

    override fun getInAnimation() = AnimationPresets.createSlideUpIn(getContext())

    override fun getOutAnimation() = AnimationPresets.createSlideDownIn(getContext())

    companion object {
        /**
         * [activity] 宿主Activity
         * [dramaItem] 短剧信息
         * [onEpisodeClickListener] 选集点击回调，如果回调的集数信息不为null, 则跳转到该剧集，否者取消了选集
         * [onTabChangeClickListener] TabLayout页面切换的时候
         */
        fun create(
            activity: FragmentActivity,
            dramaItem: DramaProgress,
            onEpisodeClickListener: ((DramaProgress.EpisodeInfo?) -> Unit),
            onTicketContentClickListener: (() -> Unit),
            onTabChangeClickListener: (() -> Unit)
        ): SelectEpisodeDialog {
            // Builds the dialog and shows it at once, so callers get back a dialog that is already
            // visible.
            return SelectEpisodeDialog(
                activity,
                dramaItem,
                onEpisodeClickListener,
                onTicketContentClickListener,
                onTabChangeClickListener
            ).apply {
                show()
            }
        }
    }
}
