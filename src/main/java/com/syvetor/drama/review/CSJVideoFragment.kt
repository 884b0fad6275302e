/*
 * Hosts a video fragment obtained from the draw widget service, with AdViewCallback as its ad
 * renderer. Once the view exists, it requests the fragment, keeps a reference to it and replaces
 * the container's contents with it. onVideoPause and onVideoResume pass the hidden state on to
 * that fragment.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.drama.R

internal class CSJVideoFragment : LayoutBaseFragment() {
    private var csjFragment: Fragment? = null
    override fun layoutResID(): Int {
        return R.layout.gz_csj_video_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildDrawWidget()
    }

    private fun buildDrawWidget() {
        ComponentProvider.getInstance().getDrawWidgetService().loadDrawWidget(requireContext(), true, 2, AdViewCallback()) { fragment, listener ->
            csjFragment = fragment
            addFragment(fragment)
        }
    }

    fun onVideoPause(){
        // This does nothing until the service has delivered a fragment.
        csjFragment?.onHiddenChanged(true)
    }
    fun onVideoResume(){
        csjFragment?.onHiddenChanged(false)
    }
    private fun addFragment(fragment: Fragment) {
        // Committing with state loss allowed lets a late service callback attach the fragment even
        // after the state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }
}
