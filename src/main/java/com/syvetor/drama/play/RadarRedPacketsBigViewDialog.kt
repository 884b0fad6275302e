/*
 * Shows a reward dialog whose root panel pops in around a caller-supplied point, and whose go
 * button pops in and then pulses. When the user leaves, it reports where the red packet image
 * sits. Callers set addBalance, the two callbacks and xy() before showing, because onStart reads
 * them. onStart builds and starts the animator sets, and onStop cancels them. Both buttons capture
 * the red packet rect through ViewRectHelper before dismissing and passing it to their callback.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.util.ViewRectHelper

class RadarRedPacketsBigViewDialog(context: Context) :
    NavBarColor000000Dialog(context,R.style.drama_common_animation_dialog) {

    private val clRoot by lazy {
        findViewById<View>(R.id.cl_root)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val tvTotalBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }

    private val tvTotalBalanceDesc by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }

    private val ivGo by lazy {
        findViewById<View>(R.id.iv_go)
    }

    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }
    /**
     * Kept so that onStart and onStop can cancel a running set; ivGoAni holds an endlessly
     * repeating pulse that only cancel stops.
     */
    private var clRootAni: AnimatorSet? = null
    private var ivGoAni: AnimatorSet? = null

    /**
     * Applied to the balance text only in onStart and only when non-null, so it must be set before
     * the dialog is shown.
     */
    var addBalance:String? = null
    /**
     * Both callbacks receive the red packet rect, or null if it was never captured on any click.
     */
    var closeRunnable:((IntArray?) -> Unit)? = null
    var goRunnable:((IntArray?) -> Unit)? = null
    /**
     * Set through xy(); indices 0 and 1 are each added to half the absolute value of index 2 or 3
     * to form the pivot.
     */
    private var xy:IntArray? = null
    private var ivRedPocketPosition:IntArray? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_radar_red_packets_big_success_dialog
    }

    override fun init() {
        super.init()
        // Both cancel routes are off, so the dialog closes only through the close or go buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_close)?.let {
            it.setOnClickListener(View.OnClickListener { view ->
                ivRedPocket?.let {
                    ivRedPocketPosition = ViewRectHelper.getViewRect(it)
                }
                clRoot?.let {
                    // Shrinks the panel to nothing over 300 ms; the dialog is dismissed only after
                    // this finishes.
                    it.animate().setDuration(300)
                        .scaleX(0f)
                        .scaleY(0f)
                        .setListener(object : AnimatorListenerAdapter(){
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                dismissNoAnimation()
                                // A view's animate() returns a reused animator, so the listener is
                                // cleared to keep it from firing again on a later animation of
                                // clRoot.
                                it.animate()
                                    .setListener(null)
                                closeRunnable?.invoke(ivRedPocketPosition)
                            }
                        }).start()
                }
            })
        }

        findViewById<View>(R.id.iv_go)?.let {
            it.setOnClickListener { view ->
                ivRedPocket?.let {
                    ivRedPocketPosition = ViewRectHelper.getViewRect(it)
                }
                // Unlike close, go dismisses at once with no shrink animation.
                dismissNoAnimation()
                goRunnable?.invoke(ivRedPocketPosition)
            }
        }

    }

    /**
     * Returning null for both window animations leaves the scale animators in onStart and the
     * close shrink as the only transitions.
     */
    override fun getOutAnimation(): AnimationSet? {
        return null
    }

    override fun getInAnimation(): AnimationSet? {
        return null
    }

    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvBalanceNum?.text = it
        }

        clRoot?.let {
            // Starts at zero scale so the panel does not flash at full size before the pop-in
            // runs.
            it.scaleX = 0f
            it.scaleY = 0f
            xy?.let {xy->
                it.pivotX = xy[0]+Math.abs(xy[2].toFloat()) / 2
                it.pivotY = xy[1]+Math.abs(xy[3].toFloat()) / 2
            }
            clRootAni?.cancel()
            clRootAni = AnimatorSet().apply {
                // Moves linearly from 0 up to 1.2 and back to 1 within 300 ms, giving an overshoot
                // pop.
                val valueAnimator1 = ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    addUpdateListener {
                        val cur = it.animatedValue as Float
                        clRoot?.scaleX= cur
                        clRoot?.scaleY= cur
                    }
                }
                playTogether(valueAnimator1)
                start()
            }
        }
        ivGoAni?.cancel()
        ivGoAni = AnimatorSet().apply {
            val valueAnimator1 = ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 300
                addUpdateListener {
                    val cur = it.animatedValue as Float
                    ivGo?.scaleX= cur
                    ivGo?.scaleY= cur
                }
            }

            // Runs together with the pop-in and repeats without end, swelling from 1 to 1.2 and
            // back to 1 every 880 ms while the dialog is started.
            val valueAnimator2 = ValueAnimator.ofFloat(1.0f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 880
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    val cur = it.animatedValue as Float
                    ivGo?.scaleX= cur
                    ivGo?.scaleY= cur
                }
            }
            playTogether(valueAnimator1,valueAnimator2)
            start()
        }
    }

    override fun onStop() {
        super.onStop()
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

    /**
     * Must be called before onStart to affect the pivot; the array is kept as given.
     */
    fun xy(xy: IntArray) {
        this.xy = xy
    }

}
