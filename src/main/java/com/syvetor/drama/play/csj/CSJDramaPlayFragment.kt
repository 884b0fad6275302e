/*
 * Hosts a drama player widget inside a fragment and keeps the title, episode and status views
 * around it in step with the player. On lazy load it asks the presenter for the drama detail. The
 * result fills the views, wires up the episode picker and has the presenter load the widget, whose
 * fragment is then added to fl_container. The AnalyticsListener built in
 * requestDramaDetailOnIGZDPDramaListener receives player events and shares its timing fields with
 * the view teardown and the background hook, both of which save the watched time through
 * LocalPrefs. Pause and resume requests arrive as PlayPosition events over EventBus, which is
 * registered in onViewCreated and unregistered in onDestroyView.
 */
package com.syvetor.drama.play.csj

import com.syvetor.vipgift.StringDecoder
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock.elapsedRealtime
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.componentprovider.thridggsdk.DramaWidget
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.datacenter.DramaProgress.EpisodeInfo
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayPosition
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.DramaConfig
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsListener
import unnamed.Drama
import unnamed.DramaTracker
import unnamed.LocalPrefs
import unnamed.LogWriter
import unnamed.ThreadUtils2

/**
 * CSJ短剧观看fragment
 */
class CSJDramaPlayFragment : BasePresenterFragment2<CsjDramaPresenter>(), DramaDetailCallback
{
    // Receives the player and selection events this fragment forwards; every call is null-safe, so
    // nothing is sent while it is unset.
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack? = null

    // Copied into the loaded item's localNote in requestDramaDetailResult, unless a pending
    // primaryCallback supplies the note instead.
    var sessionId: String = ""

    // These lazy lookups resolve against view on first access; lazy also caches a null, so a first
    // read before onViewCreated keeps returning null.
    private val dramaTitle: TextView? by lazy {
        view?.findViewById(R.id.drama_title)
    }

    private val dramaEpisode: TextView? by lazy {
        view?.findViewById(R.id.drama_episode)
    }

    private val dramaEpisodeDesc: TextView? by lazy {
        view?.findViewById(R.id.drama_episode_desc)
    }

    private val dramaStatus: TextView? by lazy {
        view?.findViewById(R.id.drama_status)
    }

    private val flBottom: ViewGroup? by lazy {
        view?.findViewById(R.id.fl_bottom)
    }

    private val selectEpisode: TextView? by lazy {
        view?.findViewById(R.id.select_episode)
    }

    private val ivArrow: ImageView? by lazy {
        view?.findViewById(R.id.iv_arrow)
    }

    private val topDramaEpisode: TextView? by lazy {
        view?.findViewById(R.id.top_drama_episode)
    }

