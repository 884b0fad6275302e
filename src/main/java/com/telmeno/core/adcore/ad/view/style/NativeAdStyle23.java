/*
 * Fills a native feed ad layout with these parts: description text in the news_title view, a
 * banner drawn by an AdvancedBannerRender inside the news_single_img container, and a close_btn
 * close control. The title, banner image, button and tag getters return null, and the whole
 * container is the click view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle23 extends BaseFeedRender {

    public NativeAdStyle23(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        // Binds the render to the news_single_img container that getBannerContainer looks up in
        // mAdContainer. If the inflated layout lacks that id, findViewById yields null.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(),true));
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_23;
    }

    @Override
    public TextView getAdTitleTV() {
        return null;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }


    @Override
    public ImageView getAdTagIV() {
        return null;
    }

    @Override
    public View getClickView() {
        return mAdContainer;
    }
    
}
