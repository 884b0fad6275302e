/*
 * Shows one web page in a QuanWebView. Once the view exists, it finds the web view, sets it up
 * with no extra arguments, and loads the url from the fragment arguments when one is present. A
 * back press returns the web view's goBack answer, which MainActivity treats as consumed when
 * true.
 */
package com.syvetor.web

import android.os.Bundle
import android.view.View
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.QuanWebView

/** A tab page of one H5 page (its url in the arguments); back presses go back in the page first. */
class CommonWebViewFragment : LayoutBaseFragment() {

    /**
     * Assigned in onViewCreated, so reading it earlier throws; onBackPressed relies on the view
     * already existing.
     */
    lateinit var mQuanWebView: QuanWebView

    override fun layoutResID(): Int {
        return R.layout.common_web_view_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mQuanWebView = view.findViewById(R.id.quan_web_view)
        mQuanWebView.setup(null, null)
        // The argument key comes from StringDecoder. With no arguments, or no string under that
        // key, nothing loads.
        arguments?.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
            mQuanWebView.loadUrl(it, true)
        }
    }

    override fun onBackPressed(): Boolean {
        return mQuanWebView.goBack()
    }
}
