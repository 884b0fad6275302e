/*
 * Callbacks through which MainPresenter updates the main screen.
 */
package com.syvetor.drama.main

interface MainView {
    fun showTabPage(mainTabs: List<MainTab>)
    fun showNewUserTip(show: Boolean)
    /**
     * isNewUser carries the flag MainPresenter read from DramaFlagCache.
     */
    fun goToInnerBuyPage(isNewUser: Boolean)
    fun showNewUserUnLockSuccessTip()
}
