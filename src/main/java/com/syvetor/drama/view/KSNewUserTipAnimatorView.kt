/*
 * Draws a rounded-rectangle outline whose stroke is coloured by a bitmap, with a dash pattern that
 * travels around it in an endless loop. On the first layout it builds the path, then works out the
 * path length and four dash lengths from the view size. It then starts a ValueAnimator whose value
 * serves as the dash phase. Each update sets a new DashPathEffect on the shared paint and
 * invalidates, and onDraw strokes the path with that paint. Detaching from the window cancels the
 * animator.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder

class KSNewUserTipAnimatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    private var path: Path? = null
    private var pathLength: Float = 0F
    private var dashIntervals: FloatArray? = null
    /**
     * Created once in startDashAnimation and reused, so a later start does not add a second update
     * listener.
     */
    private var animator: ValueAnimator? = null
    private var paint: Paint = Paint()
    private var cornerRadius = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_20)
    /**
     * Stroke width in pixels; every path coordinate is inset by half of it so the stroke stays
     * inside the view bounds.
     */
    val strokeWidth: Float = SizeUtils.dp2px(6F).toFloat()
    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    init {
        // Round caps and joins soften the dash ends. The colour comes from a bitmap shader decoded
        // from a drawable and clamped at its edges, so each dash shows the bitmap pixels beneath
        // it.
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.strokeWidth = this@KSNewUserTipAnimatorView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND

            // 渐变色
            // 绘制位图
            val shaderBitmap = BitmapFactory.decodeResource(
                this@KSNewUserTipAnimatorView.resources,
                R.drawable.new_user_tip_color_bg
            );
            // 位图背景
            shader = BitmapShader(
                shaderBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator so it no longer invalidates a detached view.
        cancelDashAnimation()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is built only on the first layout, from that layout's size.
        if (path == null) {
            path = Path()
            buildPath(bottom - top, right - left)
        }
        // pathLength is zero only before the first computation, so this block runs once. The
        // length is two of each straight side, meaning size minus stroke minus both corners, plus
        // four quarter arcs totalling 2πr. Example: 400×200 px, stroke 18 and radius 60 give sides
        // 262 and 62, so the total is 524 + 377 + 124 ≈ 1025.
        if (pathLength == 0F) {
            // 圆角矩形路径总长度，以及虚线的实段/空段长度
            pathLength = ((right - left - strokeWidth - cornerRadius * 2) * 2 + Math.PI * cornerRadius * 2 + (bottom - top - strokeWidth - cornerRadius * 2) * 2).toFloat()
            // Entries alternate dash, gap, dash, gap, each mixing fractions of the straight sides
            // with a quarter arc. With the numbers above they are about 337, 191, 213 and 284,
            // which sum to the same 1025 as pathLength.
            dashIntervals = floatArrayOf(
                    (3 * (bottom - top - strokeWidth - cornerRadius * 2) / 4f + Math.PI * cornerRadius / 2 + 3 * (right - left - strokeWidth - cornerRadius * 2) / 4f).toFloat(),
                    ((right - left - strokeWidth - cornerRadius * 2) / 4f + Math.PI * cornerRadius / 2 + (bottom - top - strokeWidth - cornerRadius * 2) / 2f).toFloat(),
                    ((bottom - top - strokeWidth - cornerRadius * 2) / 2f + Math.PI * cornerRadius / 2 + (right - left - strokeWidth - cornerRadius * 2) / 3f).toFloat(),
                    (2 * (right - left - strokeWidth - cornerRadius * 2) / 3f + Math.PI * cornerRadius / 2 + (bottom - top - strokeWidth - cornerRadius * 2) / 4f).toFloat()
            )
            // Started only after pathLength is known, since it sets the phase range.
            startDashAnimation()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Nothing is drawn before the first layout builds the path.
        path?.apply {
            canvas?.drawPath(this, paint)
        }
    }

    /**
     * Starts at the top of the left edge and runs down the left side, along the bottom, up the
     * right side and back along the top. Each arc sweeps -90° to turn a corner, ending where it
     * began.
     */
    private fun buildPath(height: Int, width: Int) {
        path?.apply {
            LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left
                    + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top
                    + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + right
                    + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom)
            moveTo(strokeWidth / 2, cornerRadius + strokeWidth / 2)
            lineTo(strokeWidth / 2, height - cornerRadius - strokeWidth / 2)
            arcTo(RectF(strokeWidth / 2, height - strokeWidth / 2 - cornerRadius * 2, strokeWidth / 2 + cornerRadius * 2, height - strokeWidth / 2), 180F, -90F)
            lineTo(width - strokeWidth / 2 - cornerRadius, height - strokeWidth / 2)
            arcTo(RectF(width - strokeWidth / 2 - cornerRadius * 2, height - strokeWidth / 2 - cornerRadius * 2, width - strokeWidth / 2, height - strokeWidth / 2), 90F, -90F)
            lineTo(width - strokeWidth / 2, cornerRadius + strokeWidth / 2)
            arcTo(RectF(width - strokeWidth / 2 - cornerRadius * 2, strokeWidth / 2, width - strokeWidth / 2, strokeWidth / 2 + cornerRadius * 2), 0F, -90F)
            lineTo(strokeWidth / 2 + cornerRadius, strokeWidth / 2)
            arcTo(RectF(strokeWidth / 2, strokeWidth / 2, strokeWidth / 2 + cornerRadius * 2, strokeWidth / 2 + cornerRadius * 2), 270F, -90F)
        }
    }


    private fun startDashAnimation() {
        if (animator == null) {
            // Animates the phase from 0 to the full path length over 3 s, linearly and forever.
            // Because the four intervals add up to that same length, each restart lines up with
            // the start and the dashes move round without a jump.
            animator = ValueAnimator.ofFloat(0F, pathLength).apply {
                duration = 3000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }.also {
                it.addUpdateListener { animation ->
                    dashIntervals?.apply {
                        // A new effect is built every frame because the phase is fixed when a
                        // DashPathEffect is created.
                        paint.pathEffect = DashPathEffect(this, (animation.animatedValue as Float))
                        invalidate()
                    }
                }
            }
        }
        // Also restarts an existing animator.
        animator?.start()
    }

    /**
     * 取消虚线动画
     */
    private fun cancelDashAnimation() {
        animator?.cancel()
    }


}
