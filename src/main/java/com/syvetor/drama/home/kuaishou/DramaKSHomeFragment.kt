/*
 * Home screen that embeds a content page built by a third-party drama service and shows the user's
 * balance. On view creation it shows the loading view, asks for the unlock episode count and then
 * whether access is allowed, builds the page into the container and hides the loading view. Each
 * resume reloads the balance through the presenter, which answers via balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.home.HomeLoadingView
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder

import unnamed.ProviderManager

class DramaKSHomeFragment : BasePresenterFragment<BalancePresenter>(), HomeLoadingView,BalanceCallback {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each of these looks the view up again on every access and is null while the fragment has no
     * view.
     */
    private val amountTv
        get() = view?.findViewById<TextView>(R.id.amount_tv)
    private val withdrawTv
        get() = view?.findViewById<TextView>(R.id.withdraw_tv)
    private val containerLayout
        get() = view?.findViewById<View>(R.id.container_layout)
    private val pageLoadingView
        get() = view?.findViewById<View>(R.id.page_loading)

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }


    /**
     * Points the presenter back at this fragment so loaded balances reach balanceInfoCallback.
     */
    override fun newBasePresenter(): BalancePresenter {
        val presenter = BalancePresenter()
        presenter.callback = this
        this.presenter = presenter
        return presenter
    }

    private fun initView() {
        withdrawTv?.setOnClickListener {
            DramaUrls.openEntry(activity)
        }
    }


    var ksTubePageFragment: Fragment? = null
    private fun requestData() {
        // Two nested asynchronous lookups: the page is built only after both the unlock count and
        // the permission check have answered.
        DramaDataCenter.getPrimaryCallback().requestRewardIndex { globalUnlockEpisode ->
            DramaDataCenter.getPrimaryCallback().checkAllowed { allowed ->
                try {
                    // For example, 5 unlocked episodes with allowed false passes 5; allowed true
                    // passes Int.MAX_VALUE.
                    var tmp = globalUnlockEpisode
                    // no episode limit when allowed
                    if (allowed) {
                        tmp = Int.MAX_VALUE
                    }

                    val pageCreator = ComponentProvider.getThirdGgSdk().getDramaKsService().createKsContentPage(
                            context,
                            ProviderManager.getInstance().getProvider().getContentPosId(),
                            tmp,
                            1
                    ) { model ->
                        model ?: return@createKsContentPage
                        // A null model is ignored, and launching is skipped if the fragment no
                        // longer has a context.
                        context?.let { DramaPlayActivity.launchKsDrama(it, model) }
                    }
                    ksTubePageFragment = pageCreator.getFragment()
                    ksTubePageFragment?.let {
                        // commitAllowingStateLoss lets the replace run even if data arrives after
                        // state was saved, where commit would throw.
                        childFragmentManager.beginTransaction().replace(R.id.container_layout, it).commitAllowingStateLoss()
                    }
                } catch (e: Exception) {

                }
                // Sits after the try, so loading is hidden whether or not building the page threw.
                hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ksTubePageFragment?.let {
            // The child page's resume and visible hint are driven by hand, only once it is
            // attached.
            if (it.isAdded) {
                ksTubePageFragment?.onResume()
                ksTubePageFragment?.setUserVisibleHint(true)
            }
        }
        presenter.loadBalance()
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun balanceInfoCallback(info: DramaUserInfo.BalanceInfo) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Does nothing if the view is already gone.
        amountTv?.text = info.showBalance
    }

    override fun getDramaDataTop(): Int {
        // Falls back to 0 when the view or container is missing.
        return containerLayout?.top ?: 0
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }
}
