/*
 * Builds ready-made view animations. Each create method returns a fresh AnimationSet of alpha,
 * scale or translate steps for the caller to start. The play, animate and shake methods start
 * their animation at once on the given view. playPulseAnimator reuses the static accelerate and
 * overshoot interpolators across calls, while the other methods that need an interpolator create
 * their own. makeSceneTransitionBundle packs an optional shared element into activity transition
 * options.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;

public class AnimationPresets {

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 makes the overshoot past the end value stronger than the default
     * OvershootInterpolator, which other presets use.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Always throws, so the class can be used only through its static methods.
     */
    public AnimationPresets() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AnimationSet createFadeScaleIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation fade = new AlphaAnimation(0.0F, 1.0F);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 pivots on the view's centre; the view
        // grows from 80% to full size, and the 100 ms fade finishes before the 150 ms scale.
        ScaleAnimation scale = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, 1, 0.5F, 1, 0.5F);
        fade.setDuration(100L);
        scale.setDuration(150L);
        set.addAnimation(fade);
        set.addAnimation(scale);
        // The set-level interpolator applies to both children, so the fade and the scale both
        // bounce.
        set.setInterpolator(new BounceInterpolator());
        return set;
    }

    public static AnimationSet createBounceScaleIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        new AlphaAnimation(0.0F, 1.0F);
        ScaleAnimation scale = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 1, 0.5F, 1, 0.5F);
        scale.setDuration(3000L);
        // Fill after keeps the view at full scale once the 3 s bounce ends, and with fill before
        // off the view is left untouched before the start.
        scale.setFillAfter(true);
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());
        set.addAnimation(scale);
        return set;
    }

    public static AnimationSet createFadeScaleOut(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
        ScaleAnimation scale = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
        fade.setDuration(100L);
        scale.setDuration(150L);
        set.addAnimation(fade);
        set.addAnimation(scale);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    public static AnimationSet createSlideUpIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Y runs, relative to the view itself, from 1.0 to 0.0: the view starts one own height
        // below its place and slides up into it over 250 ms.
        TranslateAnimation translate = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
        translate.setDuration(250L);
        set.addAnimation(translate);
        return set;
    }

    public static AnimationSet createSlideDownIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Y runs from 0.0 to 1.0 of the view's own height, so the view moves down by its full
        // height from its laid-out place.
        TranslateAnimation translate = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
        translate.setDuration(250L);
        set.addAnimation(translate);
        return set;
    }

    public static void playPulseAnimator(TextView view, AnimatorListenerAdapter adapter) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator accelerated = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.0F, 360.0F});
        accelerated.setDuration(250L);
        accelerated.setInterpolator(accelerateInterpolator);
        ObjectAnimator overshoot = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2F, 1.0F});
        overshoot.setDuration(250L);
        overshoot.setInterpolator(overshootInterpolator);
        ObjectAnimator overshootWithListener = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0.2F, 1.0F});
        overshootWithListener.setDuration(250L);
        overshootWithListener.setInterpolator(overshootInterpolator);
        overshootWithListener.addListener(adapter);
        // accelerated runs first for 250 ms, then overshoot and overshootWithListener start
        // together, so the pulse takes 500 ms and adapter hears only the second phase's events.
        set.play(overshoot).with(overshootWithListener).after(accelerated);
        set.start();
    }

    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String name) {
        ArrayList list = new ArrayList();
        // A null view yields an empty shared-element array, which gives transition options with no
        // shared element.
        if (view != null) {
            list.add(Pair.create(view, name));
        }

        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, (Pair[])list.toArray(new Pair[list.size()])).toBundle();
    }

    public static void animateHeight(final View view, final int targetHeight, long duration, Animator.AnimatorListener listener) {
        // The start height is captured once, before the animation, so later layout changes don't
        // shift the base of the interpolation.
        final int startHeight = view.getHeight();
        // Animates ints 1 to 100, and each tick divides by 100 to get a fraction. For example,
        // with start 200 and target 400, value 50 gives 0.5 and height 300, and the first value 1
        // already gives 202.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{1, 100});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = (float)(Integer)valueAnimator.getAnimatedValue() / 100.0F;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, targetHeight).intValue();
                // Writing the layout params alone doesn't resize the view; requestLayout makes the
                // new height take effect on each frame.
                view.requestLayout();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }

        animator.setDuration(duration).start();
    }

    public static void shake(View view) {
        // Offsets are absolute pixels, so the view moves 5 px left. Repeat count 3 with mode 2
        // (Animation.REVERSE) plays four 100 ms legs that alternate out and back, 400 ms in all,
        // ending where it started.
        TranslateAnimation animation = new TranslateAnimation(0.0F, -5.0F, 0.0F, 0.0F);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100L);
        animation.setRepeatCount(3);
        animation.setRepeatMode(2);
        view.startAnimation(animation);
    }

}
