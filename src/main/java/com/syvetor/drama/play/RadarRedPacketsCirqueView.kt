/*
 * Shows a full-size spinning image for a radar scan and calls back once per scan period. start()
 * runs two linear, endlessly repeating animators. The first is a period timer with no update
 * listener that only fires onRepeat at each repeat; the second, faster one rotates the view.
 * pause, resume and destory act on both, and the isDestory flag keeps the timer's listener from
 * calling back after destory.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.syvetor.drama.R

class RadarRedPacketsCirqueView(context: Context,attrs: AttributeSet?,defStyleAttr:Int) : AppCompatImageView(context, attrs, defStyleAttr) {
    constructor(context: Context) : this (context,null,0)
    constructor(context: Context,attrs: AttributeSet?) : this (context,attrs,0)

    /**
     * Period timer created by start; addCircle and subCircle adjust its repeat count.
     */
    private var animator: ValueAnimator? = null
    private var onlyRotation: ValueAnimator? = null
    private var sweepAngle = 0f
    private var isDestory = false

    init {
        //可以根据控件大小设置图片缩放方式
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }

    /**
     * Example: second = 6 makes onRepeat fire every 6000 ms while the view turns once every 1000
     * ms, six turns per period.
     */
    fun start(second: Int, totalCircle: Int, onRepeat:  () -> Unit) {
        animator = ValueAnimator.ofFloat(0f, 360f)?.apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isDestory) {
                        return
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (isDestory) {
                        return
                    }
                    onRepeat.invoke()
                }

            })

            repeatCount = ValueAnimator.INFINITE
            // Inside apply this resolves to the view's visibility, since ValueAnimator has none.
            visibility = View.VISIBLE
            duration = second * 1000L
            start()
        }
        startScanMode(second)
    }

    private fun startScanMode(second: Int) {
        onlyRotation?.cancel()
        rotation = 0f
        visibility = View.VISIBLE
        onlyRotation = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener {
                // Taken from the fraction, so each repeat restarts the angle at 0 and runs to 360.
                sweepAngle = (it.animatedFraction) * 360f
                rotation = sweepAngle
            }
            interpolator = LinearInterpolator()
            // The Int product second * 1000 is divided by 6 with truncation, so second = 1 gives
            // 166 ms per turn.
            var duration = second * 1000 / 6L
            repeatCount = ValueAnimator.INFINITE
            setDuration(duration)
            start()
        }
    }

    fun addCircle() {
        animator?.let {
            // With the INFINITE count that start() sets, only the restart happens; a finite count
            // grows by one, and start() replays the timer from zero either way.
            if (it.repeatCount != ValueAnimator.INFINITE) it.repeatCount = it.repeatCount + 1
            it.start()
        }
    }

    fun subCircle() {
        animator?.let {
            val count = it.repeatCount - 1
            // Never goes below zero and leaves an INFINITE count untouched; unlike addCircle it
            // does not restart the timer.
            if (it.repeatCount != ValueAnimator.INFINITE) it.repeatCount = if (count < 0) 0 else count
        }
    }

    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }

    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()
        isDestory = true
    }
}
