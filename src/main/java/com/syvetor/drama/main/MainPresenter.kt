/*
 * Drives the main screen by asking DramaDataCenter and DramaFlagCache for account state through
 * chained callbacks, then pushing the result into the attached MainView as a tab list, a new-user
 * tip toggle or a jump to the in-app buy page. Every result goes through mainView, so results
 * reach the screen only while a view is assigned. Clearing the view in pause makes any late
 * callbacks do nothing. checkLoginForBuy falls back to observeNewUserTip when the buy page is not
 * considered. showActivityPopup is independent of the rest.
 */
package com.syvetor.drama.main

import android.app.Activity
import android.graphics.Color
import com.syvetor.basis.componentprovider.syh.bean.AdLoadConfig
import com.syvetor.basis.utils.AppConfig
import com.syvetor.drama.R
import com.syvetor.drama.ad.AdManager
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.drama.util.DramaConfig
import com.syvetor.drama.util.DramaFlagCache
import com.syvetor.vipgift.StringDecoder
import unnamed.LocalPrefs
import unnamed.SimpleTimer

/**
 * Of the SimpleTimer hooks, only pause has any effect; start and resume are empty.
 */
class MainPresenter constructor() : SimpleTimer {
    /**
     * The screen that receives results. It is set from outside and cleared by pause, and neither
     * start nor resume restores it, so the owner must assign it again after pausing.
     */
    var mainView: MainView? = null
    override fun start() {
    }

    override fun resume() {

    }

    override fun pause() {
        // Any callback still pending from the data center then finds null and skips its update
        // instead of touching a paused screen.
        mainView = null
    }

    /**
     * Builds the bottom tabs in a fixed order (home, then Fuli, then Mine) once both the level
     * check and the source type request have answered. The home fragment depends on version and
     * count: version 2 with count 1 gives DramaHomeFragmentB, another version with count 1 gives
     * DramaHomeFragment, and any count other than 1, say 3, gives DramaKSHomeFragment whatever the
     * version.
     */
    fun observeTabs() {
        DramaDataCenter.instance.checkWithdrawableWithLevel { success, version ->
            DramaDataCenter.instance.requestDramaSourceType { count ->
                val view = mainView
                // The view is read inside the innermost callback, so a pause in between cancels
                // the whole tab build.
                if (view != null) {
                    val mainTabs = arrayListOf<MainTab>()
                    if (version == 2) {
                        if (count == 1) {
                            mainTabs.add(MainTab(DramaHomeFragmentB()).apply {
                                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                // Only the home tab starts selected, so it is the one the adapter
                                // draws with its selected color and icon.
                                selected = true
                                selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                                unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                            })
                        } else {
                            mainTabs.add(MainTab(DramaKSHomeFragment()).apply {
                                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                selected = true
                                selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                                unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                            })
                        }
                    } else {
                        if (count == 1) {
                            mainTabs.add(MainTab(DramaHomeFragment()).apply {
                                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                selected = true
                                selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                                unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                            })
                        } else {
                            mainTabs.add(MainTab(DramaKSHomeFragment()).apply {
                                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                selected = true
                                selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                                unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                            })
                        }
                    }
                    // The Fuli and Mine tabs are the same for every version and count, and both
                    // start unselected.
                    mainTabs.add(MainTab(DramaFuliFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        selectedIcon = R.drawable.drama_main_tab_icon_tixian_selected
                        unselectedIcon = R.drawable.drama_main_tab_icon_tixian_unselected
                    })
                    mainTabs.add(MainTab(DramaMineFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        unselectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        selectedIcon = R.drawable.drama_main_tab_icon_mine_selected
                        unselectedIcon = R.drawable.drama_main_tab_icon_mine_unselected
                    })
                    // The full list is handed over in one call, and at this point it always holds
                    // exactly three tabs.
                    view.showTabPage(mainTabs)
                }
            }
        }
    }

    /**
     * Hides the tip when the level check reports 2. Otherwise it shows the tip exactly when
     * DramaFlagCache returns true; for example, level 1 with flag false hides it.
     */
    fun observeNewUserTip() {
        DramaDataCenter.instance.checkWithdrawableWithLevel { success, level ->
            if (level == 2) {
                // mainView is read again in each callback, so nothing is shown if the view was
                // cleared while waiting.
                mainView?.showNewUserTip(false)
            } else {
                DramaFlagCache.instance.fetchFlag { flag ->
                    if (flag) {
                        mainView?.showNewUserTip(true)
                    } else {
                        mainView?.showNewUserTip(false)
                    }
                }
            }

        }
    }

    /**
     * Acts only when ads are enabled in AppConfig. It configures an AdManager with the activity as
     * context plus a slot string, then calls release on it straight away without keeping a
     * reference.
     */
    fun showActivityPopup(activity: Activity) {
        if (AppConfig.instance.isAdEnabled()) {
            AdManager(AdLoadConfig().apply {
                this.context = activity
                slot = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }).release()
        }
    }

    /**
     * Decides whether to send the user to the in-app buy page. If the data fails to load, or
     * LocalPrefs reports it was already saved today, it only refreshes the new-user tip. Otherwise
     * the buy page is considered only when checkAllowed answers false, and an allowed user gets
     * neither the page nor the tip from this path.
     */
    fun checkLoginForBuy() {
        DramaDataCenter.instance.checkDataLoaded { success ->
            if (success) {
                if (LocalPrefs.instance.isSavedToday()) {
                    observeNewUserTip()
                } else {
                    DramaDataCenter.instance.checkAllowed { allowed ->
                        if (!allowed) {
                            DramaFlagCache.instance.fetchFlag { flag ->
                                val vip = DramaConfig.instance.isVip()
                                if (vip) {
                                    // 已是 VIP 时仅对新用户打开购买页
                                    if (flag) {
                                        mainView?.goToInnerBuyPage(flag)
                                    }
                                } else {
                                    // Non-VIP users always reach the buy page; for example, flag
                                    // false still calls goToInnerBuyPage(false).
                                    mainView?.goToInnerBuyPage(flag)
                                }
                            }
                        }
                    }
                }
            } else {
                // Even when the data load fails, the new-user tip is still kept up to date.
                observeNewUserTip()
            }
        }
    }
}
