/*
 * Plays two looping effects together inside an inflated layout: an image that slides across itself
 * with a translate animation, and a Lottie animation. The Animation object and the Lottie view are
 * both created on the first startLightAnimation call and reused afterwards, so repeated starts
 * restart the same objects. stopLightAnimation halts both without releasing them, and a later
 * start plays them again from the beginning.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.syvetor.drama.R
import com.syvetor.drama.util.DramaFlagCache
import com.syvetor.vipgift.StringDecoder

class LightAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * Inflating with this as the parent attaches the layout's views to this FrameLayout, so the
     * later findViewById lookups search that inflated tree.
     */
    private var rootView: View? = LayoutInflater.from(context).inflate(R.layout.gz_drama_light_animator_view, this)
    
    private val lightImageLazy: Lazy<ImageView?> = lazy {
        rootView?.findViewById(R.id.light_iv)
    }

    private val lightImage : ImageView? by lightImageLazy

    private var lottieView: LottieAnimationView? = null

    private var lightAnimation: Animation? = null

    fun startLightAnimation() {
        if (lightAnimation == null ) {
            // Offsets run from -1 to 1 of the image's own size on both axes, so it sweeps
            // diagonally from fully above-left to fully below-right; for example, a 100 px wide
            // image moves from x = -100 to x = 100 every 3000 ms.
            lightAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
            ).apply {
                duration = 3000
                repeatCount = Animation.INFINITE
                repeatMode = Animation.RESTART
            }
        }
        lightImage?.startAnimation(lightAnimation)
        if (lottieView == null) {
            lottieView = rootView?.findViewById(R.id.lottie_animation_view)
            lottieView?.apply {
                // The Lottie asset depends on the cached mode
                if (DramaFlagCache.getCachedMode() == 1) {
                    // The asset is set only once, when the view is first found, so a mode change
                    // after the first start does not swap the animation.
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                repeatCount = LottieDrawable.INFINITE
                repeatMode = LottieDrawable.RESTART
            }
        }
        lottieView?.playAnimation()
    }

    fun stopLightAnimation() {
        lightImage?.clearAnimation()
        lottieView?.cancelAnimation()
    }

}
