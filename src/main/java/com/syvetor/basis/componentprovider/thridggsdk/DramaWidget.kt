/*
 * Wraps one play page. getFragment returns the view to embed, canBackPress lets the host ask
 * before leaving, and the index pair reads or moves the current episode.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import androidx.fragment.app.Fragment

/** A drama's play page from the drama SDK. */
interface DramaWidget {
    fun getFragment(): Fragment
    fun seekTo(playType: Int, position: Long)
    fun refresh()
    fun scrollToTop()
    fun canBackPress(): Boolean
    fun backRefresh()
    fun destroy()
    fun getCurrentDramaIndex(): Int
    fun setCurrentDramaIndex(index: Int)
}
