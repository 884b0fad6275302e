/*
 * Draws a filled circle with a gradient arc on top that sweeps clockwise from twelve o'clock,
 * driven by a ValueAnimator created in startAnimation. onLayout computes the center, radius and
 * inset arc bounds that onDraw and the lazily built arc paint read, so layout must run before the
 * first draw. The animator can be paused, resumed, restarted or have its repeat count changed
 * while it runs. cancelAnimation sets a flag that silences the repeat and finish callbacks for
 * good.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder

class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var radius = 0f
    private var arcBounds: RectF? = null
    private var cancelled = false


    private val strokeWidth = DimensionUtils.getDimension2(R.dimen.gz_dp_3)

    private val gradientColors = intArrayOf()

    private var centerX = 0f
    private var centerY = 0f

    private var sweepAngle = 0f

    private val circlePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL  // 实心画笔
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Built on first draw, so the gradient center comes from the centerX and centerY set by the
     * preceding layout; a later size change does not move it.
     */
    private val arcPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            strokeCap = Paint.Cap.ROUND

            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val sweepGradient = SweepGradient(centerX, centerY, gradientColors, null)

            // Rotating by -90 degrees lines the gradient's start up with the arc's start at twelve
            // o'clock.
            val matrix = Matrix().apply {
                setRotate(-90f, centerX, centerY)  // 以中心点旋转
            }

            sweepGradient.setLocalMatrix(matrix)

            shader = sweepGradient
        }
    }



    private var animator: ValueAnimator? = null

    fun startAnimation(
        duration: Int,
        repeat: Int,
        repeatRunnable: () -> Unit,
        animFinishRunnable: () -> Unit
    ) {
        val anim = ValueAnimator.ofFloat(0f, 360f)
        // animatedFraction restarts at 0 on every repeat, so the arc regrows from empty each
        // cycle.
        anim.addUpdateListener { animation: ValueAnimator ->
            sweepAngle = animation.animatedFraction * 360f
            invalidate()
        }
        anim.interpolator = LinearInterpolator()
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // cancel() also ends the animation, so this flag keeps a cancel from firing the
                // finish callback.
                if (cancelled) {
                    return
                }
                animFinishRunnable.invoke()
            }

            override fun onAnimationRepeat(animation: Animator) {
                super.onAnimationRepeat(animation)
                if (cancelled) {
                    return
                }
                repeatRunnable.invoke()
            }
        })
        // duration is in seconds: duration 5 with repeat 2 gives three 5000 ms sweeps,
        // repeatRunnable twice and animFinishRunnable once; a negative repeat ignores duration and
        // plays one 300 ms sweep.
        var animDuration = duration * 1000L
        if (repeat < 0) {
            animDuration = 300L
        } else {
            anim.repeatCount = repeat
        }
        anim.setDuration(animDuration).start()

        this.animator = anim
    }

    fun addRepeat() {
        animator?.let {
            it.repeatCount = it.repeatCount + 1
        }
    }

    fun reduceRepeat() {
        animator?.let {
            val repeatCount = it.repeatCount
            val value = repeatCount - 1
            // Clamped at zero: a count of 0 stays 0 rather than becoming -1, which ValueAnimator
            // treats as infinite repeats.
            it.repeatCount = if (value < 0) 0 else value
        }
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    fun start2() {
        animator?.start()
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width / 2f
        centerY = height / 2f
        radius = width / 2f
        // Inset by half the stroke width so the round-capped stroke stays inside the view.
        arcBounds = RectF(
            0f + strokeWidth / 2,
            0f + strokeWidth / 2,
            width - strokeWidth / 2,
            height - strokeWidth / 2
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return

        canvas.drawCircle(centerX, centerY, radius, circlePaint)

        arcBounds?.let {
            canvas.drawArc(it, -90f, sweepAngle, false, arcPaint)
        }
    }

    fun cancelAnimation() {
        cancelled = true
        animator?.cancel()
    }

}
