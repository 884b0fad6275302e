/*
 * Hosts a routed child fragment inside this screen's container. onViewCreated builds the child
 * through ARouter with the feedback URL and a boolean flag, then addFragment swaps it into the
 * child fragment manager. Before committing, a lifecycle callback is registered so that when that
 * exact child starts and is a CommonWebViewFragment, its web view gets a LoginResultCallback. Back
 * presses are forwarded to the child.
 */
package com.syvetor.drama.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.CommonWebViewFragment

class DramaMineFragment : LayoutBaseFragment() {

    override fun layoutResID(): Int {
        return R.layout.gz_drama_mine_fragment
    }

    private var mineFragment: LayoutBaseFragment? = null

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        // The navigation result is cast, so the route must resolve to a LayoutBaseFragment; a null
        // or different result throws here.
        mineFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaUrls.feedbackUrl)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation() as LayoutBaseFragment


        mineFragment?.let {
            addFragment(it)
        }

    }

    private fun addFragment(fragment: Fragment) {
        // Registered before the transaction so the callback is already in place when the child
        // first reaches started; false means the child's own nested fragments are not observed.
        childFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                if (fragment == f) {
                    if (f is CommonWebViewFragment) {
                        f.mQuanWebView.setCallback(LoginResultCallback())
                    }

                }
            }
        }, false)
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed(): Boolean {
        // Returns false when there is no child, leaving back handling to the caller.
        return mineFragment?.onBackPressed() ?: false
    }
}
