/*
 * Hosts a routed child fragment in its container once a URL has been resolved. After the view is
 * created, DramaUrls.resolveUrl supplies a URL, and ARouter builds the child from a decoded route
 * with that URL and a true flag. addFragment then puts the child into R.id.container. A lifecycle
 * callback waits for that child to start; if it is a CommonWebViewFragment, a false result from
 * its web view posts a StateEvent on the default EventBus. Back presses go to the child.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.drama.util.isFragmentGone
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.CommonWebViewFragment
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.StateEvent

class DramaFuliFragment : LayoutBaseFragment() {

    /**
     * Stays null until the URL callback runs, and also when navigation returns null; onBackPressed
     * and addFragment both depend on it.
     */
    private var fuliFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DramaUrls.resolveUrl {
            fuliFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation() as LayoutBaseFragment?
            fuliFragment?.apply {
                addFragment(this)
            }
        }
    }

    private fun addFragment(fragment: LayoutBaseFragment) {
        // The child is added only while isFragmentGone reports false for this fragment and its
        // parent; otherwise it is kept in the field but never shown.
        if (!isFragmentGone(this, parentFragment)) {
            val callback = object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStarted(fm, f)
                    // The callback is called for every direct child that starts, so it acts only
                    // on the fragment passed to this call.
                    if (fragment == f) {
                        if (f is CommonWebViewFragment) {
                            f.mQuanWebView.setCallback(object : Callback2<Boolean>() {
                                override fun accept(t: Boolean?) {
                                    t?.apply {
                                        // Only an explicit false posts the event; true and null
                                        // are ignored.
                                        if (!this) {
                                            StateEvent(false, "", 0, "").run {
                                                EventBus.getDefault().post(this)
                                            }
                                        }
                                    }
                                }
                            })

                        }
                    }
                }
            }
            // Registered before the transaction so the new child's start is seen; false limits it
            // to direct children of this manager.
            childFragmentManager.registerFragmentLifecycleCallbacks(callback, false)
            // replace removes any earlier child in the container, and commitAllowingStateLoss does
            // not throw if the state has already been saved when the URL arrives.
            childFragmentManager.beginTransaction().replace(
                R.id.container,
                fragment
            )
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false while no child exists, so the back press is left to the caller.
        return fuliFragment?.onBackPressed() ?: false
    }

}
