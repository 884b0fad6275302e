/*
 * Shows a reward dialog for a movie-ticket drama result and, on closing, reports where its reward
 * icons sit in the window. init binds the views and click handlers. onStart fills them from
 * movieTicketBalanceBean, picks either a balance layout or an experience-only layout, and starts a
 * three-second auto-close countdown for signed results. The go button, the close button and the
 * countdown each store a callback in runnable before dismissing. callDismiss then measures the
 * icons of whichever group is visible and passes those positions to that callback before the base
 * dismissal runs.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class SuccessMovieTicketDramaDialog2(activity: Activity) : SuccessMovieTicketDramaDialog(activity) {

    private var ivSuccessOverTitle: ImageView? = null
    private var ivTitle: ImageView? = null

    internal var ivMoveTickect: ImageView? = null

    internal var ivMoveTickect2: ImageView? = null
    private var ivGo: TextView? = null
    private var tvBalanceDesc: TextView? = null
    private var autoCloseTimeTv: TextView? = null
    /**
     * Callback chosen by the last close action. callDismiss invokes it with the red pocket and
     * ticket positions, each an [x, y, width, height] array or null.
     */
    private var runnable:  ((ivRedPocketLocation: IntArray?, ivMoveTickectLocation: IntArray?) -> Unit)? =
        null

    private var container: ViewGroup? = null
    /**
     * Resolved on first use, so it must not be read before the layout is inflated. Its visibility
     * marks balance mode and decides which icons callDismiss measures.
     */
    private val gExpBalance by lazy { findViewById<Group?>(R.id.g_exp_balance) }
    private val gExp by lazy { findViewById<Group?>(R.id.g_exp) }

    internal var ivRedPocket: ImageView? = null

    internal var tvBalanceNum: TextView? = null
    internal var tvBalanceUnit: TextView? = null
    internal var tvTickectTitle: TextView? = null

    //余额
    internal var tvExpUnit: TextView? = null
    internal var tvExpNum: TextView? = null

    //经验
    internal var tvExpUnit2: TextView? = null
    internal var tvExpNum2: TextView? = null

    /**
     * Set only in callDismiss and never cleared. In experience mode it keeps any position captured
     * by an earlier balance-mode dismissal, or stays null.
     */
    private var ivRedPocketLocation: IntArray? = null

    private var ivMoveTickectLocation: IntArray? = null

    override fun getLayoutResource(): Int =
        R.layout.gz_drama_success_movie_ticket_drama_dialog2

    override fun init() {
        super.init()
        //点击空白不关闭弹窗 点击back不关闭弹窗
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)

        ivSuccessOverTitle = findViewById<ImageView?>(R.id.iv_success_over_title)
        ivTitle = findViewById<ImageView?>(R.id.iv_title)
        ivMoveTickect = findViewById<ImageView?>(R.id.iv_move_tickect)
        ivMoveTickect2 = findViewById<ImageView?>(R.id.iv_move_tickect2)
        ivRedPocket = findViewById<ImageView?>(R.id.iv_red_pocket)

        tvExpNum = findViewById<TextView?>(R.id.tv_exp_num)
        tvExpUnit = findViewById<TextView?>(R.id.tv_exp_unit)
        tvExpUnit2 = findViewById<TextView?>(R.id.tv_exp_unit2)
        tvExpNum2 = findViewById<TextView?>(R.id.tv_exp_num2)
        tvBalanceNum = findViewById<TextView?>(R.id.tv_balance_num)
        tvBalanceUnit = findViewById<TextView?>(R.id.tv_balance_unit)
        tvTickectTitle = findViewById<TextView?>(R.id.tv_tickect_title)
        tvBalanceDesc = findViewById<TextView?>(R.id.tv_balance_desc)
        autoCloseTimeTv = findViewById<TextView?>(R.id.auto_close_time_tv)
        ivGo = findViewById<TextView?>(R.id.iv_go)
        // Storing goRunnable before dismiss makes callDismiss hand the measured positions to this
        // path instead of the close path.
        ivGo?.setOnClickListener { view ->
            runnable = goRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View?>(R.id.iv_close)?.setOnClickListener { view ->
            onClose()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // The experience drawable goes on both the second ticket icon and the red pocket view,
        // while the red pocket drawable goes on the first ticket icon.
        ivMoveTickect2?.setImageResource(R.drawable.hh_drama_detail_exp)
        ivRedPocket?.setImageResource(R.drawable.hh_drama_detail_exp)
        ivMoveTickect?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    /**
     * Shared by the close button and the countdown, so both report through closeRunnable.
     */
    private fun onClose() {
        runnable = closeRunnable
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // With no bean set, none of the views below are filled and no countdown starts.
        movieTicketBalanceBean?.let { bean ->
            if (bean.signed) {
                autoCloseTimeTv?.apply {
                    visibility = View.VISIBLE

                    startCloseTimber()
                }
            } else {
                autoCloseTimeTv?.visibility = View.GONE
            }
            // Filled when the rate arrives. toInt truncates the product, so 150 tickets at a rate
            // of 0.01 gives 1.5 and shows 1.
            DramaDataCenter.getLazyInstance().getRechargeRate {
                tvBalanceDesc?.text =
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(bean.totalMovieTicket * it).toInt()}"

            }

            //vip
            if (bean.vip) {
                ivTitle?.apply {
                    // The layout params are edited in place, so requestLayout is needed for the
                    // 175 by 40 dp size to take effect.
                    layoutParams.width=DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_175)
                    layoutParams.height=DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    requestLayout()
                }
                ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ivSuccessOverTitle?.visibility = View.VISIBLE
            } else {
                ivTitle?.apply {
                    layoutParams.width=DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_205)
                    layoutParams.height=DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_40)

                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }
                ivGo?.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // INVISIBLE rather than GONE keeps the banner's space in the layout.
                ivSuccessOverTitle?.visibility = View.INVISIBLE
            }


            DramaDataCenter.getLazyInstance().loadConfig {
                // A zero or negative balance award selects experience mode, where only gExp, the
                // second ticket icon and its texts show. Any positive award selects balance mode.
                // The ticket title stays hidden in both modes.
                if (bean.awardBalance <= 0) {
                    ivMoveTickect?.visibility = View.INVISIBLE
                    ivRedPocket?.visibility = View.INVISIBLE
                    tvBalanceNum?.visibility = View.INVISIBLE
                    tvBalanceUnit?.visibility = View.INVISIBLE
                    tvTickectTitle?.visibility = View.INVISIBLE
                    gExpBalance?.visibility = View.INVISIBLE
                    tvExpUnit?.visibility = View.INVISIBLE
                    tvExpNum?.visibility = View.INVISIBLE

                    gExp?.visibility = View.VISIBLE
                    ivMoveTickect2?.visibility = View.VISIBLE
                    tvExpNum2?.visibility = View.VISIBLE
                    tvExpUnit2?.visibility = View.VISIBLE
                } else {
                    tvTickectTitle?.visibility = View.INVISIBLE
                    ivMoveTickect2?.visibility = View.INVISIBLE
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
                // These texts are set in both modes, whichever views are visible.
                tvExpNum2?.setText("+${bean.awardExp}")
                tvExpNum?.setText("+${bean.nickname}")
                tvExpUnit?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                tvBalanceNum?.setText("+${bean.awardExp}")
                tvBalanceUnit?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }

    private var closeTimberDisposable: Disposable? = null

    // Counts down from 3 once per second, then closes the dialog
    private fun startCloseTimber() {
        // Disposing any earlier timer keeps a repeated onStart from running two countdowns at
        // once.
        closeTimberDisposable?.dispose()
        closeTimberDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Ticks arrive as 0, 1, 2, 3, the first one immediately, so the label reads 3, 2,
                // 1, 0. At tick 3 the timer is disposed before onClose so it cannot fire again.
                autoCloseTimeTv?.text =
                    "${3 - it}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                if (it >= 3) {
                    closeTimberDisposable?.dispose()
                    onClose()
                }
            })


    }

    /**
     * Returns the view's window position and size as [x, y, width, height], for example [40, 300,
     * 60, 60]. A view not yet measured, with zero width or height, yields null.
     */
    private fun getTargetViewPosition(targetView: View): IntArray? {
        val location = IntArray(2)

        return if (targetView.width > 0 && targetView.height > 0) {
            targetView.getLocationInWindow(location)
            intArrayOf(
                location[0], location[1], targetView.width,
                targetView.height
            )
        } else {
            null
        }
    }

    override fun callDismiss() {
        // Stopping the countdown first keeps it from calling onClose on a dialog that is already
        // being dismissed.
        closeTimberDisposable?.dispose()
        //余额模式
        if (gExpBalance?.visibility == View.VISIBLE) {
            ivMoveTickect?.let {
                ivMoveTickectLocation = getTargetViewPosition(it)
            }
            ivRedPocket?.let {
                ivRedPocketLocation =getTargetViewPosition(it)

            }
        }
        //经验模式
        if (gExp?.visibility == View.VISIBLE) {
            // In experience mode the second ticket icon's position is written into
            // ivMoveTickectLocation.
            ivMoveTickect2?.let {
                ivMoveTickectLocation = getTargetViewPosition(it)

            }

        }


        // The callback runs before the base dismissal with whatever positions are stored. If no
        // close action set runnable, nothing is reported.
        runnable?.invoke(ivRedPocketLocation,ivMoveTickectLocation)
        super.callDismiss()
    }
}
