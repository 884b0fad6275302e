/*
 * Shows a non-cancelable reward dialog whose image spins continuously while the dialog is started.
 * Callers set addBalance, closeRunnable and watchVideoRunnable before showing it. Each button
 * dismisses the dialog first, then runs its callback, then reports the click to Sensors Analytics.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DoubleItRedEnvelopeView2Dialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    var closeRunnable: (() -> Unit)? = null
    var watchVideoRunnable: (() -> Unit)? = null

    var addBalance: String? = null
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope2_dialog
    }

    private val ivRedPack: View? by lazy {
        findViewById<View>(R.id.iv_red_pack_ani)
    }

    private val ivRedPocket: View? by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }

    private val tvRedEnvelopeBottom: TextView? by lazy {
        findViewById<TextView>(R.id.tv_red_envelope_bottom)
    }
    private val tvBalanceNum: TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private var animator: ValueAnimator? = null

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // One full turn every 10 seconds, repeating without end until onStop cancels it.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10000
            addUpdateListener { animation: ValueAnimator ->
                val progress = animation.animatedFraction * 360f
                ivRedPack?.rotation = progress
            }
        }

        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener { view ->
            this@DoubleItRedEnvelopeView2Dialog.dismiss()
            watchVideoRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            this@DoubleItRedEnvelopeView2Dialog.dismiss()
            closeRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onStart() {
        super.onStart()
        // The labels are rewritten only when addBalance is set; a value of 1.5 shows as +1.5.
        addBalance?.let {
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvBalanceNum?.text = "+$it"
        }

        animator?.start()

    }

    override fun onStop() {
        super.onStop()

        // Cancelling here stops the infinite rotation while the dialog is not visible; onStart
        // starts it again from zero.
        animator?.cancel()
    }
}
