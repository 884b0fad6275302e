/*
 * Fills a native feed ad layout that exposes only an icon image, iv_ad_icon, and uses the whole
 * container as its click view. Every other view getter returns null.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;

public class NativeAdStyle24 extends BaseFeedRender {

    public NativeAdStyle24(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Left empty, so this style sets no banner render, which matches getBannerContainer returning
     * null.
     */
    @Override
    protected void initBannerRender() {
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_24;
    }

    @Override
    public TextView getAdTitleTV() {
        return null;
    }

    @Override
    public TextView getDesTV() {
        return null;
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }


    @Override
    public View getCloseBtn() {
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return null;
    }

    /**
     * The container itself is returned, so the click area covers the whole ad layout.
     */
    @Override
    public View getClickView() {
        return mAdContainer;
    }
}
