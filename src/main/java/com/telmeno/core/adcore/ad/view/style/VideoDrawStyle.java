/*
 * Renders a video draw-style feed ad from the ssdk_video_draw_style_layout layout, with a
 * configurable gradient call-to-action button. Callers may set the gradient colors and text color
 * at any time, but these take effect only when getBtnTV runs, because that method rebuilds the
 * button's background on each call. The banner render is created with the image style returned by
 * getDrawStyle, so a subclass can override that one method to change it. No close button or banner
 * image view is provided; both getters return null.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.UnitConverter;

public class VideoDrawStyle extends BaseFeedRender {

    /**
     * Default gradient start and end colors for the button, as ARGB values; setBtnBackgroundColors
     * replaces them.
     */
    private int[] colors = new int[]{
            0xFFF5454D,
            0xFFC835F4
    };
    /**
     * Text color for the button; a value of 0 means getBtnTV keeps the layout's own text color.
     */
    private int btnTextColor = Color.parseColor(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    public VideoDrawStyle(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * A null or empty array is ignored, leaving the previous colors. An array of two or more is
     * stored by reference, so later changes to it by the caller show up in the next getBtnTV. A
     * single color is doubled, so {c} becomes {c, c}, which gives a solid fill through the
     * two-color gradient.
     */
    public void setBtnBackgroundColors(int[] colors) {
        long time = System.currentTimeMillis();
        if (colors != null) {
            if (colors.length > 1) {
                this.colors = colors;
            } else if (colors.length == 1){
                this.colors = new int[]{colors[0], colors[0]};
            }
        }
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void setBtnTextColor(int btnTextColor) {
        long time = System.currentTimeMillis();
        this.btnTextColor = btnTextColor;
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void initBannerRender() {
        long time = System.currentTimeMillis();
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer());
        bannerRender.setImageStyle(getDrawStyle());
        setBannerRender(bannerRender);
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public TextView getAdTitleTV() {
        long time = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.ad_title);
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long time = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return imageView;
    }

    /**
     * Each call creates a new gradient drawable and reapplies the text color, so it should run
     * after the setters for their values to appear.
     */
    @Override
    public TextView getBtnTV() {
        long time = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.ad_btn);
        if (colors != null && colors.length > 1) {
            // The gradient runs from the bottom-left to the top-right in the order of the colors
            // array.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
            // A corner radius of 22 dp, converted to pixels for the current density, rounds the
            // rectangle's corners.
            gradientDrawable.setCornerRadius(UnitConverter.dpToPx(22f));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            textView.setBackground(gradientDrawable);
        }
        // Zero is also fully transparent black, so that exact color cannot be set through
        // setBtnTextColor.
        if (btnTextColor != 0) {
            textView.setTextColor(btnTextColor);
        }
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long time = System.currentTimeMillis();
        TextView textView = mAdContainer.findViewById(R.id.ad_des);
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long time = System.currentTimeMillis();
        View textView = mAdContainer.findViewById(R.id.click_view);
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    /**
     * Null because the image is drawn by the banner render into ad_view_container instead.
     */
    @Override
    public ImageView getBannerIV() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long time = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_video_draw_style_layout;
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getIconIV() {
        long time = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long time = System.currentTimeMillis();
        ViewGroup container = mAdContainer.findViewById(R.id.ad_view_container);
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return container;
    }

    /**
     * Null: this layout has no close button.
     */
    @Override
    public View getCloseBtn() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * Image style passed to the banner render in initBannerRender; subclasses can override this to
     * use another style.
     */
    protected int getDrawStyle() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time>1695363089410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return 2;
    }
}
