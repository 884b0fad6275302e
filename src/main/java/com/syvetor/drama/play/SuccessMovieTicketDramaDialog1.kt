/*
 * Shows a reward dialog that can't be cancelled and, when it closes, passes the on-screen
 * positions of its reward icons to a chosen callback. init looks up the views and makes the go and
 * close buttons store goRunnable or closeRunnable before dismissing. It also sets the icon
 * drawables and margins from DramaDataCenter's withdrawable check. onStart reads
 * movieTicketBalanceBean and, after loadConfig and another withdrawable check, makes one of four
 * view groups visible, hides the other three and fills in the amounts. callDismiss measures the
 * icons that are showing, calls the stored callback with two positions in an order set by the
 * withdrawable flag, and only then calls the parent's callDismiss.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.NumberUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Reward dialog whose layout and close behaviour sit on top of SuccessMovieTicketDramaDialog, from
 * which it uses movieTicketBalanceBean, goRunnable and closeRunnable.
 */
class SuccessMovieTicketDramaDialog1 constructor(activity: Activity) :
    SuccessMovieTicketDramaDialog(activity) {

    private var ivTitle: ImageView? = null
    var ivMoveTickect: ImageView? = null
    var ivMoveTickect2: ImageView? = null
    var tvTickectNum: TextView? = null
    var tvTickectTitle: TextView? = null
    var tvTickectDesc: TextView? = null

    var ivRedPocket: ImageView? = null
    var tvBalanceNum: TextView? = null
    var tvBalanceUnit: TextView? = null
    var tvBalanceDesc: TextView? = null

    var tvExpNum: TextView? = null
    var tvExpUnit: TextView? = null
    var tvExpUnit2: TextView? = null
    var tvExpNum2: TextView? = null
    var tvTickectNum2: TextView? = null
    var tvTickectTitle2: TextView? = null
    var tvTickectDesc2: TextView? = null
    /**
     * The four groups are found on first access and cached, a null lookup included. Each branch in
     * onStart shows one of them and hides the rest, and callDismiss reads their visibility to
     * decide which icons to measure.
     */
    private val gTickectBalance by lazy {
        findViewById<Group?>(R.id.g_tickect_balance)
    }
    private val gExpBalance by lazy {
        findViewById<Group?>(R.id.g_exp_balance)
    }
    private val gExp by lazy {
        findViewById<Group?>(R.id.g_exp)
    }
    private val gTickect by lazy {
        findViewById<Group?>(R.id.g_tickect)
    }
    private var ivGo: TextView? = null

    private var container: ViewGroup? = null
    private var ivSuccessOverTitle: ImageView? = null

    /**
     * Each array is either null or the four values [x, y, width, height] built by
     * getTargetViewPosition. The values stay set between calls, so a field that is not measured
     * again keeps its old value.
     */
    private var ivRedPocketLocation: IntArray? = null
    private var ivMoveTickectLocation: IntArray? = null
    /**
     * The callback picked by whichever button was pressed. It stays null if the dialog is
     * dismissed some other way, and then callDismiss calls nothing.
     */
    private var runnable: ((ivRedPocketLocation: IntArray?, ivMoveTickectLocation: IntArray?) -> Unit)? =
        null

    override fun getLayoutResource(): Int = R.layout.gz_drama_success_movie_ticket_drama_dialog

    /**
     * Sets up the dialog once. The button handlers here and the drawable swap decide what
     * callDismiss later measures and whom it calls.
     */
    override fun init() {
        super.init()
        // Back presses and touches outside do not close the dialog, so the go and close buttons
        // are the ways out shown here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        ivSuccessOverTitle = findViewById(R.id.iv_success_over_title)
        ivTitle = findViewById(R.id.iv_title)
        ivMoveTickect = findViewById(R.id.iv_move_tickect)
        ivMoveTickect2 = findViewById(R.id.iv_move_tickect2)
        ivRedPocket = findViewById(R.id.iv_red_pocket)
        tvTickectNum = findViewById(R.id.tv_tickect_num)
        tvTickectNum2 = findViewById(R.id.tv_tickect_num2)
        tvTickectTitle2 = findViewById(R.id.tv_tickect_title2)
        tvTickectDesc2 = findViewById(R.id.tv_tickect_desc2)
        tvExpNum = findViewById(R.id.tv_exp_num)
        tvExpUnit = findViewById(R.id.tv_exp_unit)
        tvExpUnit2 = findViewById(R.id.tv_exp_unit2)
        tvExpNum2 = findViewById(R.id.tv_exp_num2)
        tvBalanceNum = findViewById(R.id.tv_balance_num)
        tvBalanceUnit = findViewById(R.id.tv_balance_unit)
        tvBalanceDesc = findViewById(R.id.tv_balance_desc)
        tvTickectDesc = findViewById(R.id.tv_tickect_desc)
        tvTickectTitle = findViewById(R.id.tv_tickect_title)
        ivGo = findViewById(R.id.iv_go)
        // runnable must be set before dismiss(), because callDismiss reads it to choose the
        // callback.
        ivGo?.setOnClickListener {
            runnable = goRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // In withdrawable mode ivMoveTickect shows the red-pocket drawable and ivRedPocket and
        // ivMoveTickect2 show the exp drawable, with a 100dp top margin. Otherwise ivMoveTickect
        // and ivMoveTickect2 show the movie ticket, ivRedPocket shows the red pocket, and the
        // margin is 88dp. callDismiss relies on this mapping when it orders the callback
        // arguments.
        DramaDataCenter.getInstance().checkWithdrawable { isWithdraw ->
            if (isWithdraw) {
                ivMoveTickect2?.setImageResource(R.drawable.hh_drama_detail_exp)
                ivRedPocket?.setImageResource(R.drawable.hh_drama_detail_exp)
                ivMoveTickect?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (ivMoveTickect?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_100)
                (ivRedPocket?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_100)
            } else {
                ivMoveTickect2?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                ivMoveTickect?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                ivRedPocket?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (ivMoveTickect?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_88)
                (ivRedPocket?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_88)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // If there is no bean, onStart leaves the views exactly as the layout and init set them.
        movieTicketBalanceBean?.also { bean ->
            if (bean.vip) {
                // VIP title is sized 175x40dp. The width and height are changed on the existing
                // layoutParams, and requestLayout then applies them.
                ivTitle?.apply {
                    layoutParams.width = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_175)
                    layoutParams.height = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_40)
                    requestLayout()
                }
                ivTitle?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivSuccessOverTitle?.visibility = View.VISIBLE
            } else {
                // Non-VIP title is always 40dp high. Its width and image depend on the flag: 205dp
                // with title2 when withdrawable, 142dp with the plain title otherwise.
                DramaDataCenter.getInstance().checkWithdrawable { isWithdraw ->
                    ivTitle?.apply {
                        layoutParams.height = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_40)
                        if (isWithdraw) {
                            layoutParams.width = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_205)
                            ivTitle?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                        } else {
                            layoutParams.width = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_142)
                            ivTitle?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                        }
                        requestLayout()
                    }
                }
                ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivSuccessOverTitle?.visibility = View.INVISIBLE
            }
            // The group choice runs only after the config has loaded, because the non-withdrawable
            // branch needs dwc.withdrawMinMoney to work out the balance description.
            DramaDataCenter.getInstance().loadConfig { dwc ->
                DramaDataCenter.getInstance().checkWithdrawable { isWithdraw ->
                    if (isWithdraw) {
                        // An awardBalance of zero or less counts as no balance. Here only gExp is
                        // shown, with ivMoveTickect2 and the exp text pair tvExpNum2 and
                        // tvExpUnit2.
                        if (bean.awardBalance <= 0) {
                            gTickectBalance?.visibility = View.INVISIBLE
                            ivMoveTickect?.visibility = View.INVISIBLE
                            ivRedPocket?.visibility = View.INVISIBLE
                            tvBalanceNum?.visibility = View.INVISIBLE
                            tvBalanceUnit?.visibility = View.INVISIBLE
                            tvTickectTitle?.visibility = View.INVISIBLE
                            tvTickectNum?.visibility = View.INVISIBLE
                            tvBalanceDesc?.visibility = View.INVISIBLE
                            tvTickectDesc?.visibility = View.INVISIBLE

                            gExpBalance?.visibility = View.INVISIBLE
                            tvExpUnit?.visibility = View.INVISIBLE
                            tvExpNum?.visibility = View.INVISIBLE

                            gTickect?.visibility = View.INVISIBLE
                            tvTickectNum2?.visibility = View.INVISIBLE
                            tvTickectTitle2?.visibility = View.INVISIBLE
                            tvTickectDesc2?.visibility = View.INVISIBLE
                            gExp?.visibility = View.VISIBLE
                            ivMoveTickect2?.visibility = View.VISIBLE
                            tvExpNum2?.visibility = View.VISIBLE
                            tvExpUnit2?.visibility = View.VISIBLE
                        } else {
                            gTickectBalance?.visibility = View.INVISIBLE
                            tvTickectTitle?.visibility = View.INVISIBLE
                            tvTickectNum?.visibility = View.INVISIBLE
                            tvBalanceDesc?.visibility = View.INVISIBLE
                            tvTickectDesc?.visibility = View.INVISIBLE

                            gTickect?.visibility = View.INVISIBLE
                            ivMoveTickect2?.visibility = View.INVISIBLE
                            tvTickectNum2?.visibility = View.INVISIBLE
                            tvTickectTitle2?.visibility = View.INVISIBLE
                            tvTickectDesc2?.visibility = View.INVISIBLE

                            gExp?.visibility = View.INVISIBLE
                            tvExpNum2?.visibility = View.INVISIBLE
                            tvExpUnit2?.visibility = View.INVISIBLE

                            gExpBalance?.visibility = View.VISIBLE
                            ivMoveTickect?.visibility = View.VISIBLE
                            ivRedPocket?.visibility = View.VISIBLE
                            tvBalanceNum?.visibility = View.VISIBLE
                            tvBalanceUnit?.visibility = View.VISIBLE
                            tvExpUnit?.visibility = View.VISIBLE
                            tvExpNum?.visibility = View.VISIBLE
                        }
                        // The texts are set whichever branch ran, so views that are hidden still
                        // hold values.
                        tvExpNum2?.text = "+${bean.awardExp}"
                        tvExpNum?.text = "+${bean.nickname}"
                        tvExpUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        tvBalanceNum?.text = "+${bean.awardExp}"
                        tvBalanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        // Same rule as above when not withdrawable: zero or a negative value shows
                        // the gTickect layout with ivMoveTickect2 and the second ticket texts. For
                        // example, awardBalance 5 goes to the else branch and shows
                        // gTickectBalance.
                        if (bean.awardBalance <= 0) {
                            gTickectBalance?.visibility = View.INVISIBLE
                            ivMoveTickect?.visibility = View.INVISIBLE
                            ivRedPocket?.visibility = View.INVISIBLE
                            tvBalanceNum?.visibility = View.INVISIBLE
                            tvBalanceUnit?.visibility = View.INVISIBLE
                            tvTickectTitle?.visibility = View.INVISIBLE
                            tvTickectNum?.visibility = View.INVISIBLE
                            tvBalanceDesc?.visibility = View.INVISIBLE
                            tvTickectDesc?.visibility = View.INVISIBLE

                            gExpBalance?.visibility = View.INVISIBLE
                            tvExpUnit?.visibility = View.INVISIBLE
                            tvExpNum?.visibility = View.INVISIBLE

                            gExp?.visibility = View.INVISIBLE
                            tvExpNum2?.visibility = View.INVISIBLE
                            tvExpUnit2?.visibility = View.INVISIBLE
                            gTickect?.visibility = View.VISIBLE
                            ivMoveTickect2?.visibility = View.VISIBLE
                            tvTickectNum2?.visibility = View.VISIBLE
                            tvTickectTitle2?.visibility = View.VISIBLE
                            tvTickectDesc2?.visibility = View.VISIBLE
                        } else {
                            gTickect?.visibility = View.INVISIBLE
                            ivMoveTickect2?.visibility = View.INVISIBLE
                            tvTickectNum2?.visibility = View.INVISIBLE
                            tvTickectTitle2?.visibility = View.INVISIBLE
                            tvTickectDesc2?.visibility = View.INVISIBLE
                            gExp?.visibility = View.INVISIBLE
                            tvExpNum2?.visibility = View.INVISIBLE
                            tvExpUnit2?.visibility = View.INVISIBLE

                            gExpBalance?.visibility = View.INVISIBLE
                            tvExpUnit?.visibility = View.INVISIBLE
                            tvExpNum?.visibility = View.INVISIBLE

                            gTickectBalance?.visibility = View.VISIBLE
                            ivMoveTickect?.visibility = View.VISIBLE
                            ivRedPocket?.visibility = View.VISIBLE
                            tvBalanceNum?.visibility = View.VISIBLE
                            tvBalanceUnit?.visibility = View.VISIBLE
                            tvTickectTitle?.visibility = View.VISIBLE
                            tvTickectNum?.visibility = View.VISIBLE
                            tvBalanceDesc?.visibility = View.VISIBLE
                            tvTickectDesc?.visibility = View.VISIBLE
                        }
                        // Both ticket counters get the same number, so either layout shows it.
                        tvTickectNum?.text = "${bean.awardMovieTicket}"
                        tvTickectNum2?.text = "${bean.awardMovieTicket}"
                        tvBalanceNum?.text = "+${bean.nickname}"
                        tvBalanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // The result of subtract2 on the withdraw minimum and the bean balance
                        // decides the description. A positive result, for example 3, produces the
                        // first decoded piece, then 3, then the second decoded piece.
                        val shortfall = NumberUtils.subtract2(dwc.withdrawMinMoney, bean.balance)
                        if (shortfall > 0) {
                            tvBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                shortfall + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        } else {
                            // When the result is zero or less, the description is cleared.
                            tvBalanceDesc?.text = ""
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the view's window position and size as [x, y, width, height]. For example, a 120x90
     * view at window point (40, 300) gives [40, 300, 120, 90].
     */
    private fun getTargetViewPosition(v: View): IntArray? {
        val location = IntArray(2)
        // A view with zero width or height has not been laid out or is collapsed, so it gives null
        // instead of a misleading position.
        return if (v.width > 0 && v.height > 0) {
            v.getLocationInWindow(location)
            intArrayOf(
                location[0],
                location[1],
                v.width,
                v.height
            )
        } else {
            null
        }
    }

    /**
     * Records icon positions while the views are still laid out, then hands them to the callback
     * stored by a button.
     */
    override fun callDismiss() {
        // Either balance layout shows both ivMoveTickect and ivRedPocket, so both are measured.
        if (gTickectBalance?.visibility == View.VISIBLE || gExpBalance?.visibility == View.VISIBLE) {
            ivMoveTickect?.let {
                ivMoveTickectLocation = getTargetViewPosition(it)
            }
            ivRedPocket?.let {
                ivRedPocketLocation = getTargetViewPosition(it)
            }
        }
        // This check runs second. In the gExp layout, ivMoveTickect2's position overwrites
        // ivMoveTickectLocation, so the callback receives that icon's position instead.
        if (gExp?.visibility == View.VISIBLE) {
            ivMoveTickect2?.let {
                ivMoveTickectLocation = getTargetViewPosition(it)
            }
        }
        // The flag swaps the argument order. When withdrawable, ivRedPocket's position comes first
        // and ivMoveTickect's second; otherwise the reverse. Matched with the drawables chosen in
        // init, the second argument holds the view given the red-pocket drawable in both cases.
        DramaDataCenter.getInstance().checkWithdrawable { isWithdraw ->
            if (isWithdraw) {
                runnable?.invoke(ivRedPocketLocation, ivMoveTickectLocation)
            } else {
                runnable?.invoke(ivMoveTickectLocation, ivRedPocketLocation)
            }
            // The parent's callDismiss runs inside the callback, so the dialog finishes closing
            // only after the withdrawable check has answered and the callback has run.
            super.callDismiss()
        }
    }
}
