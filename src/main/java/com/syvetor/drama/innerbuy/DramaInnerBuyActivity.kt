/*
 * Hosts a single in-app purchase fragment in the shared fragment container, getting it from
 * ARouter with the entry-page value passed as a string argument. The fragment reports completion
 * through InnerBuyCallback, which removes it, sets isRemovedFragment and then triggers back
 * navigation. Until that happens, back presses go to the fragment. Destroying the activity posts
 * an InnerBuyConstants event on the default EventBus.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseLoadingActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.DramaConfig
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class DramaInnerBuyActivity : BaseLoadingActivity() {

    lateinit var innerBuyFragment: AbDramaInnerBuyFragment<*>

    /**
     * fragment是否移除成功
     */
    var isRemovedFragment: Boolean = false

    /**
     * 用户从哪个页面进入
     */
    @JvmField
    var activityPageEntry="";

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_include_fragment_activity)

        // The route depends on whether DramaConfig reports any valid channel. The navigation()
        // result is cast to DramaInnerBuyFragmentB, so a route that resolves to another type
        // throws ClassCastException.
        innerBuyFragment =
            if (DramaConfig.getInstance().hasAnyValidChannel()) {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activityPageEntry)
                    .navigation() as DramaInnerBuyFragmentB
            } else {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activityPageEntry)
                    .navigation() as DramaInnerBuyFragmentB
            }

        (innerBuyFragment as AbDramaInnerBuyFragment<*>).mInnerBuyCallback = (object :
            AbDramaInnerBuyFragment.InnerBuyCallback {

            override fun onResult(fragment: Fragment?, result: Boolean) {
                supportFragmentManager.beginTransaction()
                    .remove(innerBuyFragment as Fragment)
                    .commitAllowingStateLoss()

                // Set before onBackPressed so that the override below falls through to
                // super.onBackPressed instead of sending the back press to the removed fragment
                // again.
                isRemovedFragment = true

                onBackPressed()
            }

        })

        // commitAllowingStateLoss avoids the exception that a plain commit throws once the
        // activity state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_fl, innerBuyFragment as Fragment)
            .setMaxLifecycle(innerBuyFragment as Fragment,Lifecycle.State.RESUMED)
            .commitAllowingStateLoss();


    }

    override fun onBackPressed() {
        if (innerBuyFragment.isAdded && !isRemovedFragment) {
            //dispatch back
            innerBuyFragment.onBackPressed()
        } else super.onBackPressed()
    }

    override fun onDestroy() {
        EventBus.getDefault().post(InnerBuyConstants())
        super.onDestroy()
    }
}
