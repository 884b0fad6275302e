/*
 * Shows a non-cancelable level-up dialog with the user's current level and, when withdraw info was
 * supplied, the target level and amount from the first withdraw condition. Each start reloads the
 * level and records whether it already meets the target in gotoWithdrawPage. A button click picks
 * the close or confirm callback and then dismisses, and callDismiss runs that callback with the
 * flag. refreshWithdrawInfo must be called before the dialog starts, or the target texts stay
 * unfilled.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.util.TextViewUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UpLevelDramaDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    private var tvLevel: TextView? = null
    private var tvTargetLevel: TextView? = null
    private var tvTargetQian: TextView? = null
    private var tvDesc: TextView? = null
    private var tvISee: TextView? = null
    private var ivClose: View? = null
    /**
     * Callback chosen by a button click; callDismiss invokes it, so nothing runs while it is still
     * null.
     */
    private var runnable: ((Boolean) -> Unit)? = null
    var closeRunnable: ((Boolean) -> Unit)? = null
    var iSeeRunnable: ((Boolean) -> Unit)? = null
    private var withdrawInfo: DramaUserInfo.WithdrawInfo? = null
    private var gotoWithdrawPage = false

    override fun getLayoutResource(): Int {
        return R.layout.up_level_drama_dialog
    }

    override fun init() {
        // The back key and outside touches cannot close the dialog, so it closes through the two
        // buttons unless code calls dismiss directly.
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level)
        TextViewUtils.applyGradient(
            tvLevel,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)
        ivClose = findViewById(R.id.iv_close)
        ivClose?.setOnClickListener { view ->
           runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        tvISee?.setOnClickListener { view ->
           runnable = iSeeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reset on each start so a true value from an earlier showing cannot reach the next
        // callback.
        gotoWithdrawPage = false
        DramaDataCenter.getDataCenter().loadTimeAndLevel { _, level ->
            tvLevel?.text = "$level"
        }
        withdrawInfo?.let { withdrawInfo ->
            tvTargetQian?.text = "${withdrawInfo.amount}"
            DramaDataCenter.getDataCenter().loadTimeAndLevel { _, level ->
                withdrawInfo.withdrawConditions?.let {
                    // Only the first condition is used; an empty or null list leaves the target
                    // texts untouched and the flag false.
                    if (it.isNotEmpty()) {
                        val item = it[0]
                        tvTargetLevel?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${item.targetNum}"
                        if (level >= item.targetNum) {
                            tvDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${withdrawInfo.amount}"
                            tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            gotoWithdrawPage = true
                        } else {
                            tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            gotoWithdrawPage = false
                            // Example: targetNum 10 and level 7 give needLevel 3, which is shown
                            // before the amount.
                            val needLevel = item.targetNum - level
                            tvDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${needLevel}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${withdrawInfo.amount}"
                        }
                    }
                }
            }

        }
    }

    override fun callDismiss() {
        // Runs before the base dismissal, using the flag computed in onStart.
        runnable?.invoke(gotoWithdrawPage)
        super.callDismiss()
    }

    fun refreshWithdrawInfo(withdrawInfo: DramaUserInfo.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }
}
