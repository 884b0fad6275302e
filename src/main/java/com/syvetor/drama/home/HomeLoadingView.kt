/*
 * Shows or hides a loading state and reports the drama data's top position.
 */
package com.syvetor.drama.home

/**
 * 加载中的view
 */
interface HomeLoadingView {

    fun getDramaDataTop(): Int

    fun hideLoading()

    fun showLoading()
}
