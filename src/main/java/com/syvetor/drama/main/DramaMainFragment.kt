/*
 * Runs the app's main screen: a grid tab strip above a ViewPager2 whose pages are the fragments
 * that MainPresenter hands to showTabPage. As the MainView, the presenter sends tabs, asks for the
 * inner-buy page and decides whether the new-user tip appears; the fragment answers by adding
 * overlay views to its root ViewGroup or fragments to fra_container. Page starts go to the
 * floating window in DramaWindowHolder through pageChangeForFloatWindow, keyed by the selected
 * page's class name, after a page switch, on resume, or when the tip closes. EventBus events
 * switch tabs, fade a tab mask and bring up the guide fragment; registration in onViewCreated is
 * undone in onDestroy. Back presses go to the topmost overlay first, in a fixed order, before the
 * current page.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.home.HomeLoadingView
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.util.DramaConfig
import com.syvetor.drama.util.DramaFlagCache
import com.syvetor.drama.util.FragmentUtils
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaWindowHolder
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Callback2
import unnamed.EventTracker4
import unnamed.LaunchListener
import unnamed.NewUserAnimatorEvent
import unnamed.StatusBarUtils
import unnamed.TabMaskEvent
import unnamed.ThreadUtils2
import unnamed.TextBean
import unnamed.ViewPosition

/**
 * The presenter gets this fragment as its view in newBasePresenter; selectedPosition tracks the
 * pager page and is read by pageChangeForFloatWindow, onBackPressed and tabMaskEvent.
 */
class DramaMainFragment : BasePresenterFragment<MainPresenter>(), MainView {
    private var tabAdapter: MainTabAdapter? = null
    /**
     * Cached purchase overlay: built by innerBuyFragment, cleared in its result callback, and
     * checked by onBackPressed to route back presses.
     */
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null
    /**
     * Set when the tip is created and cleared in onTipVisibilityChanged; onResume and
     * onBackPressed treat non-null as "tip is on screen".
     */
    private var newUserTipView: NewUserTipView? = null
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null
    /**
     * Set once the guide fragment has been committed, so later ViewPosition events return early.
     */
    private var hasShowGuideViewFragment = false
    /**
     * Becomes true on the first showNewUserTip call; until then onResume does not report page
     * starts.
     */
    private var checkTipShowFinish = false
    private var guideViewFragment: GuideViewFragment? = null
    private var selectedPosition = 0

