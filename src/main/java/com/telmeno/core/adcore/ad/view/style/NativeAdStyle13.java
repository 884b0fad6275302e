/*
 * Supplies the native feed-ad variant that shows only a banner and a title, for BaseFeedRender.
 * The banner container, found by id in mAdContainer, is wrapped by an AdvancedBannerRender through
 * its single-argument constructor. That same container is also returned as the click target. The
 * description, button, ad tag, close button and banner image getters all return null, so callers
 * must handle null for each of them.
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
 * 没有文字button, 没有描述信息; 整个banner区域可点击
 */

public class NativeAdStyle13 extends BaseFeedRender{
    public NativeAdStyle13(Context context, ViewGroup rootView) {
        super(context, rootView);
    }
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // This uses the one-argument AdvancedBannerRender constructor, unlike NativeAdStyle12,
        // which passes true, and NativeAdStyle15, which passes a corner radius. mAdContainer must
        // be non-null when this runs.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // The layout needs only news_single_img and news_title for the lookups in this class.
        int layout = R.layout.ssdk_native_ad_style_13;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The view with this id must be a ViewGroup for the cast to succeed.
        ViewGroup container = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null means this style has no description text.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        // The title is read from news_title, the same id that NativeAdStyle14 and NativeAdStyle15
        // use for their titles.
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null means there is no button text view, so getClickView cannot fall back to a button
        // the way NativeAdStyle12 does.
        return null;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // This repeats the getBannerContainer lookup, so the click target is the whole banner
        // area. A fresh findViewById runs on each call rather than using a cached view.
        ViewGroup bannerContainer = getBannerContainer();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }


    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no ad-tag image.
        return null;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no close button.
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No separate banner image view; the banner is rendered inside the container.
        return null;
    }
}
