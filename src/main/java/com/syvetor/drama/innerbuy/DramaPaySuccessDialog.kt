/*
 * Shows a cancelable payment-success dialog whose close and confirm buttons both dismiss it and
 * report the click to Sensors Data.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.view.View
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaPaySuccessDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {
    var closeRunnable: Runnable? = null
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_pay_success_drama_dialog
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<View>(R.id.close_iv)?.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.sure_tv)?.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * closeRunnable runs after the base dismissal logic so that the owner is told the dialog is
     * closing.
     */
    override fun callDismiss() {
        super.callDismiss()
        closeRunnable?.run()
    }

    /**
     * A back press also runs closeRunnable, after the base back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeRunnable?.run()
    }
}
