/*
 * Abstract presenter fragment base that holds an optional callback, through which code can report
 * a fragment and a success flag.
 */
package com.syvetor.drama.innerbuy

import androidx.fragment.app.Fragment

import com.syvetor.drama.base.BasePresenterFragment

import unnamed.SimpleTimer

abstract class AbDramaInnerBuyFragment<T : SimpleTimer?> : BasePresenterFragment<T>() {
    var mInnerBuyCallback: InnerBuyCallback? = null

    interface InnerBuyCallback {
        fun onResult(fragment: Fragment?, success: Boolean)
    }
}
