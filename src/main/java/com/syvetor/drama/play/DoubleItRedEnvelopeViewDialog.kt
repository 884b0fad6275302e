/*
 * Shows a red-envelope dialog that cannot be cancelled, and its callbacks are set by the caller
 * before showing it. init() wires the buttons and builds an endless spin animation. onStart()
 * fills the amounts from progressRedpackBean and starts the spin, and onStop() cancels it, so the
 * spin runs only while the dialog is started. Each button dismisses the dialog before invoking its
 * callback, and only the give-up path passes the pocket view's on-screen rect.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.util.NumberUtils
import com.syvetor.drama.util.ViewRectHelper
import com.syvetor.vipgift.StringDecoder

class DoubleItRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    private var animator: ValueAnimator? = null
    /**
     * Read in onStart(), so it must be assigned before the dialog is shown; when null, no amount
     * text is written.
     */
    var progressRedpackBean: ProgressRedpack? = null
    var giveUpRunnable: ((IntArray?) -> Unit)? = null
    var watchVideoRunnable: (() -> Unit)? = null
    var closeRunnable: (() -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_dialog
    }

    private val ivRedPocket: View? by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }
    private val ivRedPack: View? by lazy {
        findViewById<View>(R.id.iv_red_pack_ani)
    }
    private val tvBalanceNum: TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvRedEnvelopeBottom: TextView? by lazy {
        findViewById<TextView>(R.id.tv_red_envelope_bottom)
    }
    private val tvGiveUup: TextView? by lazy {
        findViewById<TextView>(R.id.give_up)
    }

    override fun init() {
        super.init()
        // Back presses and outside touches are ignored, so the dialog closes only through its
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val valueAnimator = ValueAnimator.ofFloat(0f, 360f)
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.duration = 10000L
        // Rotation is computed from the fraction rather than the animated value. At 2.5 s of the
        // 10 s cycle the fraction is 0.25, which gives 90 degrees, and the linear, infinite repeat
        // makes one full turn every 10 seconds.
        valueAnimator.addUpdateListener { animation ->
            ivRedPack?.rotation = 360 * animation.animatedFraction
        }
        this.animator = valueAnimator

        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            watchVideoRunnable?.invoke()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvGiveUup?.setOnClickListener {
            // The pocket bounds are read before dismiss(), while the view is still on screen; if
            // the view is absent, the callback receives null.
            val rect = ivRedPocket?.let {
                return@let ViewRectHelper.getViewRect(it)
            }
            dismiss()
            giveUpRunnable?.invoke(rect)
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        progressRedpackBean?.apply {
            progressInfo.values?.apply {
                if (isNotEmpty()) {
                    // Only the last entry of the values list is used. For example, values [0.3,
                    // 0.5, 1.2] show 1.2 formatted after "+" and after the give-up prefix. An
                    // empty or null list leaves both texts as the layout set them.
                    this[this.size - 1].let {
                        val amount = NumberUtils.formatNumber(it)
                        tvBalanceNum?.text = "+${amount}"
                        tvGiveUup?.text = StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + "${amount}"
                    }
                }
            }
            tvRedEnvelopeBottom?.text = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + "${NumberUtils.formatNumber(totalAmount)}"
        }
        // The spin starts again from zero degrees each time the dialog starts, because onStop()
        // cancels the animation rather than pausing it.
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()

    }
}
