/*
 * Embeds a third-party short-drama content page in this fragment and mirrors its playback into the
 * app's DramaProgress record. lazyFetchData builds the page with page, video and interact
 * listeners, and most of their callbacks pass through refreshDramaItem so that dramaItem exists
 * before any work is done. A video start arms a delayed runnable that reports the episode as
 * watched once a discount fraction of its duration has played. Pause, resume and onDestroyView
 * cancel, shorten or repost that runnable using startPlayTime and currentViewFinishEpisode. A
 * locked episode parks its reward callback until the host calls dramaRewardArrived or
 * dramaRewardArrivedFail.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayPosition
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaTracker
import unnamed.ThreadUtils2

class KSDramaPlayFragment : BasePresenterFragment2<KsDramaPresenter>(), KsPlayCallback {

    var moduleName: String = ""
    var moduleOrder: Int = 0
    var searchKeywords: String = ""
    var continueEntrance: String = ""

    var dramaItem: DramaProgress? = null
    var sessionId: String = ""
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack? = null

    /**
     * Page object returned by the provider; only its fragment is used, placed into fl_container.
     */
    private var loadTubeContentPage: GZKsContentPage.Page? = null
    /**
     * Reward callback held while the host resolves an unlock; set in showAdIfNeeded and cleared by
     * dramaRewardArrived.
     */
    var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null

    /**
     * Pending "watched enough" report, null once it has fired; shared by play start, pause, resume
     * and onDestroyView.
     */
    var viewDramaFinishRunnable: Runnable? = null
    private var startPlayTime: Long = 0//单次播放开始时间
    private var endPlayTime: Long = 0//单次播放结束时间
    /**
     * Milliseconds still to play before the report fires, e.g. discount 0.8 on a 60000 ms video
     * gives 48000, and a pause after 10000 ms of play leaves 38000.
     */
    private var currentViewFinishEpisode: Long? = null
    /**
     * Set on play start, so the continueEntrance state event in onVideoPlayResume is sent at most
     * once and not after a start.
     */
    private var callContinueEntrance = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView; needed for videoStatusChange to receive
        // PlayPosition events.
        EventBus.getDefault().register(this)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    override fun lazyFetchData() {
        // Without a ks source no page is created and the container stays empty.
        DramaDataCenter.getInstance().ksSource?.let { ksSource ->
            loadTubeContentPage = ComponentProvider.getInstance()
                .getKsProvider()
                .createContentPage(ksSource, object : GZKsContentPage.PageListener {
                    override fun onPageEnter(item: KsDramaItem?) {
                        // Entering a page hands the progress record to the data center and starts
                        // the notification active check.
                        refreshDramaItem(item) {
                            DramaDataCenter.getInstance()
                                .setSecondaryCallback(dramaItem)
                            DramaNotificationManagement.getInstance().observeActiveCheck()
                        }
                    }

                    override fun onPageResume(item: KsDramaItem?) {

                    }

                    override fun onPagePause(item: KsDramaItem?) {

                    }

                    override fun onPageLeave(item: KsDramaItem?) {

                    }

                }, object : GZKsContentPage.VideoListener {
                    override fun onVideoPlayStart(item: KsDramaItem?) {
                        // Marks the start of the current play segment; pause subtracts the elapsed
                        // time from the remaining delay.
                        startPlayTime = SystemClock.elapsedRealtime()
                        refreshDramaItem(item) {
                            // Progress is tracked only once an episode order is already known, so
                            // a freshly built item with no order is skipped.
                            if(dramaItem?.localOrder!=null){
                                DramaTracker.trackProgress(dramaItem,moduleName,moduleOrder,searchKeywords)
                            }
                            DramaNotificationManagement.getInstance().observeVibrate()
                            // Drops a pending report from the previous episode so it cannot fire
                            // for the wrong video.
                            viewDramaFinishRunnable?.let {
                                ThreadUtils2.cancelOnUiThread(it)
                            }
                            callContinueEntrance = true
                            dramaPlayCallBack?.onPlayStopped()
                            dramaItem?.localTag = continueEntrance
                            dramaItem?.let { progress ->
                                val drama = progress.ksDrama
                                if (drama != null && drama.video != null) {
                                    // Refetches episode data when the playing episode differs from
                                    // the stored order; success or failure both tell the host to
                                    // select that episode.
                                    if (progress.localOrder == null || progress.localOrder != drama.video.episodeIndex) {
                                        DramaDataCenter.getInstance().fetchEpisodes(dramaItem!!,drama.video.tubeId,drama.video.episodeIndex,1,drama.video.tubeName,"",2, {
                                            dramaPlayCallBack?.onEpisodeSelected(drama.video.episodeIndex)
                                        }, {
                                            dramaPlayCallBack?.onEpisodeSelected(drama.video.episodeIndex)
                                        })
                                    }
                                    // The order is stored after the comparison above, so that
                                    // comparison always sees the previous value.
                                    progress.localOrder = drama.video.episodeIndex
                                    DramaTracker.trackClick(dramaItem,moduleName,moduleOrder,searchKeywords)
                                    DramaDataCenter.getInstance().getDiscount { discount ->
                                        currentViewFinishEpisode = (discount*drama.videoDuration).toLong()
                                        // Whole seconds by integer division, e.g. 48000 ms gives
                                        // 48.
                                        val stayDuration = currentViewFinishEpisode!!/1000
                                        viewDramaFinishRunnable?.let {ThreadUtils2.cancelOnUiThread(it) }
                                        currentViewFinishEpisode?.let {
                                            viewDramaFinishRunnable = Runnable {
                                                viewDramaFinishRunnable = null
                                                // Clears itself first so resume will not repost it,
                                                // then fetches again with 2 in the fourth argument
                                                // and tracks stayDuration on success.
                                                DramaDataCenter.getInstance().fetchEpisodes(dramaItem!!,drama.video.tubeId,drama.video.episodeIndex,2,drama.video.tubeName,"",
                                                    2,
                                                    {
                                                        DramaTracker.trackDuration(dramaItem,moduleName,moduleOrder,searchKeywords,stayDuration)
                                                    },{

                                                    })
                                            }
                                            ThreadUtils2.postDelayedOnUiThread(viewDramaFinishRunnable,it)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onVideoPlayError(item: KsDramaItem?, what: Int, extra: Int) {

                    }

                    override fun onVideoPlayPaused(item: KsDramaItem?) {
                        // Only removes the queued post; the runnable is kept so resume can repost
                        // it with the reduced delay.
                        if (viewDramaFinishRunnable != null) {
                            ThreadUtils2.cancelOnUiThread(viewDramaFinishRunnable!!)
                        }
                        currentViewFinishEpisode?.let {
                            // Example: 48000 remaining, paused 15000 ms after start, leaves 33000.
                            currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                        }
                    }

                    override fun onVideoPlayResume(item: KsDramaItem?) {
                        startPlayTime = SystemClock.elapsedRealtime()
                        viewDramaFinishRunnable?.let {
                            currentViewFinishEpisode?.let {
                                // A negative remaining delay runs the report at once; the return
                                // then skips the continueEntrance tracking below.
                                if(it<0){
                                    viewDramaFinishRunnable?.run()
                                    return
                                }
                                ThreadUtils2.postDelayedOnUiThread(viewDramaFinishRunnable!!,it)
                            }
                        }
                        if(!TextUtils.isEmpty(continueEntrance)&&!callContinueEntrance){
                            DramaTracker.trackState(dramaItem,moduleName,moduleOrder,searchKeywords)
                            callContinueEntrance = true
                        }
                    }

                    override fun onVideoPlayCompleted(item: KsDramaItem?) {
                        dramaItem?.let {
                            // The host is told the item changed only when the completed video is
                            // the episode currently recorded.
                            if(it.localOrder==item?.video?.episodeIndex){
                                dramaPlayCallBack?.onDramaItemChanged(it)
                            }
                        }
                    }

                }, object : GZKsContentPage.InteractListener {
                    override fun showAdIfNeeded(activity: Activity?, item: KsDramaItem?, rewardCallback: GZKsContentPage.InteractListener.RewardCallback) {
                        if (item != null) {
                            refreshDramaItem(item) {
                                // Missing episode info counts as locked.
                                val isEpisodeLocked = dramaItem?.getEpisode(item.video.episodeIndex)?.locked?:true
                                if(!isEpisodeLocked){
                                    rewardCallback?.onRewarded()
                                }else{
                                    this@KSDramaPlayFragment.rewardCallback = rewardCallback
                                    // The host performs the unlock and answers through
                                    // dramaRewardArrived or dramaRewardArrivedFail.
                                    dramaPlayCallBack?.onRewardClaimed(DramaProgress.EpisodeInfo.create(item.video.episodeIndex,item.video.unlocked))
                                }
                            }
                        }
                    }

                    override fun isNeedBlock(item: KsDramaItem?): Boolean {
                        // Blocks only when unlocked is explicitly false; a null item or flag
                        // counts as unlocked.
                        return !(item?.video?.unlocked?:true)
                    }

                })
            loadTubeContentPage?.let { contentPage ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, contentPage.getFragment())
                    .commitAllowingStateLoss()
            }
        }

    }

    /**
     * On the first call, dramaItem is built asynchronously from ksItem and function runs in that
     * callback; later calls swap in ksDrama and run function at once. When dramaItem and ksItem
     * are both null, function never runs.
     */
    private fun refreshDramaItem(ksItem:KsDramaItem?,function:()->Unit) {
        if(dramaItem==null){
            ksItem?.let {
                DramaDataCenter.getInstance().buildDramaItem(it) { item ->
                    dramaItem = item
                    dramaPlayCallBack?.onDramaItemUpdated(dramaItem!!)
                    function()
                }
            }
        }else{
            dramaItem?.ksDrama = ksItem
            dramaPlayCallBack?.onDramaItemUpdated(dramaItem!!)
            function()
        }
    }

    fun dramaRewardArrivedFail(video: DramaProgress.EpisodeInfo){
        // The held callback is left in place here, unlike in dramaRewardArrived.
        rewardCallback?.onRewardFailed(2)
    }

    fun dramaRewardArrived(video: DramaProgress.EpisodeInfo,userInfo: UserAccountInfo?){
        if(isDetached){
            return
        }
        rewardCallback?.let {rewardCallback->
            userInfo?.let {
                // Tracks with the user's dataCenterInfo when userInfo is given, otherwise with
                // dramaItem.
                DramaTracker.trackPlayStat(it.dataCenterInfo,moduleName,moduleOrder,searchKeywords,it)
            }?:kotlin.run {
                DramaTracker.trackPlayStat(dramaItem,moduleName,moduleOrder,searchKeywords,null)
            }
            dramaItem?.let { dramaItem ->
                val drama = dramaItem.ksDrama
                if (drama != null && drama.video != null) {
                    dramaItem.localOrder = drama.video.episodeIndex
                    // The lambdas use the captured local rewardCallback, so clearing the field
                    // below does not affect them.
                    DramaDataCenter.getInstance().fetchEpisodes(this.dramaItem!!,drama.video.tubeId,drama.video.episodeIndex,1,drama.video.tubeName,"",2,
                        {
                            rewardCallback.onRewarded()
                            dramaPlayCallBack?.onEpisodeSelected(drama.video.episodeIndex)
                        }, {
                            rewardCallback.onRewardFailed(2)
                            dramaPlayCallBack?.onEpisodeSelected(drama.video.episodeIndex)
                        })
                }
            }
            // Cleared as soon as the fetch starts, without waiting for its result.
            this.rewardCallback = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event:PlayPosition){
        ThreadUtils2.runOnUiThread {
            // Position 0 pauses; any other value resumes.
            if (event.position == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    private fun pauseVideo() {
        ComponentProvider.getInstance()
            .getKsProvider().pause()
        DramaTracker.trackPhase(dramaItem,moduleName,moduleOrder,searchKeywords)
    }

    private fun resumeVideo() {
        ComponentProvider.getInstance()
            .getKsProvider().resume()
        DramaTracker.trackState(dramaItem,moduleName,moduleOrder,searchKeywords)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Stops a pending watched report from firing after the view is gone.
        viewDramaFinishRunnable?.let { ThreadUtils2.cancelOnUiThread(it) }
        ComponentProvider.getInstance()
            .getKsProvider().destroy()
    }

    override fun newBasePresenter(): KsDramaPresenter {
        return KsDramaPresenter()
    }
}
