/*
 * A FrameLayout that shows a ticket counter, a balance counter, a user avatar and a withdraw
 * entry, and animates reward gains into them. reset() fills the counters and avatar from
 * DramaDataCenter and AccountManager callbacks and binds the click handlers. startFlyAnimation()
 * writes new values from a UserAccountInfo, starts a scale pulse, number roll and floating tip on
 * each counter that gained something, and launches three staggered flying icons into a
 * caller-supplied container. The roll and tip AnimatorSets are kept in runningAnimators keyed by
 * the view they animate, so a repeated call cancels the earlier set on that view, and detaching
 * from the window cancels every stored set.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.drama.datacenter.AccountManager
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.NumberUtils
import com.syvetor.drama.util.ViewRectHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.ChannelGuard
import unnamed.GlideRequestManagers

/**
 * Serves as the RedpackFlyView implementation through reset() and startFlyAnimation(); its layout
 * is inflated into itself in init.
 */
class DramaBalanceView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context,  attrs), RedpackFlyView {

    /**
     * The child-view fields are lazy, so each lookup runs on first access, which comes after init
     * has inflated the layout; the property declaration order alone would not guarantee that.
     */
    private val llTicketNum by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }


    private val ivTicketNum by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }


    private val tvTicketNum by lazy { findViewById<TextView>(R.id.tv_ticket_num) }


    private val llBalanceNum by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }


    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }


    private val llExpAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip) }


    private val ivExpAdd by lazy { findViewById<ImageView>(R.id.iv_exp_add) }


    private val tvExpAdd by lazy { findViewById<TextView>(R.id.tv_exp_add) }


    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }

    private val ivBalanceAdd by lazy { findViewById<ImageView>(R.id.iv_balance_add) }


    private val ivBalanceNum by lazy { findViewById<ImageView>(R.id.iv_balance_num) }


    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }


    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }


    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }


    private val userHeadIv by lazy { findViewById<ImageView>(R.id.user_head_iv) }

    private val withdrawals by lazy { findViewById<View>(R.id.withdrawals) }

    /**
     * Distance used as the starting translationY of the floating tip views, which then slide from
     * this offset up to 0.
     */
    private val dp64 by lazy { DimensionUtils.getDimension2(R.dimen.gz_dp_64) }

    /**
     * Written only by the account callback in reset(); the avatar click handler returns early
     * while this is true, so it refreshes the account only when the default icon is showing.
     */
    private var avatarLoaded = false

    init {
        inflate(context, R.layout.gz_drama_balance_2, this)
    }

    /**
     * Keyed by the parent row or tip view each AnimatorSet drives; entries are replaced on the
     * next call for the same view and are never removed.
     */
    private val runningAnimators = HashMap<View, AnimatorSet>()

    /**
     * The loads report through callbacks, so the texts and avatar change whenever those fire, not
     * necessarily before reset() returns. Calling reset() again re-issues the loads and replaces
     * both click listeners.
     */
    override fun reset() {
        DramaDataCenter.getInstance().loadConfig { balanceUnwithdrawInfo: DramaUserInfo.BalanceInfo ->
            tvBalanceNum.text = balanceUnwithdrawInfo.showBalance
            tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        DramaDataCenter.getInstance().loadTimeAndLevel { boxMaxCount: Long, ticketCount: Int ->
            tvTicketNum.text = ticketCount.toString()
        }
        // A null account leaves the avatar and avatarLoaded unchanged; an empty avatar falls back
        // to the bundled default icon.
        AccountManager.instance.loadAccountInfo(true){
            it?.let {
                if (it.avatar.isNullOrEmpty()) {
                    avatarLoaded = false
                    userHeadIv.setImageResource(R.drawable.drama_user_head_default_icon)
                } else {
                    avatarLoaded = true
                    // Loads the avatar through the shared request manager with a CircleCrop
                    // transform, so it is drawn as a circle.
                    GlideRequestManagers.getRequestManager(userHeadIv.context)
                        .load(if (it.avatar.isNullOrEmpty()) it.defaultAvatar else it.avatar)
                        .apply(RequestOptions.bitmapTransform(CircleCrop())).into(userHeadIv)
                }
            }
        }
        // When no avatar is loaded, a click may refresh the account, and the refresh callback
        // re-runs reset() to reload the avatar.
        userHeadIv.setOnClickListener {
            if (avatarLoaded) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            var needFetchAccount = true
            val account = ComponentProvider.instance.getAccount()
            val userId = account.user.uid
            // Only on the primary channel, and only when the uid equals the decoded value, the
            // refresh is skipped and a log line is written instead.
            if (ChannelGuard.isPrimaryChannel(context)) {
                if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == userId) {
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    needFetchAccount = false
                }
            }
            if (needFetchAccount) {
                AccountManager.instance.refreshAccount {
                    reset()
                }
            }
            // The click is tracked at the end of both the early-return path and the refresh path,
            // so every click is reported once.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        // getActivityByContext can yield null, in which case the entry is not opened but the click
        // is still tracked.
        withdrawals.setOnClickListener {
            ActivityUtils.getActivityByContext(context)?.apply {
                DramaUrls.openEntry(this)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The target rects are read before any text changes. A counter with no gain has its rect
     * nulled, which makes startIvMoveTicketBalanceAnim skip that flight. For example, awardExp = 0
     * sets ivTicketNumPosition to null, so no ticket icon flies.
     */
    override fun startFlyAnimation(
        group: ViewGroup,
        ivMoveLocation: IntArray?,
        redpackLocation: IntArray?,
        accountInfo: UserAccountInfo
    ) {
        var ivTicketNumPosition: IntArray? = ViewRectHelper.instance.getViewRect(ivTicketNum)
        var ivBalanceNumPosition: IntArray? = ViewRectHelper.instance.getViewRect(ivBalanceNum)
        // The balance row shows accountInfo.avatar as the new total and accountInfo.nickname as
        // the added amount.
        tvBalanceNum.text = accountInfo.avatar.toString()
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.text = "+${accountInfo.nickname}"
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_exp)
        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_exp)

        tvExpAdd.text = "+${accountInfo.awardExp}"

        tvTicketNum.text = accountInfo.userLevel.toString()
        if (accountInfo.awardExp > 0) {
            // A null target and an empty start make updateRollingText and the end listener write
            // nothing, so only the scale pulse and the exp tip animate. tvTicketNum keeps the
            // userLevel text set just above.
            startNumberRollAnim(llTicketNum, ivTicketNum, null, "", accountInfo.awardExp.toString(), llExpAddTip, "")
        } else {
            ivTicketNumPosition = null
        }

        if (accountInfo.awardBalance > 0) {
            // The roll starts from the formatted difference avatar minus nickname and climbs by
            // nickname. For example, avatar 12.50 and nickname 0.30 start the roll at the
            // formatNumber of 12.2 and step it by 0.30.
            startNumberRollAnim(
                llBalanceNum, ivBalanceNum, tvBalanceNum,
                NumberUtils.formatNumber(
                    NumberUtils.subtractDecimal(
                        accountInfo.avatar,
                        accountInfo.nickname
                    ).toDouble()
                ),
                accountInfo.nickname, llBalanceAddTip, ""
            )
        } else {
            ivBalanceNumPosition = null
        }

        // Clears icons left in the container by earlier calls before new ones are added.
        group.removeAllViews()
        // Three identical launches with start delays of 0, 100 and 200 ms send three copies of
        // each icon along the same path one after another.
        startIvMoveTicketBalanceAnim(ivMoveLocation, redpackLocation, ivTicketNumPosition, this, group, ivBalanceNumPosition, 0)
        startIvMoveTicketBalanceAnim(ivMoveLocation, redpackLocation, ivTicketNumPosition, this, group, ivBalanceNumPosition, 100)
        startIvMoveTicketBalanceAnim(ivMoveLocation, redpackLocation, ivTicketNumPosition, this, group, ivBalanceNumPosition, 200)
    }

    /**
     * Cancels any set still running for parentView, then plays the scale pulse and the text roll
     * together and records the set for later cancellation. If subTarget is given, it also runs the
     * tip animation, which is tracked under its own key.
     */
    private fun startNumberRollAnim(
        parentView: View,
        scaleTarget: View,
        target: TextView?,
        start: String,
        step: String,
        subTarget: View?,
        suffix: String
    ) {
        // 停止并清理之前在旧 target 上的动画
        runningAnimators[parentView]?.cancel()

        // 创建并保存新的数字滚动动画
        val numberAnimatorSet = AnimatorSet()
        // Scales 1 → 1.2 → 1 in 100 ms after a 500 ms delay. repeatCount 1 plays it twice, so the
        // pulse ends at about 700 ms, well after the 200 ms roll.
        val scaleX1 = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            startDelay = 500L
            duration = 100L
            addUpdateListener { updateViewScale(scaleTarget, it) }
        }

        // Drives a fraction from 0 to 1; the update listener writes intermediate values and the
        // end listener writes the exact final sum.
        val numberAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200L
            addListener(RollingTextEndListener(start, step, target, suffix))
            addUpdateListener { updateRollingText(start, step, target, suffix, it) }
        }
        numberAnimatorSet.playTogether(scaleX1, numberAnimator)
        // Stored before start() so that the next call for the same parent can cancel it.
        runningAnimators[parentView] = numberAnimatorSet
        numberAnimatorSet.start()

        // The tip is made invisible and shifted down before the delayed set starts, so it stays
        // hidden during the 400 ms delay. The sequence is a 100 ms fade in, a 1000 ms rise and a
        // 100 ms fade out, ending about 1600 ms after the call.
        subTarget?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            translationY = dp64

            // Stops a tip animation still running from a previous call, so two sets never write
            // alpha or translation to the same view.
            runningAnimators[subTarget]?.cancel()
            // alpha -> translate up -> alpha out
            val subBalance = AnimatorSet().apply {
                val alpha1 = ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100L
                    addUpdateListener { updateViewAlpha(subTarget, it) }
                }

                val translate = ValueAnimator.ofFloat(dp64, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000L
                    addUpdateListener { updateViewTranslationY(subTarget, it) }
                }

                val alpha2 = ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100L
                    addUpdateListener { updateViewFadeAlpha(subTarget, it) }
                }

                playSequentially(alpha1, translate, alpha2)
                startDelay = 400L
            }
            runningAnimators[subTarget] = subBalance
            subBalance.start()
        }
    }

    /**
     * Static helpers that take the view and its targets as parameters.
     */
    companion object {

        /**
         * The ticket flight lasts 800 ms and the red-packet flight 500 ms.
         */
        private const val SINGLE_FLY_ANIMATION_DURATION_MS = 800L
        private const val SINGLE_FLY_ANIMATION_BALANCE_DURATION_MS = 500L

        /**
         * Rects are read as [x, y, width, height], and x and y are applied directly as
         * translations inside the container. The ticket flight needs both its start and end rects
         * and begins only when checkWithdrawable calls back, because that result picks its
         * drawable; the red-packet flight starts immediately.
         */
        private fun startIvMoveTicketBalanceAnim(
            startViewIvLocation: IntArray?,
            startViewRedpackLocation: IntArray?,
            endViewIvTicketNum: IntArray?,
            dramaBalanceView2: DramaBalanceView2,
            container: ViewGroup,
            endViewIvBalanceMum: IntArray?,
            delay: Long
        ) {
            if (startViewIvLocation != null && endViewIvTicketNum != null) {
                DramaDataCenter.getInstance().checkWithdrawable { canWithdrawal: Boolean ->
                    val ivMove = ImageView(dramaBalanceView2.context)
                    // IV 的宽高
                    val ivWidth = startViewIvLocation[2]
                    val ivHeight = startViewIvLocation[3]
                    val ivParams = FrameLayout.LayoutParams(ivWidth, ivHeight)

                    ivMove.scaleType = ImageView.ScaleType.FIT_XY
                    if (canWithdrawal) {
                        ivMove.setImageResource(R.drawable.hh_drama_detail_exp)
                    } else {
                        ivMove.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    }

                    container.addView(ivMove, ivParams)

                    // IV 的起始和结束位置
                    val startX: Float = startViewIvLocation.get(0).toFloat()
                    // Offsetting by half the size difference centres the moving icon on the
                    // target. For example, start width 60, target width 40 and target x 300 give
                    // endX = 300 - 10 = 290.
                    val endX: Float = endViewIvTicketNum.get(0).toFloat() - ((startViewIvLocation.get(2) - endViewIvTicketNum.get(2)) / 2f)
                    val startY: Float = startViewIvLocation.get(1).toFloat()
                    val endY: Float = endViewIvTicketNum.get(1).toFloat() - ((startViewIvLocation.get(3) - endViewIvTicketNum.get(3)) / 2f)

                    ivMove.translationX = startX
                    ivMove.translationY = startY

                    val animatorSet = AnimatorSet()

                    val animatorX =
                        ValueAnimator.ofFloat(startX, endX).apply {
                            // A tension of 20 gives a strong horizontal overshoot while Y moves
                            // linearly, which curves the path. The scale shrinks from 1 to 0 about
                            // the view centre, so the icon collapses onto the target.
                            interpolator = OvershootInterpolator(20f)
                            duration = SINGLE_FLY_ANIMATION_DURATION_MS
                            addUpdateListener { updateTranslationX(ivMove, it) }
                        }

                    val animatorY =
                        ValueAnimator.ofFloat(startY, endY).apply {
                            interpolator = LinearInterpolator()
                            duration = SINGLE_FLY_ANIMATION_DURATION_MS
                            addUpdateListener { updateTranslationY(ivMove, it) }
                        }

                    val animatorScale = ValueAnimator.ofFloat(1f, 0f).apply {
                            interpolator = LinearInterpolator()
                            duration = SINGLE_FLY_ANIMATION_DURATION_MS
                            addUpdateListener { updateScale(ivMove, it) }
                        }

                    animatorSet.playTogether(animatorX, animatorY, animatorScale)
                    animatorSet.startDelay = delay
                    animatorSet.start()
                }
            }

            // 红包
            if (startViewRedpackLocation != null && endViewIvBalanceMum != null) {
                // The red-packet flight mirrors the ticket flight but always uses the red-pocket
                // drawable, has a mild overshoot tension of 1 and runs for the shorter duration.
                // The icon stays in the container until the next removeAllViews().
                val ivMove = ImageView(dramaBalanceView2.context)
                // IV 的宽高
                val ivWidth = startViewRedpackLocation[2]
                val ivHeight = startViewRedpackLocation[3]
                val ivParams = FrameLayout.LayoutParams(ivWidth, ivHeight)

                ivMove.scaleType = ImageView.ScaleType.FIT_XY
                ivMove.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                container.addView(ivMove, ivParams)

                // IV 的起始和结束位置
                val startX: Float = startViewRedpackLocation.get(0).toFloat()
                val endX: Float = endViewIvBalanceMum.get(0).toFloat() - ((startViewRedpackLocation.get(2) - endViewIvBalanceMum.get(2)) / 2f)
                val startY: Float = startViewRedpackLocation.get(1).toFloat()
                val endY: Float = endViewIvBalanceMum.get(1).toFloat() - ((startViewRedpackLocation.get(3) - endViewIvBalanceMum.get(3)) / 2f)

                ivMove.translationX = startX
                ivMove.translationY = startY

                // 用 AnimatorSet 组合多个动画
                val animatorSet = AnimatorSet()

                val animatorX =
                    ValueAnimator.ofFloat(startX, endX).apply {
                        interpolator = OvershootInterpolator(1f)
                        duration = SINGLE_FLY_ANIMATION_BALANCE_DURATION_MS

                        addUpdateListener { updateTranslationX(ivMove, it) }
                    }

                val animatorY =
                    ValueAnimator.ofFloat(startY, endY).apply {
                        interpolator = LinearInterpolator()
                        duration = SINGLE_FLY_ANIMATION_BALANCE_DURATION_MS

                        addUpdateListener { updateTranslationY(ivMove, it) }
                    }

                val animatorScale = ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = SINGLE_FLY_ANIMATION_BALANCE_DURATION_MS
                        addUpdateListener { updateScale(ivMove, it) }
                    }

                animatorSet.playTogether(animatorX, animatorY, animatorScale)
                animatorSet.startDelay = delay
                animatorSet.start()
            }
        }

        /**
         * Every animator wired to these updaters is built with ofFloat, so the Float casts hold.
         */
        private fun updateTranslationX(ivMove: ImageView, it: ValueAnimator) {
            ivMove.translationX = it.animatedValue as Float
        }

        private fun updateTranslationY(ivMove: ImageView, it: ValueAnimator) {
            ivMove.translationY = it.animatedValue as Float
        }

        private fun updateScale(ivMove: ImageView, it: ValueAnimator) {
            ivMove.scaleX = it.animatedValue as Float
            ivMove.scaleY = it.animatedValue as Float
        }

        private fun updateViewScale(scaleTarget: View, it: ValueAnimator) {
            scaleTarget.scaleX = it.animatedValue as Float
            scaleTarget.scaleY = it.animatedValue as Float
        }

        private fun updateViewAlpha(scaleTarget: View?, it: ValueAnimator) {
            scaleTarget?.alpha = it.animatedValue as Float
        }

        private fun updateViewTranslationY(scaleTarget: View?, it: ValueAnimator) {
            scaleTarget?.translationY = it.animatedValue as Float
        }

        private fun updateViewFadeAlpha(scaleTarget: View?, it: ValueAnimator) {
            scaleTarget?.alpha = it.animatedValue as Float
        }

        /**
         * An empty start means no text is written. Otherwise the text becomes start plus step
         * times the fraction, then is padded with '0' or cut to start's length so the text keeps
         * the same number of characters during the roll. For example, if the sum comes back as
         * "12.3" against start "12.20", it becomes "12.30".
         */
        private fun updateRollingText(start: String, step: String, target: TextView?, suffix: String, it: ValueAnimator) {
            if (!TextUtils.isEmpty(start)) {
                var text = NumberUtils.addFormatted(start, NumberUtils.multiplyDecimal(step, it.animatedValue.toString()).toString())

                // 保持与起始值相同的长度：不足补 0，超出截断
                val offset = start.length - text.length
                if (offset > 0) {
                    for (i in 0..<offset) {
                        text =  "${text}0"
                    }
                } else {
                    text = text.substring(0, start.length)
                }
                target?.text = text + suffix
            }
        }
    }

    /**
     * Writes the unpadded final sum. Cancelling the animator also triggers onAnimationEnd, so a
     * roll cut short by a newer call or by detaching still shows its final value.
     */
    class RollingTextEndListener(
        private val start: String,
        private val step: String,
        private val target: TextView?,
        private val suffix: String
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (!TextUtils.isEmpty(start)) {
                val text = NumberUtils.addFormatted(
                    start,
                    step
                )
                target?.text = text + suffix
            }
        }
    }

    /**
     * Only the roll and tip sets stored in runningAnimators are cancelled here; the flying-icon
     * sets are not stored there.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runningAnimators.forEach { (target, value) ->
            value.cancel()
        }
    }
}
