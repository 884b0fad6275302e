/*
 * Static helpers that build or play Android view animations. The create methods return a fresh
 * AnimationSet that the caller must start on a view itself: a fade plus scale in or out, a bounce
 * scale-up held at its end, or a vertical slide by the view's own height. The play, height and
 * shake methods start their animations at once on the given view. createSharedElementBundle builds
 * scene-transition options for launching an activity. Two of the static interpolators are shared
 * by every playSpinAndPulse call, and the constructor throws so the class is never instantiated.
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
import android.view.animation.Animation;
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
import java.util.List;

/**
 * 利用 AnimationSet 可以叠加动画效果，Animation 自带的插值器可以实现某些弹动效果
 * 插值器是根据时间流逝的百分比来计算出当前属性值改变的百分比
 */
public class AnimationHelper {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 makes values swing past the target further than the default tension of 2
     * before they settle.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Throws on every call, so only the static methods can be used.
     */
    public AnimationHelper(){
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The view fades from transparent to opaque over 100 ms while it grows from 80% to full size
     * about its centre over 150 ms. The set is given no duration of its own, so each child keeps
     * its own timing, and the whole set lasts 150 ms.
     */
    public static AnimationSet createFadeScaleInAnimation(Context context) {
        long _stmp = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation animationAlpha = new AlphaAnimation(0f, 1f);
        ScaleAnimation animationScale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, // pivotXType
                0.5f, // pivotXValue
                Animation.RELATIVE_TO_SELF, // pivotYType
                0.5f);// pivotYValue
        animationAlpha.setDuration(100);
        animationScale.setDuration(150);
        animationSet.addAnimation(animationAlpha);
        animationSet.addAnimation(animationScale);
        // 设置 AnimationSet 的动画插值器
        animationSet.setInterpolator(new BounceInterpolator());
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089763L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }

