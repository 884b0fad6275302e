/*
 * Hosts drama playback for two source types: initView reads the launch fields, builds either the
 * CSJ or the KS player fragment, and hands it one shared callback object and a freshly generated
 * session id. Movie-ticket unlocking starts with a presenter request. The DramaPlayCallback
 * overrides then choose between unlocking the episode, showing an unlock dialog that offers an ad,
 * or falling back to the lock path. Two red packet views get their listeners and data on the UI
 * thread. A delayed loading dialog runs on main-looper handlers. initView registers EventBus and
 * the app-status listener, and onDestroy unregisters both and clears every pending handler task.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPageListener
import com.syvetor.basis.utils.ActivityHelper
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.drama.model.UserBriefInfo
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.DramaConfig
import com.syvetor.drama.util.IdGenerator
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaTracker
import unnamed.ThreadUtils2
import java.util.HashMap
import java.util.LinkedHashSet

class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(), DramaPlayCallback {

    /**
     * The public keys are reused by initView as argument names when it builds the player
     * fragments, so callers and fragments share one set of names.
     */
    companion object {
        @JvmField
        val DRAMA_ID: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val SEARCH_KEYWORDS: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val CONTINUE_ENTRANCE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val DRAMA_SOURCE_TYPE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Logs the request, then navigates with source type 1, which initView treats as the CSJ
         * branch. moduleOrder travels as an int.
         */
        fun launchDrama(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            context: Context
        ) {
            LogUtils.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            )

            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        /**
         * The KS source must be stored in DramaDataCenter before navigation. initView's KS branch
         * reads it back and closes the screen if it is still null.
         */
        fun launchKsDrama(context: Context, ksSource: KsPageListener) {
            DramaDataCenter.getInstance().setKsSource(ksSource)
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }
    }

    /**
     * Exposed as plain Java fields and read by initView, so they must hold their values before
     * initView runs. If no source type is supplied, the default of 1 selects the CSJ fragment.
     */
    @JvmField
    var dramaId = ""
    @JvmField
    var moduleOrder = 0
    @JvmField
    var moduleName = ""
    @JvmField
    var searchKeywords = ""
    @JvmField
    var continueEntrance = ""
    @JvmField
    var dramaSourceType: Int = 1
    /**
     * After initView at most one of the two fragments is non-null. Methods that call both through
     * ?. therefore reach only the active player.
     */
    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null
    internal var ksDramaPlayFragment: KSDramaPlayFragment? = null

    /**
     * Stays null until assigned from outside this file. The unlock and finish paths use ?.let, so
     * they do nothing while it is null.
     */
    internal var dramaItem: DramaProgress? = null

    //是否可以兑换电影票时就跳转到提现页面
    internal var whenCanUserMovieTicketGotoWithdrawPage = false

    /**
     * These lazy lookups work only after the content view is set. Touching them earlier, for
     * example in initBeforeContentView, would return null.
     */
    internal val flUseMovieTicket: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket) }
    internal val flUseMovieTicketCommonUser: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket_common_user) }
    internal val flUseMovieTicketLotteryAndLevelWithdrawUser: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket_lottery_and_level_withdraw_user) }
    internal val tvFlUseMovieTicketLotteryAndLevelWithdrawUser: TextView by lazy { findViewById<TextView>(R.id.tv_fl_use_movie_ticket_lottery_and_level_withdraw_user) }

    internal val flAni: FrameLayout by lazy { findViewById<FrameLayout>(R.id.fl_ani) }

    internal val dramaBalanceView: RedpackFlyView by lazy { findViewById<DramaBalanceView>(R.id.drama_balance_view) }
    internal val ivDramaPlayLockEpisode: View by lazy { findViewById<View>(R.id.iv_drama_play_lock_episode) }

    /**
     * Created with the activity and passed to whichever fragment exists in initDramaPlayFragment,
     * so both players report to the same handler.
     */
    private var dramaPlayCallBack: DramaPlayCallBack = PlayCallbackHandler(this)
    internal var successMovieTicketDramaDialog: SuccessMovieTicketDramaDialog? = null
    internal var flUseMovieTicketHideRunnable: Runnable? = null

    private val doubleItRedEnvelopeViewLargePayoutsModel: DoubleItRedEnvelopeView by lazy { findViewById<DoubleItRedEnvelopeView>(R.id.double_it_red_envelope_view_large_payouts_model) }
    private val doubleItRedEnvelopeViewLargeRebateModel: RadarRedPacketsView by lazy { findViewById<RadarRedPacketsView>(R.id.double_it_red_envelope_view_large_rebate_model) }

    override fun layoutResID() = R.layout.gz_drama_play_activity

    /**
     * Views whose animate() calls are cancelled in onDestroy. A set keeps flUseMovieTicket only
     * once even though canUserMovieTicket adds it on every call.
     */
    private val animations = LinkedHashSet<View>()
    private val animationsHashMap = HashMap<View, AnimatorSet>()

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Runs before the layout is inflated: hides the status bar, paints the navigation bar black
     * and keeps the screen on while this window is shown.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()

        ActivityHelper.setup(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))

        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Order matters here: EventBus registration comes first, the session id is generated before
     * the fragment is wired, and the presenter refresh calls run only after a fragment has been
     * committed.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        sessionId = IdGenerator.generateUniqueId()
        if (dramaSourceType == 1) {
            csjDramaPlayFragment =
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(DRAMA_ID, dramaId).withString(MODULE_NAME, moduleName)
                    .withInt(MODULE_ORDER, moduleOrder)
                    .withString(SEARCH_KEYWORDS, searchKeywords)
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as CSJDramaPlayFragment
            // This must follow the fragment assignment, because initDramaPlayFragment uses ?. and
            // would silently skip a fragment that is still null.
            initDramaPlayFragment()
            // commitAllowingStateLoss avoids an exception if the state is already saved. The
            // transaction is then lost on restore instead of failing.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        } else {
            // Without a source set by launchKsDrama the screen shows a toast (plus an extra one in
            // debug builds), goes back and returns. That skips the presenter calls and the
            // app-status listener registration.
            if (DramaDataCenter.getInstance().getKsSource() == null) {
                if (DebugUtils.isDebug()) {
                    ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                onBackPressed()
                return
            }
            ksDramaPlayFragment =
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as KSDramaPlayFragment
            initDramaPlayFragment()
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }

        // Runs for both branches once a player fragment is in place.
        presenter.refreshPlayKey()
        presenter.refreshRedpackKey()
        presenter.observeRedpackState()
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
    }

    /**
     * Only reapplies the callback and session id to the existing fragment. The launch fields are
     * not re-read and no new fragment is built here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        initDramaPlayFragment()
    }

    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        csjDramaPlayFragment?.sessionId = sessionId
        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId
    }

    /**
     * The data center checks withdrawability by level. SuccessDialogProvider receives callBack,
     * which takes the dialog to configure.
     */
    internal fun successMovieTicketDramaDialog(callBack: (SuccessMovieTicketDramaDialog) -> Unit) {
        DramaDataCenter.getInstance()
            .checkWithdrawableWithLevel(SuccessDialogProvider(this, callBack))
    }


    /**
     * 到账相关逻辑
     */
    internal fun dramaRewardArrived(episode: DramaProgress.EpisodeInfo, accountInfo: UserAccountInfo?) {
        csjDramaPlayFragment?.dramaRewardArrived(episode, accountInfo)
        ksDramaPlayFragment?.dramaRewardArrived(episode, accountInfo)
    }

    private val loadingV2Dialog: LoadingV2Dialog by lazy { LoadingV2Dialog(this) }
    private var sessionId = ""

    /**
     * With a KS fragment the failure is forwarded and the method returns. Otherwise, when the open
     * id is valid, the lock icon appears and a tap retries checkUseMovieTicket for the same
     * episode; if the id is not valid, the CSJ fragment records the last locked index.
     */
    internal fun dramaRewardArrivedFail(episode: DramaProgress.EpisodeInfo) {
        ksDramaPlayFragment?.let {
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
            return
        }
        if (DramaConfig.getInstance().isOpenIdValid()) {
            ivDramaPlayLockEpisode.setVisibility(View.VISIBLE)
            ivDramaPlayLockEpisode.setOnClickListener {
                checkUseMovieTicket(episode)
            }
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        } else {
            csjDramaPlayFragment?.setLastLockDramaIndex()
        }
    }

    override fun statusBarMColor(): Int {
        return R.color.color_000000
    }

    /**
     * Both color hooks resolve to the same black so status bar settings stay consistent.
     */
    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }

    /**
     * The presenter receives this activity, which implements DramaPlayCallback, as the target of
     * its results.
     */
    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    internal fun getPresenterOf(): DramaPlayPresenter = presenter

    /**
     * The loading dialog only appears after 300 ms. The unlock outcome overrides below each call
     * hideLoading, which cancels it if the answer arrives sooner.
     */
    internal fun checkUseMovieTicket(episode: DramaProgress.EpisodeInfo) {
        showLoading("");
        presenter.requestMovieTicket(episode, null)
    }

    /**
     * Hides loading and unlocks the episode in the active fragment. It opens the entry page once
     * if the flag is set, then always clears the flag. The pending banner animation is cancelled
     * before a new 300 ms slide to translationY 0, so repeated calls do not stack.
     */
    override fun canUserMovieTicket(episode: DramaProgress.EpisodeInfo, accountInfo: UserAccountInfo?) {
        hideLoading()
        dramaRewardArrived(episode, accountInfo)

        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaUrls.openEntry(this)
        }

        whenCanUserMovieTicketGotoWithdrawPage = false

        DramaDataCenter.getInstance().requestUserMode(
            CanUserMovieTicketCallback(this, episode, accountInfo)
        )

        animations.add(flUseMovieTicket)
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate().translationY(0f).setDuration(300).setListener(
            HideMovieTicketAnimatorListener(this)
        ).start()
    }


    /**
     * Posts PlayPosition(0), then fills the three unlock dialog runnables before checkDataLoaded
     * receives ShowUnlockDialogCallback. That way the dialog's actions are set whenever it is
     * shown. Red packet scanning is paused until the close action resumes it.
     */
    override fun canNotUserMovieTicket(episode: DramaProgress.EpisodeInfo) {
        //发送广播
        EventBus.getDefault().post(PlayPosition(0))
        hideLoading()
        // Open action: it is tracked even when dramaItem is null, but the ad request and its
        // loading animation run only with a current item. The item's total count is passed with
        // the episode.
        unlockDramaDialog.openRunnable = Runnable {
            DramaTracker.trackActionExtra(
                dramaItem, moduleName, moduleOrder, searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            dramaItem?.let {
                showLoadingWithAni()
                presenter.watchAdForEpisode(
                    it, it.getTotalCount(), episode,
                    TicketResultCallback(this, episode)
                )
            }

        }
        unlockDramaDialog.gotoMemberRunnable = LoginNavigationTask(this, episode)
        // Close action: posts PlayPosition(1), resumes scanning, tracks the close, and falls back
        // to the lock path through dramaRewardArrivedFail.
        unlockDramaDialog.closeRunnable = Runnable {
            //发送广播
            EventBus.getDefault().post(PlayPosition(1))
            resumeScanRedPacked()
            DramaTracker.trackActionExtra(
                dramaItem,
                moduleName,
                moduleOrder,
                searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            dramaRewardArrivedFail(episode)
        }
        DramaTracker.trackAction(
            dramaItem, moduleName, moduleOrder, searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // This pause is matched only by the close runnable above. The open runnable does not
        // resume scanning here.
        pauseScanRedPacked()

        DramaDataCenter.getInstance().checkDataLoaded(ShowUnlockDialogCallback(this, episode))
    }

    /**
     * Both ask DramaDataCenter for the user mode with a shared callback object that holds no
     * reference to this activity.
     */
    internal fun pauseScanRedPacked() {
        DramaDataCenter.getInstance().requestUserMode(PauseScanRedPackedCallback)
    }

    internal fun resumeScanRedPacked() {
        DramaDataCenter.getInstance().requestUserMode(ResumeScanRedPacketCallback)
    }


    /**
     * Loading is hidden before the user-mode check. The int argument is not used here.
     */
    override fun addMovieTicketSuccess(
        accountInfo: UserAccountInfo,
        i: Int,
        episode: DramaProgress.EpisodeInfo
    ) {
        hideLoading()
        DramaDataCenter.getInstance().requestUserMode(
            MovieTicketCheckCallback(
                accountInfo,
                this,
                episode
            )
        )
    }

    /**
     * Sets the base hint and starts the dot loop. The dialog first appears after the loop's
     * initial 300 ms delay. Any exception is ignored.
     */
    internal fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew);
            loadingV2DialogTitle()
        } catch (e: Exception) {

        }
    }

    private var loadingV2DialogTitleNew = ""

    // 每 300ms 在提示文字后追加一个点，形成加载动画，直到 hideLoading 移除回调
    private fun loadingV2DialogTitle() {

        // Each tick either resets the hint to a fixed text (when it contains the marker string) or
        // appends one dot. It then shows the dialog and schedules the next tick. The loop also
        // stops when showLoading or onDestroy clears this handler.
        loadingV2DialogHandler.postDelayed(Runnable {
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)

    }

    /**
     * Separate handlers let hideLoading and showLoading cancel the delayed show and dot loop
     * without cancelling the auto-hide timer on loadingV2DialogNoADHandler.
     */
    private val loadingV2DialogHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    internal val loadingV2DialogNoADHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Calling at t=0 shows at 300 ms and hides at 1000 ms. A second call at t=500 clears the first
     * timer, shows at 800 ms and hides at 1500 ms.
     */
    internal fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed(Runnable {
            hideLoading()
        }, 1000)
    }

    /**
     * Clears any pending show or dot loop first. If hideLoading runs within 300 ms, the dialog
     * never appears.
     */
    internal fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed(Runnable {
                loadingV2Dialog.setHint(hint);
                loadingV2Dialog.show()
            }, 300)

        } catch (e: Exception) {

        }
    }

    /**
     * The error message is ignored. Any ticket error sends the episode down the lock path.
     */
    override fun addMovieTicketError(msg: String, i: Int, episode: DramaProgress.EpisodeInfo) {
        dramaRewardArrivedFail(episode)
    }

    //全部完成
    override fun addMovieTicketByOverSuccess(
        accountInfo: UserAccountInfo,
        i: Int
    ) {
        // Marks the finish award as received on the local item only. Nothing changes while
        // dramaItem is null.
        dramaItem?.let {
            it.receiveFinishAwardNo = 1
        }

        //发送广播
        EventBus.getDefault().post(PlayPosition(0))
        // PlayPosition(0) is posted before the ready check, so subscribers react before
        // AddMovieTicketByOverSuccessCallback runs.
        DramaDataCenter.getInstance().checkReady(AddMovieTicketByOverSuccessCallback(this, accountInfo))

    }

    /**
     * All listeners are set before bindData, so callbacks fired while binding already reach this
     * activity. Every call registers fresh listener instances for the new bean.
     */
    override fun applyProgressRedpackBean(bean: ProgressRedpack) {
        // 在主线程为进度红包视图注册回调后绑定数据
        ThreadUtils2.runOnUiThread {
            doubleItRedEnvelopeViewLargePayoutsModel.setOnStartListener(ProgressRedpackStartAction(this))
            doubleItRedEnvelopeViewLargePayoutsModel.setOnReceiveListener(ProgressRedpackReceiveAction(this, bean))
            doubleItRedEnvelopeViewLargePayoutsModel.setOnProgressListener(ProgressRedpackProgressAction(this))
            doubleItRedEnvelopeViewLargePayoutsModel.setOnDoubleListener(ProgressRedpackDoubleAction(this))
            doubleItRedEnvelopeViewLargePayoutsModel.setOnRewardListener(ProgressRedpackRewardAction(this))
            doubleItRedEnvelopeViewLargePayoutsModel.setOnCompleteListener(ProgressRedpackCompleteAction(this))
            doubleItRedEnvelopeViewLargePayoutsModel.setOnShowLoadingListener(ProgressRedpackShowLoadingAction(this))
            doubleItRedEnvelopeViewLargePayoutsModel.setOnHideLoadingListener(ProgressRedpackHideLoadingAction(this))
            doubleItRedEnvelopeViewLargePayoutsModel.setOnPauseListener(ProgressRedpackPauseAction(this))
            doubleItRedEnvelopeViewLargePayoutsModel.setOnFlyListener(ProgressRedpackFlyAction(this))
            doubleItRedEnvelopeViewLargePayoutsModel.bindData(bean)
        }
    }

    /**
     * Same pattern as the progress packet: listeners are registered first and data is bound last,
     * all on the UI thread.
     */
    override fun applyRadarRedpackBean(bean: RadarRedpack) {
        // 在主线程为雷达红包视图注册回调后绑定数据
        ThreadUtils2.runOnUiThread {
            doubleItRedEnvelopeViewLargeRebateModel.setOnProgressListener(RadarRedpackProgressAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnStartListener(RadarRedpackStartAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnOpenListener(RadarRedpackOpenAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnReceiveListener(RadarRedpackReceiveAction(this, bean))
            doubleItRedEnvelopeViewLargeRebateModel.setOnRewardListener(RadarRedpackRewardAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnDoubleListener(RadarRedpackDoubleAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnCompleteListener(RadarRedpackCompleteAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnTouchStateListener(RadarRedpackTouchStateAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnShowLoadingListener(RadarRedpackShowLoadingAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnHideLoadingListener(RadarRedpackHideLoadingAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnPauseListener(RadarRedpackPauseAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnScanListener(RadarRedpackScanAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnFoundListener(RadarRedpackFoundAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnCollectListener(RadarRedpackCollectAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnMoveListener(RadarRedpackMoveAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnFlyListener(RadarRedpackFlyAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnToastListener(RadarRedpackToastAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.setOnDismissListener(RadarRedpackDismissAction(this))
            doubleItRedEnvelopeViewLargeRebateModel.bindData(bean)
        }
    }

    /**
     * Builds a fresh UserAccountInfo from the brief info. Fields not copied here keep their
     * defaults, and episodeIndex is not used.
     */
    override fun receiveAwardSuccess(episodeIndex: Int, briefInfo: UserBriefInfo) {
        val accountInfo = UserAccountInfo()
        accountInfo.nickname = briefInfo.nickname
        accountInfo.avatar = briefInfo.avatar
        accountInfo.awardExp = briefInfo.awardExp
        accountInfo.userExp = briefInfo.userExp
        accountInfo.userLevel = briefInfo.userLevel
        accountInfo.awardBalance = briefInfo.awardBalance
        accountInfo.balance = briefInfo.balance
        accountInfo.totalBalance = briefInfo.totalBalance
        accountInfo.dataCenterInfo = briefInfo.dataCenterInfo
        accountInfo.level = briefInfo.level

        successMovieTicketDramaDialog(ReceiveAwardSuccessDialogInit(accountInfo, this))
    }

    /**
     * Clears the pending show and dot loop and resets the hint before dismissing. A pending
     * auto-hide on the other handler still fires later and calls this again.
     */
    internal fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    /**
     * Delivered on the main thread. Only messages of type -1 show the self-hiding loading dialog;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(msg: PlayRecord) {
        if (msg.type == -1) {
            showLoadingAutoHide(msg.title)
        }
    }

    /**
     * Each dialog is built once on first use. canNotUserMovieTicket overwrites the unlock dialog's
     * runnables on every call.
     */
    internal val unlockDramaDialog: UnlockDramaDialog by lazy { UnlockDramaDialog(this) }
    internal val successMovieTicketDramaDialog1: SuccessMovieTicketDramaDialog1 by lazy {
        SuccessMovieTicketDramaDialog1(this)
    }
    internal val successMovieTicketDramaDialog2: SuccessMovieTicketDramaDialog2 by lazy {
        SuccessMovieTicketDramaDialog2(this)
    }
    internal val upLevelDramaDialog: UpLevelDramaDialog by lazy { UpLevelDramaDialog(this) }
    /**
     * A single Runnable instance, so the same object can be posted and later removed by identity.
     */
    internal val upLevelDramaDialogRunnable: Runnable by lazy { Runnable { upLevelDramaDialog.show() } }
    internal val dramaOverDramaDialog: DramaOverDramaDialog by lazy {
        DramaOverDramaDialog(this)
    }

    /**
     * Created once, so onDestroy unregisters the exact instance initView registered.
     */
    private val onAppStatusChangedListener = AppStatusChangeListener(this)

    /**
     * Mirrors onPause: while resumed the payouts view's cirque animation is stopped and the radar
     * view runs. onPause starts the cirque animation and pauses the radar.
     */
    override fun onResume() {
        super.onResume()
        dramaBalanceView.reset()
        doubleItRedEnvelopeViewLargePayoutsModel.stopCirqueAnimation()
        doubleItRedEnvelopeViewLargeRebateModel.resume2()
    }

    override fun onPause() {
        super.onPause()
        doubleItRedEnvelopeViewLargePayoutsModel.startCirqueAnimation()
        doubleItRedEnvelopeViewLargeRebateModel.pause2()
    }

    /**
     * Unregisters the listener and clears both handlers so no delayed show or hide runs after
     * destroy. It then tracks the exit, cancels animations, releases both red packet views and
     * unregisters EventBus before super.
     */
    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)

        DramaTracker.trackActionPairAlt(
            dramaItem, moduleName, moduleOrder, searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        for (animView in animations) {
            animView.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.reset()
        doubleItRedEnvelopeViewLargeRebateModel.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The contract player fragments call back through, implemented by PlayCallbackHandler. It
     * differs in letter case from the DramaPlayCallback interface that this activity implements
     * for the presenter.
     */
    interface DramaPlayCallBack {
        fun onPlayerReady()

        fun onPlayPaused()

        fun onPlayCompleted()

        fun onUnlockRequired(episode: DramaProgress.EpisodeInfo)

        fun onPlayResumed()

        fun onRewardClaimed(episode: DramaProgress.EpisodeInfo)

        fun onDramaItemChanged(item: DramaProgress)

        fun onDramaItemUpdated(item: DramaProgress)

        fun onPlayStopped()

        fun onEpisodeSelected(index: Int)
    }

}