    /**
     * Each lookup runs once, on first access, and its result is kept, including null if the view
     * did not exist yet, so first access must come after the view is created.
     */
    private val viewPager: ViewPager2? by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }

    private val weatherTabContainer: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.weather_tab_container) }

    private val tabContainerMask: View? by lazy { view?.findViewById<View>(R.id.tab_container_mask) }

    override fun layoutResID(): Int = R.layout.gz_drama_main_fragment

    /**
     * EventBus registration here is matched by the unregister in onDestroy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        StatusBarUtils.setLightStatusBar(activity)
        // Swiping is off, so pages change only through tab clicks and mainTransitEvent.
        viewPager?.setUserInputEnabled(false)

        // The listener only reports to analytics, but having one makes the mask clickable, so it
        // consumes touches while visible.
        tabContainerMask?.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        presenter.observeTabs()
        activity?.let {
            presenter.showActivityPopup(it)
            // 首次创建Fragment的加载这里主动调用下生命周期
            DramaWindowHolder.instance.windowLazy.onActivityStart(it)
            // With a valid flag in mode 2 nothing is shown here; the window is shown instead from
            // the guide fragment's callback in newUserRedPocketMaskEvent.
            DramaFlagCache.instance.fetchFlagWithMode { valid, mode ->
                if (valid && mode == 2) {
                } else {
                    DramaWindowHolder.instance.windowLazy.show(it)
                }
            }
        }
    }

    /**
     * The back-reference is set before the presenter is used, so its callbacks can reach this
     * view.
     */
    override fun newBasePresenter(): MainPresenter =
        MainPresenter().also { it.mainView = this }

    override fun onResume() {
        super.onResume()
        // Resume counts as a page start only after showNewUserTip has run and no tip is up; while
        // the tip shows, its closing reports instead.
        if (checkTipShowFinish) {
            if (newUserTipView == null) {
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                pageChangeForFloatWindow()
            }
        }
    }

    override fun onDestroy() {
        // Teardown mirrors onViewCreated: EventBus unregister, floating window release, then the
        // presenter is paused before super.
        EventBus.getDefault().unregister(this)
        DramaWindowHolder.instance.windowLazy.release()
        presenter.pause()
        super.onDestroy()
    }


    /**
     * tabs must be non-empty, since GridLayoutManager rejects a span count below 1; one column per
     * tab keeps all tabs in a single row, e.g. 3 tabs give 3 equal columns.
     */
    override fun showTabPage(tabs: List<MainTab>) {
        weatherTabContainer?.let { container ->
            container.layoutManager = GridLayoutManager(container.context, tabs.size)
            tabAdapter = MainTabAdapter().apply {
                // A click jumps to the page without animation; the page callback then updates the
                // selection UI and selectedPosition.
                setOnItemClickListener { _, _, position ->
                    viewPager?.setCurrentItem(position, false)
                    EventTracker4.trackEvent(position)
                }
            }
            container.adapter = tabAdapter
            tabAdapter?.setNewData(tabs)
        }
        viewPager?.let { viewpager2 ->
            viewpager2.offscreenPageLimit = tabs.size
            viewpager2.adapter = TabNewsFragmentFragmentStateAdapter(this, tabs)
            viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The first onPageSelected fires for page 0 when the adapter is set; this flag
                // skips reporting that one, leaving the first report to onResume or
                // showNewUserTip.
                private var viewpageInitFinish = false
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(tabs, position)
                    selectedPosition = position
                    if (viewpageInitFinish) {
                        LogUtils.log(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        pageChangeForFloatWindow()
                    }
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            })
        }
        // Login check for purchase starts only after tabs and pager are in place.
        presenter.checkLoginForBuy()
    }
    /**
     * 给悬浮窗广播 page 切换了
     */
    private fun pageChangeForFloatWindow() {
        activity?.let { activityNullable ->
            /**
             * 给悬浮窗广播 page 切换了
             */
            (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)?.let { fragement ->
                DramaWindowHolder.instance.windowLazy.onPageStart(
                    activityNullable,
                    fragement.javaClass.simpleName
                )
            }
        }
    }

    /**
     * Built once and reused until the purchase callback clears it, so a later call with a
     * different isNewUser gets the cached instance with its first arguments; the route depends on
     * hasAnyValidChannel, and the package text and isNewUser are passed as route extras.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            val vipPackage = if (isNewUser) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            innerBuyFragment = if(DramaConfig.getInstance().hasAnyValidChannel()) {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), vipPackage)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragmentB
            } else {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), vipPackage)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragmentB
            }
        }
        // Safe to assert here because the branch above has just assigned it when it was null.
        return innerBuyFragment!!
    }

    /**
     * The overlay goes into the parent manager's fra_container; commitAllowingStateLoss lets it
     * run after state is saved, at the cost of not surviving a restore.
     */
    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val fragmentManager = parentFragmentManager
        // the chosen string is not used
        if (isNewUser) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        innerBuyFragment(isNewUser).also {
            innerBuyFragment = it
            // On failure the presenter is asked to show the new-user tip; in every case the
            // overlay is removed and the cache cleared so the next call builds a fresh fragment.
            it.mInnerBuyCallback = (object : AbDramaInnerBuyFragment.InnerBuyCallback {
                override fun onResult(fragment: Fragment?, success: Boolean) {
                    if (!success) {
                        presenter.observeNewUserTip()
                    }
                    fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    innerBuyFragment = null
                }

            })
            fragmentManager.beginTransaction()
                .add(R.id.fra_container, it)
                .setMaxLifecycle(it, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
    }

    /**
     * createFragment and getFragment both return the instance held in MainTab, so getFragment
     * reaches the live page fragment that the pager shows.
     */
    class TabNewsFragmentFragmentStateAdapter(fragment: Fragment, val tabs: List<MainTab>) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment = tabs[position].fragment
        fun getFragment(position: Int): Fragment = tabs[position].fragment
        override fun getItemCount(): Int = tabs.size
    }

    /**
     * Flips each tab's selected flag and redraws only rows that changed; moving from 0 to 2 among
     * three tabs redraws rows 0 and 2 and leaves row 1 alone.
     */
    private fun refreshTabUI(tabs: List<MainTab>, selectPosition: Int) {
        tabs.forEachIndexed { tabPosition, tab ->
            val oldSelected = tab.selected
            val newSelected = tabPosition == selectPosition
            tab.selected = newSelected
            if (oldSelected != newSelected) {
                tabAdapter?.notifyItemChanged(tabPosition)
            }
        }
    }

    /**
     * With show true the tip is built on the UI thread and adds its own view through onTipShown;
     * with show false the current page is reported at once; checkTipShowFinish is set either way
     * so onResume starts reporting.
     */
    override fun showNewUserTip(show: Boolean) {
        if (show) {
            if (view is ViewGroup) {
                context?.let { c ->
                    ThreadUtils2.runOnUiThread {
                        newUserTipView = NewUserTipView(c)
                        newUserTipView?.listener = (object : NewUserTipView.TipListener {
                            override fun onTipShown(view: View) {
                                val params = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                (this@DramaMainFragment.view as? ViewGroup)?.addView(view, params)
                            }

                            override fun onTipClosed() {
                                // Closing the tip chains straight into the unlock-success overlay.
                                showNewUserUnLockSuccessTip()
                            }

                            // The tip view is hidden, removed and forgotten, so onBackPressed and
                            // onResume stop treating it as shown; a page start is reported only
                            // when visible is false.
                            override fun onTipVisibilityChanged(view: View, visible: Boolean) {
                                view.visibility = View.GONE
                                if (!visible) {
                                    LogUtils.log(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    pageChangeForFloatWindow()
                                }
                                (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                                newUserTipView = null
                            }
                        })
                    }
                }
            }
        } else {
            LogUtils.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            pageChangeForFloatWindow()
        }
        checkTipShowFinish = true

    }

    /**
     * Adds a full-size overlay to the root; if page 0 is a HomeLoadingView with a positive top
     * height, the overlay is shifted down by that height, otherwise it keeps its default position.
     */
    override fun showNewUserUnLockSuccessTip() {
        if (view is ViewGroup) {
            context?.let { c ->
                ThreadUtils2.runOnUiThread {
                    newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(c)
                    // 放置成功view
                    viewPager?.let { viewpager2 ->
                        (viewpager2.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(0).let { fragment ->
                            if (fragment is HomeLoadingView) {
                                fragment.getDramaDataTop().let { topHeight ->
                                    if (topHeight > 0) {
                                        newUserTipUnlockSuccessView?.setTopOffset(topHeight)
                                    }
                                }
                            }
                        }
                    }
                    newUserTipUnlockSuccessView?.setListener(object : NewUserTipUnlockSuccessView.UnlockListener {
                        // Removing the view and clearing the field ends back-press routing to this
                        // overlay.
                        override fun onUnlockSuccess(view: View) {
                            view.visibility = View.GONE
                            (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                            newUserTipUnlockSuccessView = null
                        }
                    })

                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (this@DramaMainFragment.view as? ViewGroup)?.addView(newUserTipUnlockSuccessView, params)
                }
            }
        }
    }

    /**
     * color, when given, must be a format Color.parseColor accepts; the mask fades from its
     * current alpha to 1 over duration, and clearing the listener keeps the hide listener from
     * running when this fade ends.
     */
    private fun showTabMask(color: String?, duration: Long) {
        tabContainerMask?.let { maskView ->
            if (color.isNullOrEmpty().not()) {
                maskView.setBackgroundColor(Color.parseColor(color))
            }
            maskView.visibility = View.VISIBLE
            activity?.let {
                BarUtils.setNavBarColor(it, ContextCompat.getColor(maskView.context, R.color.color_000000))
            }
            maskView.animate()?.let { animate ->
                animate.cancel()
                animate.alpha(1f)
                    .setListener(null)
                    .setDuration(duration)
                    .setInterpolator(LinearInterpolator())
                    .start()
            }
        }
    }

    /**
     * Fades the mask to alpha 0 with deceleration, then hides it with GONE from the end listener;
     * the navigation bar is switched to the white color resource.
     */
    private fun hideTabMask(color: String?, duration: Long) {
        tabContainerMask?.let { maskView ->
            if (color.isNullOrEmpty().not()) {
                maskView.setBackgroundColor(Color.parseColor(color))
            }
            activity?.let {
                BarUtils.setNavBarColor(it, ContextCompat.getColor(maskView.context, R.color.color_ffffff))
            }
            maskView.animate()?.let { animate ->
                animate.cancel()
                animate.alpha(0f)
                    .setListener(getHideTabMaskAnimationListener {
                        maskView.visibility = View.GONE
                    })
                    .setDuration(duration)
                    .setInterpolator(DecelerateInterpolator(1F))
                    .start()
            }
        }
    }

    /**
     * The listener is built on first call and cached, so every later call returns the first
     * listener, which runs the first callback passed in.
     */
    private fun getShowTabMaskAnimationListener(callback: () -> Unit): Animator.AnimatorListener? {
        if (showTabMaskAnimationListener == null) {
            showTabMaskAnimationListener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) = callback.invoke()
            }
        }
        return showTabMaskAnimationListener
    }

    /**
     * Same caching as the show listener: the callback from the first call is the one that runs on
     * every later hide.
     */
    private fun getHideTabMaskAnimationListener(callback: () -> Unit): Animator.AnimatorListener? {
        if (hideTabMaskAnimationListener == null) {
            hideTabMaskAnimationListener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) = callback.invoke()
            }
        }
        return hideTabMaskAnimationListener
    }

    /**
     * Order of handling: guide fragment, floating window, inner-buy overlay, new-user tip,
     * unlock-success tip, then the current page; the first that applies consumes the press, and
     * return@onBackPressed leaves the whole method with true.
     */
    override fun onBackPressed(): Boolean {
        if (guideViewFragment?.let {
                if (it.isAdded && it.isRemoving.not()) {
                    it.onBackPressed()
                    return@onBackPressed true
                }
                return@let false
            } == true) {
            return true
        }

        // While the floating window is showing, back is consumed here with no other action.
        if (DramaWindowHolder.instance.windowLazy.isShowing()) {
            return true
        }
        if (innerBuyFragment?.let {
                if (it.isAdded && it.isRemoving.not()) {
                    it.onBackPressed()
                    return@onBackPressed true
                }
                return@let false
            } == true) {
            return true
        }
        if (null !== newUserTipView) {
            // Closes the tip by reporting a failed load, which runs the tip's own closing path.
            newUserTipView?.notifyLoadResult(false)
            return true
        }

        if (newUserTipUnlockSuccessView != null) {
            newUserTipUnlockSuccessView?.notifyListener()
            return true
        }

        (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)?.let {
            // Only pages that are LayoutBaseFragment get a chance to handle back.
            if (it is LayoutBaseFragment && it.onBackPressed()) {
                return true
            }
        }
        return super.onBackPressed()
    }

    /**
     * Sticky, so the last posted TextBean is also delivered on registration; the checks run in
     * order, the first match picks page 0, 1 or 2, and text matching none leaves the page
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun mainTransitEvent(event: TextBean) {
        val tabName = event.text
        if (tabName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(0, false)
        } else if (tabName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(1, false)
        } else if (tabName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(2, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: TabMaskEvent) {
        // Showing is filtered: for the privacy or feedback key the mask appears only if the
        // selected page's lowercased class name contains a given text, and a missing tabKey falls
        // back to a default key; hiding is never filtered.
        if (event.show) {
            val selectedFragmentName = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)?.javaClass?.simpleName.orEmpty().lowercase()
            val usedTabKey = event.tabKey ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (DramaUrls.privacyUrl == usedTabKey && selectedFragmentName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())).not()) {
                return
            }
            if (DramaUrls.feedbackUrl == usedTabKey && selectedFragmentName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())).not()) {
                return
            }
            showTabMask(event.color, event.duration)
        } else {
            hideTabMask(event.color, event.duration)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: ViewPosition?) {
        LogUtils.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        if (event == null) {
            return
        }
        if (FragmentUtils.isFragmentUnusable(this)) {
            // 当前fragment不可用
            return
        }
        if (hasShowGuideViewFragment) {
            return
        }
        DramaFlagCache.instance.fetchFlagWithMode { valid, mode ->
            if (valid && mode == 2) {
                if (guideViewFragment == null) {
                    // Made once and kept; its callback posts NewUserAnimatorEvent and shows the
                    // floating window held back in onViewCreated.
                    guideViewFragment = GuideViewFragment.newInstance(object : Callback2<Boolean>() {
                        override fun accept(hasShow: Boolean) {
                            EventBus.getDefault().post(NewUserAnimatorEvent())
                            activity?.let {
                                // 新客引导view关闭后启动浮窗的展示(这里不会重复调用 onActivityStart)
                                DramaWindowHolder.instance.windowLazy.show(it)
                            }
                        }
                    })
                }
                val mainService: IMainService = ComponentProvider.getInstance().getMainService()
                // The guide is committed only when the main service reports that launch has
                // finished, not at event time.
                mainService.registerLaunchListener(object : LaunchListener {
                    override fun onLaunchFinished() {
                        guideViewFragment?.let {
                            // The event's position is handed to the guide before it is committed.
                            it.setDramaHolderBUIDone(event)
                            parentFragmentManager.beginTransaction()
                                .add(R.id.fra_container, it)
                                .setMaxLifecycle(it, Lifecycle.State.RESUMED)
                                .commitAllowingStateLoss()
                            LogUtils.log(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                            // Set after the commit so later events return early and no second
                            // guide is added.
                            hasShowGuideViewFragment = true
                        }
                    }
                })
            } else {
                LogUtils.log(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
        }

    }
}
