/*
 * Shows a dimmed red packet over the player with a repeating scan ring, and each round asks the
 * host for a rebate text and asks the shared AdPreloader for a cached ad. The host plugs in
 * behaviour through the set…Listener methods, which store lambdas in the public function fields
 * that this view and its callback objects invoke. bindData must run first, since it starts the
 * scan and hooks AdPreloader's callbacks, and destroy must run last to unhook them from that
 * singleton. A find moves the view through prepareRadar (opaque, scan and playback paused) and
 * back through resetRadar (dimmed, resumed).
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.util.NumberUtils
import com.syvetor.drama.util.ViewRectHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus

/**
 * 雷达红包：扫描预加载的广告缓存，找到高价缓存时弹出大红包；点击红包看视频领返利
 */
class RadarRedPacketsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Scan ring: started once by bindData, paused and resumed together with AdPreloader, and
     * released in destroy.
     */
    private val cirqueView: RadarRedPacketsCirqueView by lazy { findViewById<RadarRedPacketsCirqueView>(R.id.double_it_red_envelope_cirque_view) }
    val redPocketImage: ImageView by lazy { findViewById<ImageView>(R.id.iv_red_pocket) }
    val flAni: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_ani) }
    val lottieView: View? by lazy { findViewById<View>(R.id.lottie_animation_view) }
    val radarLightImage: View? by lazy { findViewById<View>(R.id.light_iv) }
    val radarImage: View? by lazy { findViewById<View>(R.id.iv_lottie_animation_view) }
    private val tvBalanceNum: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceAdd: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add) }
    private val balanceNumLayout: View by lazy { findViewById<View>(R.id.ll_balance_num) }
    /**
     * Holds the delayed total update from delegateAddBalanceAnimation; it is cleared on every new
     * animation and in destroy.
     */
    private val balanceNumHandler: Handler by lazy(BalanceNumHandlerInit)
    /**
     * The three dialogs are built by their factories on first access, so nothing is created until
     * a find or a claim needs them.
     */
    val bigDialog: RadarRedPacketsBigViewDialog by lazy(RadarBigDialogFactory(context))
    val fanliDialog: FanliSuccessRedEnvelopeViewDialog by lazy(FanliSuccessDialogFactory(context))
    val fanliSuccessDialog: DoubleItRedEnvelopeView2Dialog by lazy(DoubleItDialogFactory(context))
    /**
     * Kept so that each new radar animation, resetRadar and destroy can cancel the running one;
     * the rotation otherwise repeats forever.
     */
    var rotateAnimator: ValueAnimator? = null
    var radarAnimator: AnimatorSet? = null
    /**
     * Successful claims in this view, raised by one in delegateDoubleItSuccess, shown every scan
     * round, and passed as the Int to watchVideoStarter and AdPreloader.preloadAd.
     */
    var claimedCount = 0
    /**
     * Set by bindData; while it is null, onScanRound does nothing, and its type goes to preloadAd,
     * or 0 when absent.
     */
    private var radarRedpack: RadarRedpack? = null
    // 扫描到的返利文字，不为空时点击红包领返利
    private var fanliText: String? = null

    var awardAction: ((String?) -> Unit)? = null
    var textAction: ((String, Boolean) -> Unit)? = null
    var bigRedPacketAction: ((String, String, Boolean) -> Unit)? = null
    /**
     * Receives claimedCount and a callback that must be called with the added balance; that
     * callback opens the rebate dialog.
     */
    var watchVideoStarter: ((Int, (String) -> Unit) -> Unit)? = null
    var rewardAction: ((String, String, Boolean) -> Unit)? = null
    var doubleItAction: ((String, String, Boolean) -> Unit)? = null
    var onComplete: (() -> Unit)? = null
    var onClickRedPacket: (() -> Unit)? = null
    var onShowLoading: (() -> Unit)? = null
    var onWatchDone: (() -> Unit)? = null
    var onPause: (() -> Unit)? = null
    /**
     * Called once per scan round with a receiver for the rebate text; null means no rebate, so a
     * click checks for an ad instead.
     */
    var scanAction: (((String?) -> Unit) -> Unit)? = null
    var foundAction: ((ValidCache) -> Unit)? = null
    var countAction: ((String, Boolean) -> Unit)? = null
    var goAction: ((String) -> Unit)? = null
    var addBalanceAction: ((String) -> Unit)? = null
    var awardTextAction: ((String) -> Unit)? = null
    var drawAction: ((String, Boolean) -> Unit)? = null
    fun setOnProgressListener(listener: (String?) -> Unit) { awardAction = listener }
    fun setOnStartListener(listener: (String, Boolean) -> Unit) { textAction = listener }
    /**
     * A listener with a nullable first parameter fits a field whose parameter is non-null, because
     * Kotlin function types accept that.
     */
    fun setOnOpenListener(listener: (String?, String, Boolean) -> Unit) { bigRedPacketAction = listener }
    fun setOnReceiveListener(listener: (Int, (String) -> Unit) -> Unit) { watchVideoStarter = listener }
    fun setOnRewardListener(listener: (String?, String, Boolean) -> Unit) { rewardAction = listener }
    fun setOnDoubleListener(listener: (String?, String, Boolean) -> Unit) { doubleItAction = listener }
    fun setOnCompleteListener(listener: () -> Unit) { onComplete = listener }
    fun setOnTouchStateListener(listener: () -> Unit) { onClickRedPacket = listener }
    fun setOnShowLoadingListener(listener: () -> Unit) { onShowLoading = listener }
    fun setOnHideLoadingListener(listener: () -> Unit) { onWatchDone = listener }
    fun setOnPauseListener(listener: () -> Unit) { onPause = listener }
    fun setOnScanListener(listener: ((String?) -> Unit) -> Unit) { scanAction = listener }
    fun setOnFoundListener(listener: (ValidCache) -> Unit) { foundAction = listener }
    fun setOnCollectListener(listener: (String, Boolean) -> Unit) { countAction = listener }
    fun setOnMoveListener(listener: (String?) -> Unit) { goAction = listener }
    fun setOnFlyListener(listener: (String?) -> Unit) { addBalanceAction = listener }
    fun setOnToastListener(listener: (String?) -> Unit) { awardTextAction = listener }
    fun setOnDismissListener(listener: (String, Boolean) -> Unit) { drawAction = listener }

    init {
        // The layout must be inflated before the click listener is set, because the lazy
        // redPocketImage lookup finds its view inside it.
        inflate(getContext(), R.layout.gz_drama_view_radar_red_packets, this)
        redPocketImage.setOnClickListener(::handleRedPocketClick)
    }

    fun bindData(bean: RadarRedpack) {
        // 再次绑定（领取后刷新）只换数据，扫描继续
        if (radarRedpack == null) cirqueView.start(SCAN_SECONDS, 1) { onScanRound() }
        // The scan start is guarded by the old value, so this assignment must follow the check or
        // a first bind would never start scanning.
        radarRedpack = bean
        visibility = View.VISIBLE
        // 0.6 marks the idle scanning state; prepareRadar raises it to 1 and resetRadar sets 0.6
        // again.
        alpha = 0.6f
        // AdPreloader.instance is shared, so these assignments replace hooks set by any other view
        // until destroy clears them.
        AdPreloader.instance.onCacheReady = { foundAction?.invoke(it) }
        // A loaded ad's ecpm is sent as a string for a price label, and StartAddBalanceCallback
        // carries the ad's active flag, cache and close function onward.
        AdPreloader.instance.onAdLoaded = { active, validCache, closeFun ->
            DramaDataCenter.getInstance().requestPriceLabel(validCache.ecpm.toString(),
                StartAddBalanceCallback(this, active, validCache, closeFun))
        }
        AdPreloader.instance.startPreload()
    }

    /** 每扫一圈：取返利文字，再查一次预加载的缓存 */
    private fun onScanRound() {
        // Rounds that tick before bindData has run return here.
        val bean = radarRedpack ?: return
        scanAction?.invoke { text ->
            fanliText = text
            if (text != null) ShowRedPocketImageCallback(this).invoke()
        }
        // Shows the current claim count as text, for example "2" after two claims.
        BalanceShowCallback(bean, this).invoke(claimedCount.toString())
        // Passes false here, while a click with no rebate text passes true.
        AdPreloader.instance.checkAndShowAd(false)
    }

    private fun handleRedPocketClick(view: View) {
        val text = fanliText
        if (text != null) {
            // The rebate text goes to the data center, and its reply, the added balance, drives
            // the success dialog.
            DramaDataCenter.getInstance().requestSignText(text) { addBalance ->
                ClickFanliCallback(this).invoke(addBalance)
                val watchVideo = fanliSuccessDialog.watchVideoRunnable
                // The dialog's previous watch action is kept and runs first, so its behaviour
                // survives before the reward video starts.
                fanliSuccessDialog.watchVideoRunnable = {
                    watchVideo?.invoke()
                    startWatchVideo()
                }
            }
        } else {
            AdPreloader.instance.checkAndShowAd(true)
        }
        // Recorded for every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /** 看激励视频，拿到奖励后弹出领取弹窗 */
    private fun startWatchVideo() {
        // The callback fires only when the host reports a reward; the dialog is filled in before
        // prepareRadar pauses everything, and only then is it shown.
        watchVideoStarter?.invoke(claimedCount) { addBalance ->
            fanliDialog.awardNumber = addBalance
            fanliDialog.closeRunnable = WatchVideoCloseCallback(this, addBalance)
            fanliDialog.goRunnable = WatchVideoGoCallback(this, addBalance)
            prepareRadar()
            fanliDialog.show()
        }
    }

    /** 雷达图从红包处飞出，开始时回调 action(红包位置, 结束动画, 结束无动画) */
    fun delegateRadarAnimation(withAnimation: Boolean, action: (IntArray, () -> Unit, () -> Unit) -> Unit, onDone: () -> Unit) {
        // Without a measurable rect the array is all zeros, so the radar image stays at its
        // origin.
        val ids = ViewRectHelper.getViewRect(redPocketImage) ?: IntArray(4)
        val startX = 0f
        val startY = 0f
        // Moves by minus half of the first two rect values: for 200 and 600 the radar image ends
        // at translation (-100, -300).
        val endX = -ids[0].toFloat() / 2
        val endY = -ids[1].toFloat() / 2
        radarImage?.visibility = View.VISIBLE
        // Cancelling first stops a rotation from an earlier call from running beside the new one.
        rotateAnimator?.cancel()
        if (withAnimation) {
            radarLightImage?.visibility = View.VISIBLE
            rotateAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
                interpolator = LinearInterpolator()
                // One full turn per second at linear speed, repeated until resetRadar or destroy
                // cancels it.
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { radarLightImage?.rotation = it.animatedValue as Float }
                start()
            }
        }
        radarAnimator?.cancel()
        radarAnimator = AnimatorSet().apply {
            playTogether(ValueAnimator.ofFloat(startX, endX).apply {
                addUpdateListener { radarImage?.translationX = it.animatedValue as Float }
            }, ValueAnimator.ofFloat(startY, endY).apply {
                addUpdateListener { radarImage?.translationY = it.animatedValue as Float }
            })
            // A zero duration keeps the same listener path, so action and onDone still run with no
            // visible move.
            duration = if (withAnimation) 500 else 0
            addListener(RedPacketStartListener(action, ids, this@RadarRedPacketsView, endX, startX, endY, startY, onDone))
            start()
        }
    }

    /** 看预加载的大视频，奖励到账后弹出返利弹窗 */
    fun delegateWatchBigVideo(validCache: ValidCache, active: Boolean, closeFun: () -> Unit) {
        onShowLoading?.invoke()
        // Needs the view's context to be an Activity, because the cast throws otherwise; a missing
        // bean gives type 0.
        AdPreloader.instance.preloadAd(context as Activity, validCache, radarRedpack?.type ?: 0, claimedCount,
            BigVideoAwardCallback(closeFun, this, validCache, active))
    }

    /** 领取成功：余额增加动画，再刷新红包状态 */
    fun delegateDoubleItSuccess(rect: IntArray?, addBalance: String) {
        // Scanning and playback resume before the balance arrives, and onComplete runs at once
        // rather than after the balance lookup.
        resetRadar()
        claimedCount++
        DramaDataCenter.getInstance().getBalanceInfo { balanceInfo: DramaUserInfo.BalanceInfo ->
            val balance = NumberUtils.subtractDecimal(balanceInfo.showBalance, addBalance).toString()
            delegateAddBalanceAnimation(balance, addBalance, rect, 1f)
        }
        onComplete?.invoke()
    }

    fun delegateAddBalanceAnimation(balance: String, addBalance: String, rect: IntArray?, maxAddSize: Float) {
        tvBalanceNum.text = balance
        tvBalanceAdd.text = "+$addBalance"
        balanceNumLayout.visibility = View.VISIBLE
        balanceNumLayout.animate().cancel()
        balanceNumLayout.alpha = 0f
        balanceNumLayout.animate().setDuration(150).alpha(1f).start()
        // Dropping the pending update keeps an earlier call's delayed text and fade-out from
        // landing on this animation.
        balanceNumHandler.removeCallbacksAndMessages(null)
        // The new total appears 1150 ms after the start, which is 1000 ms after the 150 ms fade-in
        // ends, and the panel then fades out over 150 ms.
        balanceNumHandler.postDelayed({
            tvBalanceNum.text = NumberUtils.addFormatted(balance, addBalance)
            balanceNumLayout.animate().setDuration(150).alpha(0f).start()
        }, 1150)
    }

    /** 弹出大红包/返利弹窗前：暂停扫描和播放 */
    fun prepareRadar() {
        alpha = 1f
        cirqueView.pause()
        AdPreloader.instance.pause()
        // PlayPosition(0) is posted here and PlayPosition(1) in resetRadar, so the two posts
        // bracket each find.
        EventBus.getDefault().post(PlayPosition(0))
        onPause?.invoke()
    }

    fun prepareFanliDialog() {
        prepareRadar()
    }

    /** 结束本次发现：收起雷达图，继续扫描和播放 */
    fun resetRadar() {
        radarAnimator?.cancel()
        rotateAnimator?.cancel()
        radarImage?.visibility = View.INVISIBLE
        radarLightImage?.visibility = View.INVISIBLE
        redPocketImage.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        alpha = 0.6f
        cirqueView.resume()
        AdPreloader.instance.resume()
        EventBus.getDefault().post(PlayPosition(1))
    }

    fun resetFanliState() {
        // With the text cleared, the next click falls back to the ad check until a scan round
        // returns new text.
        fanliText = null
        resetRadar()
        onComplete?.invoke()
    }

    fun resetRedPocketState() {
        fanliText = null
        redPocketImage.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    /**
     * Unlike resetRadar, this leaves alpha, images, animations and the play-position event alone.
     */
    fun resume2() {
        cirqueView.resume()
        AdPreloader.instance.resume()
    }

    fun pause2() {
        cirqueView.pause()
        AdPreloader.instance.pause()
    }

    fun destroy() {
        cirqueView.destory()
        radarAnimator?.cancel()
        rotateAnimator?.cancel()
        balanceNumHandler.removeCallbacksAndMessages(null)
        // Unhooking the shared AdPreloader callbacks stops it from calling into this view once the
        // view is gone.
        AdPreloader.instance.onAdLoaded = null
        AdPreloader.instance.onCacheReady = null
        AdPreloader.instance.stop()
    }

    companion object {
        /**
         * Passed with 1 to cirqueView.start, and every round it completes calls onScanRound.
         */
        private const val SCAN_SECONDS = 10
    }
}
