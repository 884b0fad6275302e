/*
 * When the observed animation starts, passes the ids to the supplied action together with two
 * callbacks, and the action decides which one runs. The first stops the rotation and lottie
 * effects and flies the radar image back from its end position to its start position. The second
 * skips the flight and clears flAni. Both call onDone, but the first only after its 500 ms return
 * flight ends.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.syvetor.vipgift.StringDecoder

class RedPacketStartListener(
    private val action: ((IntArray, () -> Unit, () -> Unit) -> Unit),
    private val ids: IntArray,
    private val view: RadarRedPacketsView,
    private val endX: Float,
    private val startX: Float,
    private val endY: Float,
    private val startY: Float,
    private val onDone: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        action(ids, {
            // The background changes only if rotation was still running at this point, so this
            // check must stay ahead of the cancel below.
            if (view.rotateAnimator?.isRunning == true) {
                view.flAni.setBackgroundColor(Color.parseColor(
StringDecoder.decode(byteArrayOf(), byteArrayOf()
)))
            }
            view.rotateAnimator?.cancel()
            view.lottieView?.visibility = View.INVISIBLE
            view.radarLightImage?.visibility = View.INVISIBLE
            view.radarImage?.visibility = View.VISIBLE

            // Any previous flight is cancelled and replaced so two never run at once. Cancelling
            // it also fires its end listener, which calls onDone for that earlier flight.
            view.radarAnimator?.cancel()
            view.radarAnimator = AnimatorSet()
            view.radarAnimator?.playTogether(
                ValueAnimator.ofFloat(
                    endX,
                    startX
                ).apply {
                    // 使用插值器调整速度
                    interpolator = AccelerateInterpolator()

                    // The X and Y animators share the same duration and interpolator, so the image
                    // moves in a straight line from (endX, endY) to (startX, startY).
                    duration = 500
                    addUpdateListener {
                        view.radarImage?.translationX = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(endY, startY).apply {
                    // 使用插值器调整速度
                    interpolator = AccelerateInterpolator()

                    duration = 500
                    addUpdateListener {
                        view.radarImage?.translationY = it.animatedValue as Float
                    }
                })
            view.radarAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // The image is hidden once it reaches the start position, and only then is
                    // onDone signalled.
                    view.radarImage?.visibility = View.INVISIBLE
                    onDone()
                }
            })
            view.radarAnimator?.start()
        },
            {
                // On this path onDone fires at once, before the background is reset and every
                // child of flAni is removed.
                onDone()
                view.flAni.setBackgroundColor(Color.parseColor(
StringDecoder.decode(byteArrayOf(), byteArrayOf()
)))
                view.flAni.removeAllViews()
            })
    }
}
