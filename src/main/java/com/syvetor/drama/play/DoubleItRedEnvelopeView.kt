/*
 * Shows a floating progress ring for a collect-then-double red envelope and the balance animations
 * tied to it. bindData reads a type 0 ProgressRedpack and starts the ring. Each ring step raises
 * currentCount and calls showBalanceNum, which fetches balance data and plays showBalanceChange: a
 * balance fade, a "+amount" slide-up and three flying pocket images that end in a count-up. Clicks
 * go through handleEnvelopeClick, which shows a timed hint below the total; at the total it opens
 * doubleItDialog, whose video path runs through watchVideoStarter to the success dialog. reset
 * cancels animations and pending hint posts, and clears every listener except watchVideoStarter.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.NumberUtils
import com.syvetor.drama.util.ViewRectHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2
import java.util.LinkedHashSet

class DoubleItRedEnvelopeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Starting translationY of the "+amount" tip; showBalanceChange slides the tip from here up to
     * 0.
     */
    private val slideDistance = DimensionUtils.getDimension2(R.dimen.gz_dp_64)
    private val cirqueView: DoubleItRedEnvelopeCirqueView by lazy {
        findViewById<DoubleItRedEnvelopeCirqueView>(R.id.double_it_red_envelope_cirque_view)
    }

    private val tvCircle: TextView by lazy {
        findViewById<TextView>(R.id.tv_circle)
    }
    private val tvNoFullTip: TextView by lazy {
        findViewById<TextView>(R.id.tv_no_full_tip)
    }

    private val tvBalanceNum: TextView by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvBalanceAdd: TextView by lazy {
        findViewById<TextView>(R.id.tv_balance_add)
    }
    private val balanceNumLayout: View by lazy {
        findViewById<View>(R.id.ll_balance_num)
    }
    private val balanceAddTipLayout: View by lazy {
        findViewById<View>(R.id.ll_balance_add_tip)
    }
    private val aniFrame: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.fl_ani)
    }
    private val ivBalanceNum: View by lazy {
        findViewById<View>(R.id.iv_balance_num)
    }
    private val ivRedPocket: View by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }
    private val tvNoFullTipArrow: View by lazy {
        findViewById<View>(R.id.tv_no_full_tip_arrow)
    }
    private val ivFullTip: View by lazy {
        findViewById<View>(R.id.iv_full_tip)
    }

    private val ivFullTipBg: View by lazy {
        findViewById<View>(R.id.iv_full_tip_bg)
    }

    private val tvFullTip: View by lazy {
        findViewById<View>(R.id.tv_full_tip)
    }
    /**
     * Posts the delayed hide of the not-full hint; a new click or reset removes the pending post.
     */
    private val noFullTipHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val balanceNumHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Each dialog is created once and reused, so every full click reassigns its runnables and bean
     * before show().
     */
    private val doubleItDialog by lazy {
        DoubleItRedEnvelopeViewDialog(context)
    }
    private val doubleItSuccessDialog by lazy {
        DoubleItSuccessRedEnvelopeViewDialog(context)
    }
    var onShowListener: ((progressRedpack: ProgressRedpack?) -> Unit)? = null
    var onDoubleClickListener: ((progressRedpack: ProgressRedpack?) -> Unit)? = null
    var onGiveUpListener: ((progressRedpack: ProgressRedpack?) -> Unit)? = null
    var onWatchVideoListener: ((progressRedpack: ProgressRedpack?) -> Unit)? = null
    var onDialogShowListener: (() -> Unit)? = null
    private var onRewardListener: (() -> Unit)? = null
    var onFinishListener: (() -> Unit)? = null
    var onSuccessListener: (() -> Unit)? = null
    var onAddBalanceListener: ((balance: String?) -> Unit)? = null
    /**
     * The host is given a completion callback and must call it with the reward amount string; only
     * a non-null value opens the success dialog.
     */
    var watchVideoStarter : (((watchVideoIsComplete: ((String?)-> Unit)) -> Unit)) ?= null
    /**
     * These setters write to properties with different names: Start sets onShowListener, Receive
     * sets watchVideoStarter, Progress sets onWatchVideoListener, Double sets
     * onDoubleClickListener, Complete sets onSuccessListener, ShowLoading sets
     * onDialogShowListener, HideLoading sets onFinishListener, Pause sets onGiveUpListener and Fly
     * sets onAddBalanceListener.
     */
    fun setOnStartListener(listener: (ProgressRedpack?) -> Unit) { onShowListener = listener }
    fun setOnReceiveListener(listener: ((String?) -> Unit) -> Unit) { watchVideoStarter = listener }
    fun setOnProgressListener(listener: (ProgressRedpack?) -> Unit) { onWatchVideoListener = listener }
    fun setOnDoubleListener(listener: (ProgressRedpack?) -> Unit) { onDoubleClickListener = listener }
    /**
     * onRewardListener is private, so this setter is its only way in.
     */
    fun setOnRewardListener(listener: () -> Unit) { onRewardListener = listener }
    fun setOnCompleteListener(listener: () -> Unit) { onSuccessListener = listener }
    fun setOnShowLoadingListener(listener: () -> Unit) { onDialogShowListener = listener }
    fun setOnHideLoadingListener(listener: () -> Unit) { onFinishListener = listener }
    fun setOnPauseListener(listener: (ProgressRedpack?) -> Unit) { onGiveUpListener = listener }
    fun setOnFlyListener(listener: (String?) -> Unit) { onAddBalanceListener = listener }
    /**
     * bindData stores this even when it returns early, and the dialog paths read it later.
     */
    private var redEnvelope: ProgressRedpack? = null
    /**
     * Equality of currentCount and totalCount decides which branch handleEnvelopeClick takes.
     */
    private var currentCount = 0
    private var totalCount = 0
    /**
     * Views whose ViewPropertyAnimator reset cancels. Because it is a set, repeated clicks add
     * each view only once.
     */
    private val animatingViews = LinkedHashSet<View>()
    /**
     * Holds the latest "+amount" slide set, so a new showBalanceChange cancels the previous one
     * before restarting.
     */
    private var pocketAnimator: AnimatorSet? = null
    /**
     * Holds the latest balance fade set, cancelled the same way.
     */
    private var tipAnimator: AnimatorSet? = null

    init {
        // Inflates into this view. It stays invisible until bindData gets usable progress.
        inflate(getContext(), R.layout.gz_drama_view_doubleit_red_envelope, this)
        visibility = View.INVISIBLE
        // Tapping either the full-state icon or the ring goes through the same handler.
        ivFullTip.setOnClickListener(::handleEnvelopeClick)
        cirqueView.setOnClickListener(::handleEnvelopeClick)
    }

    fun bindData(progressRedpack: ProgressRedpack?) {
        redEnvelope = progressRedpack
        // Only type 0 with non-null progress is shown. Any other input leaves visibility
        // unchanged.
        if (progressRedpack == null || progressRedpack.type != 0) {
            return
        }
        val redEnvelopeProgress = progressRedpack.progress ?: return
        visibility = View.VISIBLE
        totalCount = redEnvelopeProgress.total
        currentCount = redEnvelopeProgress.current
        tvCircle.text = "$currentCount/$totalCount"
        // The hint embeds the remaining count; with total 10 and current 7 it shows 3.
        tvNoFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (totalCount - currentCount) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvCircle.visibility = View.VISIBLE
        // The full-state views start transparent and hidden so the completion callback can fade
        // them in.
        ivFullTip.alpha = 0f
        ivFullTipBg.alpha = 0f
        tvFullTip.alpha = 0f
        ivFullTip.visibility = View.INVISIBLE
        ivFullTipBg.visibility = View.INVISIBLE
        tvFullTip.visibility = View.INVISIBLE
        // Passes the remaining count minus one (7 of 10 gives 2). The first callback advances the
        // count and refreshes the balance. The second finishes the ring and switches to the full
        // state.
        cirqueView.startAnimation(redEnvelopeProgress.animationTimes, totalCount - currentCount - 1, {
            currentCount ++
            showBalanceNum(redEnvelopeProgress)
            tvCircle.visibility = View.VISIBLE
        }, {
            // If the step callbacks stopped short, the count is snapped to the total.
            // showBalanceNum then skips the per-step animation because currentCount is no longer
            // below totalCount.
            if (currentCount != totalCount) {
                //动画走完还没到最大数，设置成最大值
                currentCount = totalCount
                showBalanceNum(redEnvelopeProgress)
            }
            alpha = 1f
            // The full state is shown at full opacity, then dims to 0.6 after 15 seconds.
            ThreadUtils2.postDelayedOnUiThread({
                alpha = 0.6f
            }, 15000L)
            tvCircle.visibility = View.INVISIBLE
            tvNoFullTip.visibility = View.INVISIBLE
            ivFullTip.alpha = 0f
            ivFullTipBg.alpha = 0f
            tvFullTip.alpha = 0f
            ivFullTip.visibility = View.VISIBLE
            ivFullTipBg.visibility = View.VISIBLE
            tvFullTip.visibility = View.VISIBLE
            animatingViews.add(ivFullTip)
            ivFullTip.animate().setDuration(300L).alpha(1f).start()
            tvFullTip.animate().setDuration(300L).alpha(1f).start()
            ivFullTipBg.animate().setDuration(300L).alpha(1f).start()
        })
    }

    /**
     * These forward to the ring so its progress can be held and continued without calling bindData
     * again.
     */
    fun stopCirqueAnimation() {
        cirqueView.pause()
    }

    fun startCirqueAnimation() {
        cirqueView.resume()
    }

    fun test() {
        visibility = View.VISIBLE
        cirqueView.startAnimation(3, 1000, {
            tvCircle.visibility = View.VISIBLE
        }, {})
    }

    /**
     * Cancels every animation source, empties the fly layer and drops the pending hint hide.
     * redEnvelope and the counts are kept until the next bindData.
     */
    fun reset() {
        animatingViews.forEach {
            it.animate()?.cancel()
        }
        animatingViews.clear()
        tipAnimator?.cancel()
        pocketAnimator?.cancel()
        aniFrame.removeAllViews()
        cirqueView.cancelAnimation()
        noFullTipHandler.removeCallbacksAndMessages(null)
        balanceNumHandler.removeCallbacksAndMessages(null)
        onShowListener = null
        onDoubleClickListener = null
        onGiveUpListener = null
        onWatchVideoListener = null
        onDialogShowListener = null
        onRewardListener = null
        onFinishListener = null
        onSuccessListener = null
        onAddBalanceListener = null
    }


    /**
     * Reached from the ring and the full-state icon. The click is tracked after either branch.
     */
    private fun handleEnvelopeClick(view: View) {
        if (currentCount == totalCount) {
            //完成双倍
            alpha = 1f
            doubleItDialog.progressRedpackBean = redEnvelope
            // PlayPosition(0) is posted on opening. Close and give-up post PlayPosition(1)
            // themselves; the video path posts it from the success dialog's exits.
            EventBus.getDefault().post(PlayPosition(0))
            doubleItDialog.closeRunnable = {
                EventBus.getDefault().post(PlayPosition(1))
                onDoubleClickListener?.invoke(redEnvelope)
            }
            // The dialog passes the on-screen rect of its pocket image, which becomes the start
            // point of the flight.
            doubleItDialog.giveUpRunnable = { ivRedPocketPosition ->
                EventBus.getDefault().post(PlayPosition(1))
                onGiveUpListener?.invoke(redEnvelope)
                redEnvelope?.let {
                    // The returned text is reported through onAddBalanceListener and also used as
                    // the added amount. Balance minus added is shown first: 12.5 with 2.5 added
                    // starts at 10 and counts up to 12.5.
                    DramaDataCenter.instance.requestText(it.dramaId , -1, 0){
                        //余额文字
                        onAddBalanceListener?.invoke(it)

                        //用户余额
                        it?.let {
                            DramaDataCenter.instance.getBalanceInfo { balanceInfo: DramaUserInfo.BalanceInfo ->
                                val subtractDecimal = NumberUtils.subtractDecimal(balanceInfo.showBalance, it)
                                showBalanceChange(subtractDecimal.toString(), it, ivRedPocketPosition, 1f)
                            }
                        }
                        // Runs right after getBalanceInfo is requested, even when the text is
                        // null.
                        onSuccessListener?.invoke()
                    }
                }
            }
            // Starts the host's video flow through watchVideoStarter.
            doubleItDialog.watchVideoRunnable = {
                onWatchVideoListener?.invoke(redEnvelope)
                startWatchVideo()
            }
            // onShowListener fires before the dialog appears.
            onShowListener?.invoke(redEnvelope)
            doubleItDialog.show()
        } else {
            //未集满时显示提示，3秒后隐藏
            alpha = 1f
            // Removing the pending hide lets repeated taps restart the 3 second window.
            noFullTipHandler.removeCallbacksAndMessages(null)
            animatingViews.add(tvNoFullTip)
            // A fade still running is cancelled before alpha is reset, so it cannot override the
            // new fade-in.
            tvNoFullTip.animate().cancel()
            tvNoFullTip.alpha = 0f
            tvNoFullTip.visibility = View.VISIBLE
            tvNoFullTip.animate().setDuration(300L).alpha(1f).start()
            animatingViews.add(tvNoFullTipArrow)
            tvNoFullTipArrow.animate().cancel()
            tvNoFullTipArrow.alpha = 0f
            tvNoFullTipArrow.visibility = View.VISIBLE
            tvNoFullTipArrow.animate().setDuration(300L).alpha(1f).start()
            // The hint fades to alpha 0 but stays VISIBLE. The whole view returns to 0.6 opacity.
            noFullTipHandler.postDelayed({
                tvNoFullTip.animate().setDuration(300L).alpha(0f).start()
                tvNoFullTipArrow.animate().setDuration(300L).alpha(0f).start()
                alpha = 0.6f
            }, 3000L)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 开始看视频，拿到结果后弹出双倍成功弹窗
     */
    private fun startWatchVideo(){
        // The host runs the video and reports a result. A null result does nothing, so no success
        // dialog and no PlayPosition(1).
        watchVideoStarter?.invoke {
            //结果不为空时弹出双倍成功弹窗
            it?.let {
                doubleItSuccessDialog.progressRedpackBean = redEnvelope
                // Close and go play the same balance animation from the pre-add balance. Close
                // calls onFinishListener first, while go calls onRewardListener first.
                doubleItSuccessDialog.closeRunnable = { ivRedPocketPosition ->
                    onFinishListener?.invoke()
                    EventBus.getDefault().post(PlayPosition(1))
                    DramaDataCenter.instance.getBalanceInfo { balanceInfo: DramaUserInfo.BalanceInfo ->
                        val calculateQuantity = NumberUtils.subtractDecimal(balanceInfo.showBalance, it)
                        showBalanceChange(calculateQuantity.toString(), it, ivRedPocketPosition, 1f)
                    }
                    onSuccessListener?.invoke()
                }
                doubleItSuccessDialog.goRunnable = { ivRedPocketPosition ->
                    onRewardListener?.invoke()
                    EventBus.getDefault().post(PlayPosition(1))
                    DramaDataCenter.instance.getBalanceInfo { balanceInfo: DramaUserInfo.BalanceInfo ->
                        val calculateQuantity = NumberUtils.subtractDecimal(balanceInfo.showBalance, it)
                        showBalanceChange(calculateQuantity.toString(), it, ivRedPocketPosition, 1f)
                    }
                    onSuccessListener?.invoke()
                }
                // onDialogShowListener fires just before the success dialog appears.
                onDialogShowListener?.invoke()
                doubleItSuccessDialog.show()
            }
        }
    }

    /**
     * 播放余额变化和红包飞入的动效
     */
    private fun showBalanceChange(balance: String, addBalance: String,
                                  startRect: IntArray?, maxAddSize: Float) {
        // Timeline from this call: the balance fades in for 0–150 ms and out for 1150–1300 ms. The
        // "+amount" tip runs 400–1600 ms, the pockets fly during 0–700 ms and the count-up runs
        // 500–700 ms.
        tvBalanceNum.text = balance
        tvBalanceAdd.text = "+$addBalance"
        animatingViews.add(balanceNumLayout)
        // The previous fade set is cancelled so two sets cannot write balanceNumLayout.alpha at
        // once.
        tipAnimator?.cancel()
        balanceNumLayout.alpha = 0f
        balanceNumLayout.visibility = View.VISIBLE
        val alphaAnimatorSet = AnimatorSet()
        val showAnimator = ValueAnimator.ofFloat(0f, 1f)
        showAnimator.interpolator = LinearInterpolator()
        showAnimator.duration = 150
        showAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            balanceNumLayout.alpha = value
        }
        val hideAnimator = ValueAnimator.ofFloat(1f, 0f)
        hideAnimator.interpolator = LinearInterpolator()
        // The hide waits 1150 ms inside playTogether, leaving the balance fully visible from 150
        // to 1150 ms.
        hideAnimator.startDelay = 1150
        hideAnimator.duration = 150
        hideAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            balanceNumLayout.alpha = value
        }
        alphaAnimatorSet.playTogether(showAnimator, hideAnimator)
        tipAnimator = alphaAnimatorSet
        alphaAnimatorSet.start()
        
        pocketAnimator?.cancel()
        balanceAddTipLayout.alpha = 0f
        balanceAddTipLayout.visibility = View.VISIBLE
        balanceAddTipLayout.translationY = slideDistance
        val showTipSet = AnimatorSet()
        val alpha1Animator = ValueAnimator.ofFloat(0f, 1f)
        alpha1Animator.interpolator = LinearInterpolator()
        alpha1Animator.duration = 100
        alpha1Animator.addUpdateListener {
            val value = it.animatedValue as Float
            balanceAddTipLayout.alpha = value
        }
        val slideAnimator = ValueAnimator.ofFloat(slideDistance, 0f)
        slideAnimator.interpolator = LinearInterpolator()
        slideAnimator.duration = 1000
        slideAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            balanceAddTipLayout.translationY = value
        }
        val alpha2Animator = ValueAnimator.ofFloat(1f, 0f)
        alpha2Animator.interpolator = LinearInterpolator()
        alpha2Animator.duration = 100
        alpha2Animator.addUpdateListener {
            val value = it.animatedValue as Float
            balanceAddTipLayout.alpha = value
        }
        // 100 ms fade-in, a 1000 ms slide up by slideDistance, then a 100 ms fade-out.
        showTipSet.playSequentially(alpha1Animator, slideAnimator, alpha2Animator)
        showTipSet.startDelay = 400L
        pocketAnimator = showTipSet
        showTipSet.start()

        // Arrays are read as x, y, width, height. If either rect is null there is no flight and no
        // count-up, and tvBalanceNum keeps the starting balance.
        val endRect = ViewRectHelper.getViewRect(ivBalanceNum)
        // Clears pocket images left over from the previous call.
        aniFrame.removeAllViews()
        if (startRect != null && endRect != null) {
            // Three pockets start 100 ms apart from the same start rect.
            flyRedPocket(startRect, endRect, maxAddSize, 0)
            flyRedPocket(startRect, endRect, maxAddSize, 100)
            flyRedPocket(startRect, endRect, maxAddSize, 200)

            //飞完需要慢慢加数字
            val pocketSet = AnimatorSet()
            // 1 to 1.2 to 1 over 100 ms, repeated once, gives two pulses over 200 ms.
            val scaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f)
            scaleAnimator.interpolator = LinearInterpolator()
            scaleAnimator.repeatCount = 1
            scaleAnimator.duration = 100
            scaleAnimator.addUpdateListener {
                ivBalanceNum.scaleX = it.animatedValue as Float
                ivBalanceNum.scaleY = it.animatedValue as Float
            }

            val numAnimator = ValueAnimator.ofFloat(0f, 1f)
            numAnimator.interpolator = LinearInterpolator()
            numAnimator.duration = 200
            // On end, the listener writes the exact sum, replacing the padded or cut last frame.
            numAnimator.addListener(BalanceAnimatorListener(balance, addBalance, this@DoubleItRedEnvelopeView))
            numAnimator.addUpdateListener {
                // Each frame shows balance plus addBalance times the fraction, then forces it to
                // balance's length. A sum "10.5" against "10.00" becomes "10.50", and "10.625" is
                // cut to "10.62".
                var addBalanceNum = NumberUtils.addFormatted(balance, NumberUtils.multiplyDecimal(addBalance, it.animatedValue.toString()).toString())
                val addNum = balance.length - addBalanceNum.length
                if (addNum > 0) {
                    //金币数字不够长需要补0
                    var index = 0
                    while (index < addNum) {
                        addBalanceNum = addBalanceNum + "0"
                        index ++
                    }
                } else {
                    //金币数字太长，需要只截取现有的
                    addBalanceNum = addBalanceNum.substring(0, balance.length)
                }
                tvBalanceNum.text = addBalanceNum
            }
            pocketSet.playTogether(scaleAnimator, numAnimator)
            pocketSet.startDelay = 500
            pocketSet.start()
        }
    }

    /**
     * Adds an ImageView sized like the start rect and moves it by translation within aniFrame.
     */
    private fun flyRedPocket(startRect: IntArray, endRect: IntArray, maxAddSize: Float, startDelay: Long) {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        aniFrame.addView(imageView, LayoutParams(startRect[2], startRect[3]))
        val startY = startRect[1].toFloat()
        // The end point offsets the target by half the size difference, so the shrinking image
        // centres on the target. A start width of 100 and an end width of 40 shift endX back by
        // 30.
        val endY = endRect[1] - (startRect[3] - endRect[3]) / 2f
        val startX = startRect[0].toFloat()
        val endX = endRect[0] - (startRect[2] - endRect[2]) / 2f

        val pocketSet = AnimatorSet()
        imageView.translationY = startY
        imageView.translationX = startX
        val yAnimator = ValueAnimator.ofFloat(startY, endY)
        yAnimator.interpolator = LinearInterpolator()
        yAnimator.duration = 500
        yAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            imageView.translationY = value
        }
        val xAnimator = ValueAnimator.ofFloat(startX, endX)
        // Y moves linearly while X overshoots with the given tension: 8 for ring steps and 1 for
        // dialog exits. Together they bend the flight path.
        xAnimator.interpolator = OvershootInterpolator(maxAddSize)
        xAnimator.duration = 500
        xAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            imageView.translationX = value
        }
        // Shrinks to zero on arrival. The image stays in aniFrame until the next showBalanceChange
        // or reset clears it.
        val scaleAnimator = ValueAnimator.ofFloat(1f, 0f)
        scaleAnimator.interpolator = LinearInterpolator()
        scaleAnimator.duration = 500
        scaleAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            imageView.scaleX = value
            imageView.scaleY = value
        }
        pocketSet.playTogether(yAnimator, xAnimator, scaleAnimator)
        pocketSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })
        pocketSet.startDelay = startDelay
        pocketSet.start()
    }

    /**
     * Called after currentCount has already advanced. It also runs from the completion callback,
     * where only the text request and labels apply.
     */
    private fun showBalanceNum(redEnvelopeProgress: ProgressRedpack.RedEnvelopeProgress?) {
        redEnvelopeProgress?.let {
            if (currentCount < totalCount) {
                // Unlike the dialog paths, this counts up from the current balance without
                // subtracting, and the view dims to 0.6.
                DramaDataCenter.instance.getBalanceInfo { balanceInfo: DramaUserInfo.BalanceInfo ->
                    alpha = 0.6f
                    // currentCount minus one picks the step just reached: a count of 8 reads
                    // balances[7]. That amount is turned into the added-amount label.
                    DramaDataCenter.instance.requestPriceLabel(it.balances[currentCount - 1].toString()){
                        showBalanceChange(balanceInfo.showBalance, it, ViewRectHelper.getViewRect(ivRedPocket), 8f)
                    }
                }
            }
            //余额
            redEnvelope?.let {
                // Requests text for the reached count and passes it to onAddBalanceListener, even
                // on the completion path.
                DramaDataCenter.instance.requestText(it.dramaId, currentCount, 0){
                    onAddBalanceListener?.invoke(it)
                }
            }
        }
        // Refreshes the ring label and the remaining-count hint for the new count.
        tvCircle.text = "$currentCount/$totalCount"

        tvNoFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (totalCount - currentCount) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    /** Shows the final balance once the count-up animation ends. */
    class BalanceAnimatorListener(
        private val balance: String,
        private val addBalance: String,
        private val view: DoubleItRedEnvelopeView
    ) : AnimatorListenerAdapter() {
        /**
         * Also runs when the count-up is cancelled, since cancel ends a ValueAnimator. The final
         * sum is still written then.
         */
        override fun onAnimationEnd(animation: Animator) {
            view.tvBalanceNum.text = NumberUtils.addFormatted(balance, addBalance)
        }
    }
}
