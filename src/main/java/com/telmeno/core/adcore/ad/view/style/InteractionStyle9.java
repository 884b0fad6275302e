/*
 * Supplies the views of a third interstitial layout to the base renderer, looking up each child by
 * id in the inherited mAdContainer. The constructor starts a slow endless spin on a light view and
 * a quick pulse on the bottom button. Both views are found without null checks, so the layout must
 * contain fo_light and bottom_btn. That button is returned as both the button text view and the
 * click view, and setNativeDate rewrites its text after the base has bound the ad data. Countdown
 * ticks are drawn by the nested CountdownTimeRender: a number while time remains, a fixed text
 * afterwards.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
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

public class InteractionStyle9 extends BaseInteractionRender{
    /**
     * Final, set once in the constructor, and read by getBtnTV, getClickView and setNativeDate.
     */
    private final TextView mAdBtn;

    public InteractionStyle9(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        mAdBtn = mAdContainer.findViewById(R.id.bottom_btn);
        // Makes a full turn about the view's center every 6000 ms at a linear rate. That is 60
        // degrees per second, half the speed of style 7's light.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(6000);
        animation.setRepeatCount(Animation.INFINITE);// 动画重复次数
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);// 设置插值器
        // The looked-up view is used directly, so a layout without fo_light throws a
        // NullPointerException here.
        mAdContainer.findViewById(R.id.fo_light).startAnimation(animation);

        // Same pulse as style 8: 90% to 105% around the center, 200 ms each way, a 400 ms cycle.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,Animation.RELATIVE_TO_SELF,
                0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        scaleAnimation.setInterpolator(interpolator);// 设置插值器
        scaleAnimation.setDuration(200);
        mAdBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Plain-text countdown renderer; unlike style 7's, it uses no HTML and never hides the view.
     */
    public static class CountdownTimeRender extends AbstractCountdownRenderer {

        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        /**
         * Positive counts are formatted into the decoded template; zero and negatives switch to a
         * fixed decoded text. For example, 5 shows the formatted number while 0 or -1 show the
         * fixed text. With a null view nothing is set at all.
         */
        @Override
        public void render(int count) {
            long currentTimeMillis = System.currentTimeMillis();
            TextView textView = getTextView();
            if (textView != null) {
                if (count > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), count));
                }
                else{
                    textView.setText( StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363089399L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same countdown id as style 8; initCountdownRender wraps whatever this returns.
     */
    @Override
    public TextView getCountdownTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No title view in this layout, so it returns null.
     */
    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the pulsing button, the same view getClickView returns and setNativeDate writes to.
     */
    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView adBtn = this.mAdBtn;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBtn;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView adBtn = this.mAdBtn;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBtn;
    }

    /**
     * Returns null; banner content goes into advanced_view_container instead.
     */
    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int layout = R.layout.ssdk_interction_style_9;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Same fixed style code 1 as styles 7 and 8.
     */
    @Override
    protected int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  1;
    }


    /**
     * Installs this style's renderer around the countdown view. If the id is missing, the renderer
     * gets null and render sets nothing.
     */
    @Override
    protected void initCountdownRender() {
        long currentTimeMillis = System.currentTimeMillis();
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets the base bind the ad first, then replaces the button's text with a cleaned copy of the
     * ad's button text. Only text longer than two characters is touched, so a null or
     * two-character label such as OK is left alone here. Otherwise every match of the decoded
     * pattern is replaced through replaceAll, which reads the pattern as a regular expression.
     */
    @Override
    public void setNativeDate(AbstractAdHolder<?> mInteractionAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(mInteractionAdHolder);
        String btnTxt = mInteractionAdHolder.getButtonText();
        if(mAdBtn != null && btnTxt != null && btnTxt.length() > 2) {
            String txt = mInteractionAdHolder.getButtonText().replaceAll(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only one trailing newline is removed: for example, Install followed by two newlines
            // keeps one of them.
            if(txt.lastIndexOf("\n") == txt.length() -1){ //末尾一个换行符特殊处理
                txt = txt.substring(0,txt.length()-1);
            }
            // Set after super.setNativeDate has run, so this text replaces any the base put on the
            // same view.
            mAdBtn.setText(txt);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