    /**
     * The view grows from half size to full size about its centre over 3000 ms with a bounce. Only
     * the scale animation is added to the set.
     */
    public static AnimationSet createScaleHoldAnimation(Context context) {
        long _stmp = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation animationAlpha = new AlphaAnimation(0f, 1f);
        ScaleAnimation animationScale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, // pivotXType
                0.5f, // pivotXValue
                Animation.RELATIVE_TO_SELF, // pivotYType
                0.5f);// pivotYValue
        animationScale.setDuration(3000);
        // Fill-after keeps the full scale applied once the 3 s run ends. Fill-before is off, so
        // the 0.5 start scale is not applied before the animation begins.
        animationScale.setFillAfter(true);
        animationScale.setFillBefore(false);
        animationScale.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(animationScale);
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089763L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }

    /**
     * Mirror of the fade-scale-in set: opacity runs from 1 to 0 over 100 ms and scale from 100% to
     * 80% over 150 ms about the centre, with an overshoot interpolator on the set.
     */
    public static AnimationSet createFadeScaleOutAnimation(Context context) {
        long _stmp = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation animationAlpha = new AlphaAnimation(1f, 0f);
        ScaleAnimation animationScale = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, // pivotXType
                0.5f, // pivotXValue
                Animation.RELATIVE_TO_SELF, // pivotYType
                0.5f);// pivotYValue
        animationAlpha.setDuration(100);
        animationScale.setDuration(150);
        animationSet.addAnimation(animationAlpha);
        animationSet.addAnimation(animationScale);
        // 设置 AnimationSet 的动画插值器
        animationSet.setInterpolator(new OvershootInterpolator());
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089763L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }

    /**
     * Slides the view up into place over 250 ms. Y starts one full view height below (1.0 relative
     * to self) and ends at 0, and X stays at 0.
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        long _stmp = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation animationTranslate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0
                , TranslateAnimation.RELATIVE_TO_SELF, 1.0f, // fromYType
                TranslateAnimation.RELATIVE_TO_SELF, 0f);// toYType
        animationTranslate.setDuration(250);
        animationSet.addAnimation(animationTranslate);
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089763L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }

    /**
     * The reverse slide: the view moves from its normal position down by its own full height over
     * 250 ms. Fill-after is not set, so the view is drawn back in place once the animation ends.
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        long _stmp = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation animationTranslate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0
                , TranslateAnimation.RELATIVE_TO_SELF, 0, // fromYType
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);// toYType
        animationTranslate.setDuration(250);
        animationSet.addAnimation(animationTranslate);
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089763L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return animationSet;
    }

    /**
     * Animates three float properties of the TextView, each named by a string from StringDecoder.
     * The first goes from 0 to 360 over 250 ms with acceleration. The other two then run together,
     * each going from 0.2 to 1 over 250 ms with the shared overshoot interpolator, so the whole
     * sequence takes about 500 ms.
     */
    public static void playSpinAndPulse(TextView txtNumShow, AnimatorListenerAdapter adapter) {
        long _stmp = System.currentTimeMillis();
        AnimatorSet animtSet = new AnimatorSet();
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(txtNumShow, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        rotateAnimator.setDuration(250);
        rotateAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator rotateScaleYAnimator1 = ObjectAnimator.ofFloat(txtNumShow, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        rotateScaleYAnimator1.setDuration(250);
        rotateScaleYAnimator1.setInterpolator(overshootInterpolator);
        ObjectAnimator rotateScaleXAnimator2 = ObjectAnimator.ofFloat(txtNumShow, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        rotateScaleXAnimator2.setDuration(250);
        rotateScaleXAnimator2.setInterpolator(overshootInterpolator);
        // The adapter is attached only to this animator, which runs in the second phase, so its
        // end callback fires about 500 ms after the start.
        rotateScaleXAnimator2.addListener(adapter);
        // With play(a).with(b).after(c), c runs first, and a and b start together when c ends.
        animtSet.play(rotateScaleYAnimator1).with(rotateScaleXAnimator2).after(rotateAnimator);
        // 动画集合播放
        animtSet.start();
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089763L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null view yields an empty pair array, so the Bundle then describes a scene transition with
     * no shared element. The returned Bundle is meant to be passed as the options when starting
     * the next activity.
     */
    public static Bundle createSharedElementBundle(Activity activity, View view,String sharedElementName) {
        long _stmp = System.currentTimeMillis();
        final List<Pair<View, String>> pairs = new ArrayList<>();
        if (view != null){
            pairs.add(Pair.create(view, sharedElementName));
        }
        //将共享元素的Bundle传入进去
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()]));
        Bundle bundle = activityOptionsCompat.toBundle();
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089763L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bundle;
    }

    /**
     * Tweens the view's layout height from its current height to the target over duration ms. The
     * animator counts from 1 to 100, and each frame turns the count into a fraction, so even the
     * first frame sits at 1%. For example, with a start of 200 and a target of 600, a count of 50
     * gives 200 + 0.5 × 400 = 400. The view must already have layout params, because they are
     * dereferenced on every frame.
     */
    public static void animateHeight(View view, int height, long duration, Animator.AnimatorListener listener){
        long _stmp = System.currentTimeMillis();
        // Read once, before the animator starts. If the view has not been laid out, getHeight
        // returns 0 and the height then grows from 0.
        int start_height = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                long _stmp = System.currentTimeMillis();
                // 获得当前动画的进度值，整型，1-100之间
                int currentValue = (Integer) va.getAnimatedValue();
                // 计算当前进度占整个动画过程的比例，浮点型，0-1之间
                float fraction = currentValue / 100.0f;
                IntEvaluator intEvaluator = new IntEvaluator();
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, start_height, height);
                // Assigning the params field alone does not re-measure the view, so a layout pass
                // is requested on every frame.
                view.requestLayout();
                long _etmp = System.currentTimeMillis() - _stmp;
                if (_etmp > 1695363089762L)
                    System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // The optional listener gets the animator's start, end and cancel events.
        if(listener != null)
            animator.addListener(listener);
        animator.setDuration(duration).start();
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089763L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 颤动
     */
    public static void shake(View v) {
        long _stmp = System.currentTimeMillis();
        // Moves the view 5 px to the left and back. Each leg takes 100 ms, and a repeat count of 3
        // in reverse mode gives 4 legs (left, back, left, back), so the view ends where it started
        // after about 400 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0.0f,
                -5.0f,
                0.0f,
                0.0f
        );
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(translateAnimation);
        long _etmp = System.currentTimeMillis() - _stmp;
        if (_etmp > 1695363089763L)
            System.out.println(_etmp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
