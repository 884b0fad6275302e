/*
 * Supplies the first native feed ad style. It names the layout resource ssdk_native_ad_style_1 and
 * answers each view slot that BaseFeedRender asks for by looking the id up in mAdContainer.
 * Nothing is cached, so each call does a fresh findViewById, and a getter returns null when the
 * container lacks that id. The button doubles as the click target, no separate banner image is
 * offered, and banner content goes through an AdvancedBannerRender built on the
 * advanced_view_container group.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * Holds no state of its own; every result depends on mAdContainer as set up by the superclass.
 */
public class NativeAdStyle1 extends BaseFeedRender {

    /**
     * The fl_shake_group view is cast to ViewGroup, so the layout must declare it as a ViewGroup
     * or this throws ClassCastException; a missing id yields null, which the cast passes through.
     */
    @Override
    public ViewGroup getShakeContainer() {
        long startMillis = System.currentTimeMillis();
        ViewGroup shake_container = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shake_container;
    }

    /**
     * Passes both arguments straight to BaseFeedRender; no views are looked up here, since each
     * getter does its own lookup later.
     */
    public NativeAdStyle1(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * The title slot is sceneadsdk_default_ad_title; the cast requires that id to be a TextView in
     * the layout.
     */
    @Override
    public TextView getAdTitleTV() {
        long startMillis = System.currentTimeMillis();
        TextView sceneadsdk_default_ad_title = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneadsdk_default_ad_title;
    }

    /**
     * The ad-tag badge image comes from the ad_tag id.
     */
    @Override
    public ImageView getAdTagIV() {
        long startMillis = System.currentTimeMillis();
        ImageView ad_tag = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad_tag;
    }

    /**
     * The call-to-action text view default_btn; getClickView returns this same view, so changing
     * this id also moves the click target.
     */
    @Override
    public TextView getBtnTV() {
        long startMillis = System.currentTimeMillis();
        TextView default_btn = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return default_btn;
    }

    /**
     * The description slot is filled by the ad_subtitle view.
     */
    @Override
    public TextView getDesTV() {
        long startMillis = System.currentTimeMillis();
        TextView ad_subtitle = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad_subtitle;
    }

    /**
     * Delegates to getBtnTV instead of repeating the lookup, so the click target and the button
     * are always the same view, including both being null when default_btn is absent.
     */
    @Override
    public View getClickView() {
        long startMillis = System.currentTimeMillis();
        TextView btnTV = getBtnTV();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    /**
     * Returns null because this style has no standalone banner image; banner content goes through
     * the group from getBannerContainer instead.
     */
    @Override
    public ImageView getBannerIV() {
        long startMillis = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The layout resource for this style; every id the other getters look up is expected to exist
     * in it.
     */
    @Override
    public int getAdContainerLayout() {
        long startMillis = System.currentTimeMillis();
        int ssdk_native_ad_style_1 = R.layout.ssdk_native_ad_style_1;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ssdk_native_ad_style_1;
    }

    /**
     * Wraps the result of getBannerContainer in an AdvancedBannerRender and registers it with
     * setBannerRender, so the render and the container getter always refer to the same group.
     */
    @Override
    protected void initBannerRender() {
        long startMillis = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The advanced_view_container group hosts banner content and is cast to ViewGroup.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startMillis = System.currentTimeMillis();
        ViewGroup advanced_view_container = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advanced_view_container;
    }

    /**
     * The discount label text view comes from discount_tag; this is a protected slot, unlike the
     * public getters.
     */
    @Override
    protected TextView getAdDiscountTV() {
        long startMillis = System.currentTimeMillis();
        TextView discount_tag = (TextView) mAdContainer.findViewById(R.id.discount_tag);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return discount_tag;
    }

    /**
     * The icon image comes from the ad_icon id.
     */
    @Override
    public ImageView getIconIV() {
        long startMillis = System.currentTimeMillis();
        ImageView ad_icon = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad_icon;
    }

    /**
     * The close control is returned as a plain View with no cast, so any widget type may carry the
     * close_btn id.
     */
    @Override
    public View getCloseBtn() {
        long startMillis = System.currentTimeMillis();
        View close_btn = mAdContainer.findViewById(R.id.close_btn);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1695363089400l) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return close_btn;
    }
}
