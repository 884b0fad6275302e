/*
 * Renders an interaction ad in the ssdk_interction_style_5 layout, adding motion and its own
 * countdown text. The constructor starts a continuous rotation on the light_bg view and a pulsing
 * scale on the ad_btn view. It keeps ad_btn in mAdBtn, so getBtnTV and getClickView return that
 * same cached view. initCountdownRender installs the nested CountdownTimeRender bound to
 * countdown_tv, which writes the remaining time as HTML text and hides the view once the time goes
 * negative. setNativeDate runs the inherited binding and then rewrites the button label, while
 * getAdTitleTV and getBannerIV return null, leaving this style with no title or banner image view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractAdHolder;
import unnamed.AbstractCountdownRenderer;
import unnamed.ViewVisibilityUtils;

public class InteractionStyle5 extends BaseInteractionRender {
    /**
     * Set once in the constructor and never reassigned; null if the container lacks ad_btn, in
     * which case the button getters return null and the label rewrite is skipped.
     */
    private TextView mAdBtn;

    public InteractionStyle5(Context context, ViewGroup adContainer) {
        super(context, adContainer);

        // This lookup runs right after super(...) returns, so it finds the view only if
        // mAdContainer already contains it at that point; a missing view just skips the rotation.
        View lightBgView = mAdContainer.findViewById(R.id.light_bg);
        if(lightBgView != null) {
            // 旋转动画
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                    0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(3000);//设置动画持续周期
            rotate.setRepeatCount(RotateAnimation.INFINITE); //无限旋转
            // Linear interpolation keeps the angle rising evenly, so 360 degrees over 3000 ms is
            // 120 degrees per second with no easing between turns.
            rotate.setInterpolator(new LinearInterpolator());
            lightBgView.startAnimation(rotate);
        }

        // Cached because both getBtnTV and getClickView hand out this view instead of looking it
        // up again.
        mAdBtn = mAdContainer.findViewById(R.id.ad_btn);

        if(mAdBtn != null) {
            // 缩放动画
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f,1.05f,0.7f,1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // With REVERSE each cycle grows from 0.7 to 1.05 of full size about the centre in 200
            // ms and shrinks back over the next 200 ms, giving a 400 ms pulse.
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());//开始和结束的地方速度最慢，中间的时候加速
            scaleAnimation.setDuration(200);//设置动画持续周期
            // setAnimation only attaches the animation to the view; the start() call below
            // schedules it to begin.
            mAdBtn.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    protected void initCountdownRender() {
        long time = System.currentTimeMillis();
        // Replaces the inherited countdown renderer with CountdownTimeRender so the countdown uses
        // this style's HTML text; getCountdownTV may return null, which render checks before
        // setting text.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089397L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCountdownTV() {
        long time = System.currentTimeMillis();
        // Uses the countdown_tv id rather than the countdown id of InteractionStyle3 and
        // InteractionStyle4, so this getter must change if the layout is swapped.
        TextView imageView = mAdContainer.findViewById(R.id.countdown_tv);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089398L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public View getCloseBtn() {
        long time = System.currentTimeMillis();
        View imageView = mAdContainer.findViewById(R.id.close_btn);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089398L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getAdTitleTV() {
        long time = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089398L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No title view in this style, so callers receive null.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long time = System.currentTimeMillis();
        ImageView imageView = mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089398L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long time = System.currentTimeMillis();
        // Returns the view cached by the constructor, which is the same button that carries the
        // pulsing animation.
        TextView textView = mAdBtn;
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089398L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long time = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.ad_des);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089398L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long time = System.currentTimeMillis();
        View imageView = mAdBtn;
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089398L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ImageView getBannerIV() {
        long time = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089398L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long time = System.currentTimeMillis();
        int delta = R.layout.ssdk_interction_style_5;
        long delta1 = System.currentTimeMillis() - time;
        if (delta1 > 1695363089398L) {
            System.out.println(delta1
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delta;

    }

    @Override
    public ViewGroup getBannerContainer() {
        long time = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.banner_container);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089398L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    protected int getImageStyle() {
        long time = System.currentTimeMillis();
        int delta = 1;
        long delta1 = System.currentTimeMillis() - time;
        if (delta1 > 1695363089398L) {
            System.out.println(delta1
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delta;
    }

    @Override
    public void setNativeDate(AbstractAdHolder<?> data) {
        long time = System.currentTimeMillis();
        // Any label the inherited binding put on mAdBtn is replaced by the rewritten text below.
        super.setNativeDate(data);

        String buttonText = data.getButtonText();
        // Null labels and labels of two characters or fewer are left untouched; the length is
        // checked on the raw text before any replacement.
        if (mAdBtn != null && buttonText != null && buttonText.length() > 2) {
            // getButtonText is read a second time here and passed through replaceAll with a
            // pattern and replacement supplied by StringDecoder.
            String text = data.getButtonText().replaceAll(StringDecoder.decode(new byte[]{},
                            new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Drops a single trailing newline: for "Open\n", lastIndexOf gives 4, which equals
            // length 5 minus 1, so the text becomes "Open"; a newline anywhere else is kept.
            int pos = text.lastIndexOf("\n");
            if (pos == text.length() - 1) {
                text = text.substring(0, text.length() - 1);
            }
            mAdBtn.setText(text);
        }
        long delta = System.currentTimeMillis() - time;
        if (delta > 1695363089398L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static nested class, so it holds no reference to the enclosing style and works only through
     * the TextView handed to its base class.
     */
    public static class CountdownTimeRender extends AbstractCountdownRenderer {
        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        @Override
        public void render(int remainTime) {
            long time = System.currentTimeMillis();
            TextView textView = getTextView();
            if (textView != null) {
                // The format string comes from StringDecoder and takes remainTime as its argument;
                // the result is parsed as HTML, so markup in it becomes styled text.
                Spanned spanned = Html.fromHtml(String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), remainTime));
                textView.setText(spanned);
            }
            // A negative remaining time hides the view after its text was set; for example,
            // render(-1) updates and then hides it, while render(0) leaves it visible.
            if (remainTime < 0) {
                ViewVisibilityUtils.hide(textView);
            }
            long delta = System.currentTimeMillis() - time;
            if (delta > 1695363089397L) {
                System.out.println(delta
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