    // Pixel sizes are read once at construction and later used as top margins in the
    // withdrawable-level callback.
    private val dp16: Int = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_16)
    private val dp62: Int = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_62)

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_csj_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the bar's measured height is known. With a visible navigation bar the height
        // shrinks by 16dp, e.g. 200px with 16dp at 32px becomes 168px.
        flBottom?.post {
            activity?.run {
                if (BarUtils.isNavBarVisible(window)) {
                    flBottom?.apply {
                        val layoutParams = layoutParams
                        layoutParams.height = height - DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_16)
                        requestLayout()
                    }
                }
            }
        }
        // This registration pairs with the unregister in onDestroyView; through it, the fragment's
        // own PlayPosition posts also reach videoStatusChange.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        // A true b with level 2 pushes the back arrow and the top episode label down to 62dp; any
        // other answer sets 16dp. Each change is posted to its view, so it runs on the UI thread.
        DramaDataCenter.getLazyInstance().checkWithdrawableWithLevel { b, actionLevel ->
            run {
                if (b && actionLevel == 2) {
                    ivArrow?.run {
                        post {
                            (this.layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                            requestLayout()
                        }
                    }
                    topDramaEpisode?.run {
                        post {
                            (this.layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                            requestLayout()
                        }
                    }
                } else {
                    ivArrow?.run {
                        post {
                            (this.layoutParams as FrameLayout.LayoutParams).topMargin = dp16
                            requestLayout()
                        }
                    }
                    topDramaEpisode?.run {
                        post {
                            (this.layoutParams as FrameLayout.LayoutParams).topMargin = dp16
                            requestLayout()
                        }
                    }
                }
            }
        }
        // Tapping the arrow calls closeOnClick, which only forwards onPlayResumed to the callback.
        ivArrow?.setOnClickListener {
            closeOnClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.run {
            destroy()
        }
        EventBus.getDefault().unregister(this)
        // A positive start time means an episode timer is running. The time since it started is
        // added to the watched total and saved for this item, so the next open can seek back to
        // it.
        if (startPlayTimeByRecord > 0) {
            cumulativeViewsMiss += elapsedRealtime() - startPlayTimeByRecord
            LocalPrefs.getInstance().savePosition(dramaItem, cumulativeViewsMiss)
        }
        // Cancels a pending completion check so it cannot fire after the view is gone.
        viewDramaFinishRunnable?.run {
            ThreadUtils2.cancelOnUiThread(this)
        }
    }

    // dramaId and the fields below it are filled from arguments by the autowired injector;
    // moduleName, moduleOrder and searchKeywords are passed to the tracking calls.
    var dramaId: String = ""

    var moduleName: String = ""

    var moduleOrder: Int = 0

    var searchKeywords: String = ""

    var continueEntrance: String = ""

    private var dramaItem: DramaProgress? = null

    //是否需要跳转到上一次播放的位置
    private var needAutoJumpCumulativeViewsMiss = true
    // Episodes unlocked during this session; onAction treats any index found here as unlocked
    // without asking dramaItem.
    private val hasUnLockList: MutableList<EpisodeInfo?> = ArrayList()

    // Logs, then asks the presenter for the detail of dramaId; the answer comes back through
    // requestDramaDetailResult.
    override fun lazyFetchData() {
        LogWriter.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
        LogWriter.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
        presenter.requestDramaDetail(dramaId)
    }

    override fun newBasePresenter(): CsjDramaPresenter {
        return CsjDramaPresenter(this)
    }


    // A null result shows a toast (two in debug builds) and backs out of the activity. Otherwise
    // the item is stored and drives all the views below.
    override fun requestDramaDetailResult(dramaItem: DramaProgress?) {
        LogWriter.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem == null),
        )
        if (dramaItem == null) {
            if (DebugUtils.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }
        dramaPlayCallBack?.onDramaItemUpdated(dramaItem)
        this.dramaItem = dramaItem
        dramaItem.localTag = dramaItem.localTag
        LogWriter.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (selectEpisode == null),
        )
        // Opening the picker posts PlayPosition(0), which pauses the player through
        // videoStatusChange; choosing an episode posts PlayPosition(1) to resume it.
        selectEpisode?.setOnClickListener {
            DramaTracker.trackSkip(dramaItem, moduleName, moduleOrder, searchKeywords)
            EventBus.getDefault().post(
                PlayPosition(0)
            )
            activity?.let { activity ->
                SelectEpisodeDialog(activity, dramaItem, { currentItem: EpisodeInfo? ->
                    dramaPlayCallBack?.onPlayPaused()
                    DramaTracker.trackRetry(dramaItem, moduleName, moduleOrder, searchKeywords)
                    EventBus.getDefault().post(
                        PlayPosition(1)
                    )
                    // With a valid open id, the widget jumps to the chosen episode even if it is
                    // locked, and a locked episode then triggers an unlock request. Otherwise a
                    // locked episode only triggers the unlock request and the widget stays put.
                    // episodeIndex must be non-null, or the !! throws.
                    if (DramaConfig.getInstance().isOpenIdValid()) {
                        currentItem?.run {
                            gzDPWidget?.setCurrentDramaIndex(episodeIndex!!)
                            if (locked) {
                                dramaPlayCallBack?.onUnlockRequired(this)
                            } else {
                                dramaPlayCallBack?.onPlayerReady()
                            }
                        }
                    } else {
                        currentItem?.run {
                            if (locked) {
                                dramaPlayCallBack?.onUnlockRequired(this)
                            } else {
                                gzDPWidget?.setCurrentDramaIndex(episodeIndex!!)
                                dramaPlayCallBack?.onPlayerReady()
                            }
                        }
                    }
                }, {
                    dramaPlayCallBack?.onPlayCompleted()
                    DramaTracker.trackClose(
                        dramaItem,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                }, {
                    DramaTracker.trackError(
                        dramaItem,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                }).show()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        dramaTitle?.text = dramaItem.dpDrama.dramaTitle
        // Status 0 selects the first decoded label; any other status selects the second.
        dramaStatus?.text = if (dramaItem.dpDrama.status == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaEpisode?.text = "${dramaItem.dpDrama.currentEpisode}"
        topDramaEpisode?.text = "${dramaItem.dpDrama.currentEpisode}"
        // For status 0 the text is the title, a dot and the total, followed by a decoded suffix; a
        // 30-episode drama gives "Title·30" plus that suffix. Otherwise it is the title, a decoded
        // middle part, the total and "集".
        dramaEpisodeDesc?.text =
            if (dramaItem.dpDrama.status == 0) "${dramaItem.dpDrama.dramaTitle}·${dramaItem.dpDrama.totalEpisodes}" + StringDecoder.decode(byteArrayOf(), byteArrayOf()) else "${dramaItem.dpDrama.dramaTitle}" + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${dramaItem.dpDrama.totalEpisodes}集"
        // Hands the item to the presenter, which builds the player widget for it.
        context?.let { presenter.loadDramaWidget(it, dramaItem) }
        dramaItem.localNote = sessionId
        // A pending primaryCallback passes its localNote to this item and is then cleared, so it
        // is used only once. The item is afterwards published as secondaryCallback.
        if (DramaDataCenter.getLazyInstance().primaryCallback != null) {
            this.dramaItem?.run {
                localNote = DramaDataCenter.getLazyInstance().primaryCallback?.localNote
            }
            DramaDataCenter.getLazyInstance().primaryCallback = (null)
        } else {
            this.dramaItem?.run {
                localNote = dramaItem.localNote
            }
        }
        DramaDataCenter.getLazyInstance().secondaryCallback = (this.dramaItem)
        DramaNotificationManagement.getInstance().observeActiveCheck()
    }

    override fun closeOnClick() {
        dramaPlayCallBack?.onPlayResumed()
    }

    // Builds the listener for this dramaItem's player; its callbacks share the timing fields with
    // onDestroyView and the background listener.
    override fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaProgress): AnalyticsListener {
        return object : AnalyticsListener() {

            /**
             * The reported progress replaces the watched total and the timer restarts from now, so
             * later elapsed time is added on top of that position.
             */
            override fun onProgress(code: Int, progress: Long) {
                super.onProgress(code, progress)
                cumulativeViewsMiss = progress
                startPlayTimeByRecord = elapsedRealtime()
            }

            /**
             * Cancels any pending completion check and reports progress once an episode is
             * recorded in localOrder. It then copies the episode number under the decoded key into
             * the drama and both episode labels. A missing or non-Int value is skipped for the
             * model but still shown as text.
             */
            override fun onPayload(code: Int, param: Map<String, Any?>?) {
                super.onPayload(code, param)
                viewDramaFinishRunnable?.run {
                    ThreadUtils2.cancelOnUiThread(this)
                }
                dramaItem.localOrder?.run {
                    DramaTracker.trackProgress(
                        dramaItem,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                }
                param?.run {
                    try {
                        dramaItem.dpDrama.currentEpisode = (this[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)
                        if (dramaItem.localOrder != null) {
                            DramaNotificationManagement.getInstance().observeVibrate()
                        }
                    } catch (e: Exception) {
                    }
                    dramaEpisode?.text = ("${this[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}")
                    topDramaEpisode?.text = ("${this[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}")
                }
            }

            /**
             * Handles the start of an episode: it resets the watched total and timers, performs
             * the one-time seek to the saved position, records the episode, unlocks it through
             * fetchEpisodes and schedules the completion check.
             */
            override fun onData(data: Map<String, Any?>?) {
                super.onData(data)
                data?.run {
                    try {
                        dramaItem.dpDrama.currentEpisode = (this[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)
                    } catch (e: Exception) {
                    }
                }
                dramaPlayCallBack?.onPlayStopped()
                callContinueEntrance = true
                cumulativeViewsMiss = 0
                startPlayTimeByRecord = elapsedRealtime()
                if (needAutoJumpCumulativeViewsMiss) {
                    val position: Long = LocalPrefs.getInstance().getPosition(dramaItem)
                    // Seeks only when a saved position exists and the token is not valid. Playback
                    // restarts 3 seconds early, e.g. a saved 45000 ms resumes at 42000 ms, which
                    // also becomes the watched total. The flag clears afterwards, so later
                    // episodes never seek.
                    if (position > 0 && !DramaConfig.getInstance().isTokenValid()) {
                        gzDPWidget?.run {
                            val seekPosition = position - 3000
                            seekTo(getCurrentDramaIndex() - 1, seekPosition)
                            cumulativeViewsMiss = seekPosition
                            startPlayTimeByRecord = elapsedRealtime()
                        }
                    }
                    needAutoJumpCumulativeViewsMiss = false
                }
                currentViewFinishEpisode = null
                viewDramaFinishRunnable?.run {
                    ThreadUtils2.cancelOnUiThread(this)
                }
                startPlayTime = elapsedRealtime()
                val currentEpisodeIndex = dramaItem.dpDrama.currentEpisode
                dramaItem.localOrder = currentEpisodeIndex
                dramaItem.localTag = continueEntrance
                dramaItem.dpDrama?.run {
                    // Sends request type 1 for the new episode. On success the episode is added to
                    // hasUnLockList and marked unlocked; the selection is reported to the callback
                    // whether the request succeeds or fails.
                    DramaDataCenter.getLazyInstance()
                        .fetchEpisodes(
                            dramaItem,
                            dramaId,
                            currentEpisodeIndex,
                            1,
                            dramaTitle,
                            dramaType,
                            1,
                            onSuccess = {
                            hasUnLockList.add(dramaItem.getEpisode(currentEpisodeIndex))
                            dramaItem.localOrder?.run {
                                dramaItem.getEpisode(this)?.locked =
                                    false
                            }
                            DramaTracker.trackClick(
                                dramaItem,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )
                            dramaPlayCallBack?.onEpisodeSelected(currentEpisodeIndex)
                            }, onError = {
                                dramaPlayCallBack?.onEpisodeSelected(currentEpisodeIndex)
                            })
                }
                data?.run {
                    try {
                        // The completion deadline is the discount share of the video length minus
                        // what was already watched. A discount of 0.8 and a 60 s video give 48000
                        // ms; less 42000 ms after a resume seek, that leaves 6000 ms.
                        // timeForPreloading is that value in whole seconds.
                        val videoDuration = this[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        DramaDataCenter.getLazyInstance().getDiscount { discount ->
                            currentViewFinishEpisode =
                                (discount * videoDuration * 1000).toLong() - cumulativeViewsMiss
                            val timeForPreloading: Long = currentViewFinishEpisode!! / 1000L
                            viewDramaFinishRunnable?.run {
                                ThreadUtils2.cancelOnUiThread(this)
                            }
                            currentViewFinishEpisode?.run {
                                // The runnable first clears itself, then sends request type 2.
                                // Success marks the episode finished in the zero-based episodes
                                // list (episode 3 sits at index 2) and reports the watched
                                // seconds.
                                viewDramaFinishRunnable = Runnable {
                                    viewDramaFinishRunnable = null
                                    dramaItem.dpDrama?.run {
                                        DramaDataCenter.getLazyInstance()
                                            .fetchEpisodes(
                                                dramaItem,
                                                dramaId,
                                                currentEpisodeIndex,
                                                2,
                                                dramaTitle,
                                                dramaType,
                                                1,
                                                onSuccess = {
                                                    dramaItem.episodes[currentEpisodeIndex - 1].finished =
                                                        true

                                                    DramaTracker.trackDuration(
                                                        dramaItem,
                                                        moduleName,
                                                        moduleOrder,
                                                        searchKeywords,
                                                        timeForPreloading
                                                    )
                                                }, onError = {

                                                })
                                    }
                                }
                                ThreadUtils2.postDelayedOnUiThread(
                                    viewDramaFinishRunnable, this
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                // Set when pauseVideo ran, so a newly started episode is paused again.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }
            }

            /**
             * Restarts the timers and re-posts the pending completion check with the remainder
             * kept in currentViewFinishEpisode. A negative remainder runs the check at once, and
             * the return then leaves onFailure, so neither tracking call below runs.
             */
            override fun onFailure(data: Map<String, Any?>?) {
                super.onFailure(data)
                cumulativeViewsMiss = elapsedRealtime() - startPlayTimeByRecord
                startPlayTimeByRecord = elapsedRealtime()
                startPlayTime = elapsedRealtime()
                viewDramaFinishRunnable?.run {
                    currentViewFinishEpisode?.run {
                        if (this < 0) {
                            viewDramaFinishRunnable?.run()
                            return
                        }
                        ThreadUtils2.postDelayedOnUiThread(viewDramaFinishRunnable, this)
                    }
                }
                // passiveResume is set by resumeVideo, so a resume this fragment caused is
                // reported once.
                if (passiveResume) {
                    DramaTracker.trackState(dramaItem, moduleName, moduleOrder, searchKeywords)
                    passiveResume = false
                }
                // Reports a continue entrance once, and only if no episode start has been seen
                // yet, since onData also sets callContinueEntrance.
                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    DramaTracker.trackState(dramaItem, moduleName, moduleOrder, searchKeywords)
                    callContinueEntrance = true
                }
            }

            /**
             * Cancels the pending completion check and subtracts the time since startPlayTime from
             * the remainder. For example, 48000 ms minus 10000 ms played leaves 38000 ms for the
             * next onFailure to post.
             */
            override fun onSuccess(data: Map<String, Any?>?) {
                super.onSuccess(data)
                viewDramaFinishRunnable?.run {
                    ThreadUtils2.cancelOnUiThread(this)
                }
                currentViewFinishEpisode?.run {
                    currentViewFinishEpisode =
                        this - (elapsedRealtime() - startPlayTime)
                }
                // passivePause is set by pauseVideo, so a pause this fragment caused is reported
                // once.
                if (passivePause) {
                    DramaTracker.trackPhase(dramaItem, moduleName, moduleOrder, searchKeywords)
                    passivePause = false
                }
            }

            /**
             * When the recorded episode equals the total, e.g. 20 of 20, the callback is told the
             * drama item changed.
             */
            override fun onCancel(data: Map<String, Any?>?) {
                super.onCancel(data)
                val currentIndex = dramaItem.localOrder
                val totalCount = dramaItem.dpDrama.totalEpisodes
                if (currentIndex != null && currentIndex == totalCount) {
                    dramaPlayCallBack?.onDramaItemChanged(dramaItem)
                }
            }

            /**
             * The player asks whether episode code is locked. Any index in hasUnLockList answers
             * false; otherwise dramaItem decides.
             */
            override fun onAction(
                drama: Drama?, code: Int, param: Map<String, Any?>?
            ): Boolean {
                hasUnLockList.forEach {
                    if (it?.episodeIndex != null && it.episodeIndex == code) {
                        return false
                    }
                }
                return dramaItem.isEpisodeLocked(code)
            }

            /**
             * Keeps the player's callback for the episode named under the decoded key and hands
             * that episode to dramaPlayCallBack; dramaRewardArrived later runs the callback once.
             * An unknown episode or a bad value leaves the callback unset.
             */
            override fun onMessage(
                drama: Drama?, callback: AnalyticsListener.Callback2?, param: Map<String, Any?>?
            ) {
                param?.run {
                    try {
                        val curFRemainEpList = dramaItem.getEpisode(this[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)
                        curFRemainEpList?.run {
                            showAdIfNeededCallback = callback
                            dramaPlayCallBack?.onRewardClaimed(curFRemainEpList)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    // Stores the widget for later calls and adds its fragment to fl_container with an empty tag.
    // commitAllowingStateLoss lets the commit go through even after state has been saved.
    override fun requestDramaDetailResultDpWidget(gzDPWidget: DramaWidget) {
        this.gzDPWidget = gzDPWidget
        gzDPWidget.getFragment()?.let {
            childFragmentManager.beginTransaction().add(R.id.fl_container, it, "").commitAllowingStateLoss()
        }
    }

    private val onAppStatusChangedListener: Utils.OnAppStatusChangedListener =
        object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {

            }

            // Adds the time since the timer started to the watched total, restarts the timer so
            // the same span is not counted twice, and saves the position.
            override fun onBackground(activity: Activity?) {
                if (startPlayTimeByRecord > 0) {
                    cumulativeViewsMiss += elapsedRealtime() - startPlayTimeByRecord
                    startPlayTimeByRecord = elapsedRealtime()
                    LocalPrefs.getInstance().savePosition(dramaItem, cumulativeViewsMiss)
                }
            }
        }


    // Player callback kept from onMessage until dramaRewardArrived runs and clears it.
    private var showAdIfNeededCallback: AnalyticsListener.Callback2? = null
    private var passiveResume = false

    private var passivePause = false
    // Marks that an episode start was seen, so the continue-entrance report in onFailure is sent
    // at most once.
    private var callContinueEntrance = false
    //开始播放后是否需要立即暂停
    private var needPauseVideo = false

    // Start of the current play span, used in onSuccess to shrink the completion remainder.
    private var startPlayTime: Long = 0
    private var endPlayTime: Long = 0
    // Start of the span not yet added to cumulativeViewsMiss; it stays zero until the first player
    // event.
    private var startPlayTimeByRecord: Long = 0
    //当前集累计观看时长(ms)
    internal var cumulativeViewsMiss: Long = 0

    // Set once the presenter delivers the widget; every use is null-safe before that.
    internal var gzDPWidget: DramaWidget? = null

    //距离当前集完成观看的剩余时间(ms)
    internal var currentViewFinishEpisode: Long? = null

    // Pending completion check; it is cancelled and re-posted as playback stops and starts.
    internal var viewDramaFinishRunnable: Runnable? = null

    // A single main-looper handler serves both pause steps, so removeCallbacksAndMessages(null)
    // drops any pending pause in one call.
    private val videoStatusChangeHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    // Position 0 pauses the player; any other value resumes it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(playPosition: PlayPosition) {
        ThreadUtils2.runOnUiThread {
            if (playPosition.position == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    /**
     * 延迟100ms暂停播放器，并在100ms后再暂停一次
     */
    private fun pauseVideo() {
        // Clears pending pause steps first, so repeated requests restart the 100 ms wait.
        // needPauseVideo is set true after the widget block either way, so the next onData pauses
        // again.
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        videoStatusChangeHandler.postDelayed({
            gzDPWidget?.run {
                passivePause = true
                needPauseVideo = false
                getFragment()?.onPause()
                gzDPWidget?.getFragment()?.userVisibleHint = false
                videoStatusChangeHandler.postDelayed({
                    passivePause = true
                    needPauseVideo = false
                    gzDPWidget?.getFragment()?.onPause()
                    gzDPWidget?.getFragment()?.userVisibleHint = false
                }, 100)
            }
            needPauseVideo = true
        }, 100)
    }

    /**
     * 取消待执行的暂停并恢复播放器
     */
    private fun resumeVideo() {
        // Removing pending callbacks cancels a pause requested less than 100 ms earlier.
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        gzDPWidget?.run {
            passiveResume = true
            getFragment()?.onResume()
            gzDPWidget?.getFragment()?.userVisibleHint = true
        }
        needPauseVideo = false
    }

    // Returns at once if detached. Otherwise it jumps to the rewarded episode and reports with the
    // account's data when given. It then runs the kept player callback once, clears it and resumes
    // the player fragment.
    fun dramaRewardArrived(startPlayEpisodeInfo: EpisodeInfo, userAccountInfo: UserAccountInfo?) {
        if (isDetached) {
            return
        }
        gzDPWidget?.run {
            setCurrentDramaIndex(startPlayEpisodeInfo.episodeIndex!!)
        }
        showAdIfNeededCallback?.run {
            if (userAccountInfo != null) {
                DramaTracker.trackPlayStat(userAccountInfo.dataCenterInfo, moduleName, moduleOrder, searchKeywords, userAccountInfo)
            } else {
                DramaTracker.trackPlayStat(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            }
            run()
            showAdIfNeededCallback = null
        }
        gzDPWidget?.getFragment()?.onResume()
        gzDPWidget?.getFragment()?.userVisibleHint = true
    }

    /**
     * 跳转到当前记录的集数
     */
    fun setLastLockDramaIndex() {
        // Jumps only when the item, its dpDrama and its localOrder are all present.
        dramaItem?.dpDrama?.run {
            dramaItem?.localOrder?.run {
                gzDPWidget?.setCurrentDramaIndex(this)
            }
        }
    }
}
