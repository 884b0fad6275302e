/*
 * Supplies the views of one interstitial ad layout to its base renderer. It names the layout
 * resource and finds each child view by id in the inherited mAdContainer, which super(context,
 * adContainer) must set before the constructor's own lookups. The constructor starts two endless
 * animations: a slow spin on an optional light background and a quick pulse on the ad button. It
 * keeps that button as the click target. Countdown ticks are drawn by the nested
 * CountdownTimeRender, which initCountdownRender installs. Getters that return null mark parts
 * this layout lacks: title, button text and banner image.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.Html;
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

import unnamed.AbstractCountdownRenderer;
import unnamed.ViewVisibilityUtils;

public class InteractionStyle7 extends BaseInteractionRender{
    /**
     * Looked up once in the constructor and returned by getClickView, so the pulsing button and
     * the click target are the same view. It stays null if the layout has no ad_btn, and then no
     * pulse starts.
     */
    private TextView mAdBtn;

    public InteractionStyle7(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        View lightView = mAdContainer.findViewById(R.id.light_bg);
        // The light background is optional here; without it the layout simply gets no spinning
        // effect.
        if(lightView != null){
            // Makes a full turn about the view's center (0.5 of its own width and height). At 3000
            // ms per turn with a linear interpolator, it spins at a steady 120 degrees per second.
            RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(3000);
            animation.setRepeatCount(Animation.INFINITE);// 动画重复次数
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);// 设置插值器
            lightView.startAnimation(animation);
        }
        mAdBtn = mAdContainer.findViewById(R.id.ad_btn);
        if(mAdBtn != null){
            // Scales around the button's center from 70% to 105% of its size. With REVERSE,
            // INFINITE and 200 ms, it grows for 200 ms and shrinks for 200 ms, one pulse every 400
            // ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,Animation.RELATIVE_TO_SELF,
                    0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            scaleAnimation.setInterpolator(interpolator);// 设置插值器
            scaleAnimation.setDuration(200);
            // setAnimation only attaches the animation to the view, so the start() call below is
            // what begins it. The light view above uses startAnimation instead, which does both.
            mAdBtn.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    /**
     * Wraps the view from getCountdownTV in this style's renderer and hands it to the base through
     * setCountdownTimeRender. If countdown_tv is missing, the renderer holds a null view and its
     * render skips the text update.
     */
    @Override
    protected void initCountdownRender() {
        long currentTimeMillis = System.currentTimeMillis();
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Renders each countdown tick as HTML-styled text built from a format string, and hides the
     * view once the count goes negative.
     */
    public static class CountdownTimeRender extends AbstractCountdownRenderer {

        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        /**
         * The count is formatted into the decoded template and passed through Html.fromHtml, so
         * the template may carry markup. Zero is still shown; only a negative count hides the
         * view. For example, 1 and 0 display text, while -1 sets the text and then hides it.
         */
        @Override
        public void render(int count) {
            long currentTimeMillis = System.currentTimeMillis();
            TextView textView = getTextView();
            if (textView != null) {
                textView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count)));
            }
            if(count < 0){
                ViewVisibilityUtils.hide(textView);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363089398L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Looks the view up on every call instead of caching it. initCountdownRender uses this call to
     * find the view the renderer draws into.
     */
    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * This style has no title view, so it returns null.
     */
    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns null because the ad button here serves only as the click view, not as a text target.
     */
    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the cached pulsing button, so clicks are taken only on it; null when the layout
     * lacks ad_btn.
     */
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView adBtn = this.mAdBtn;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBtn;
    }

    /**
     * No standalone banner image; banner content goes into the container from getBannerContainer.
     */
    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The layout resource that every id lookup in this class searches.
     */
    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int layout = R.layout.ssdk_interction_style_7;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * Container for banner content in this layout; null if banner_container is absent.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Returns the fixed style code 1, the same value styles 8 and 9 return.
     */
    @Override
    protected int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

}
