/*
 * Maps ad style 21's layout onto the feed renderer's slots. These are a button at default_btn, a
 * banner container at news_single_img, and a description slot filled by the view carrying the
 * title id sceneadsdk_default_ad_title. The title, tag, banner image, close button and icon
 * getters return null. The click view is the button returned by getBtnTV. initBannerRender wraps
 * the banner container in an AdvancedBannerRender without a corner radius.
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

public class NativeAdStyle21 extends BaseFeedRender {

    /**
     * Forwards both arguments to BaseFeedRender, which holds the mAdContainer used by the lookups
     * here.
     */
    public NativeAdStyle21(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long ssdkTimestamp = System.currentTimeMillis();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no separate title view, so the title slot returns null. Text that other
        // styles put there can only reach the description view below.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long ssdkTimestamp = System.currentTimeMillis();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long ssdkTimestamp = System.currentTimeMillis();
        // The button is looked up under default_btn, the same id style 2 uses. getClickView
        // depends on this lookup.
        TextView textView =mAdContainer.findViewById(R.id.default_btn);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089403L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long ssdkTimestamp = System.currentTimeMillis();
        // The view found under the title id is handed out as the description view. The renderer's
        // description text therefore lands in the view that style 2 treats as its title.
        TextView textView =mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long ssdkTimestamp = System.currentTimeMillis();
        // The click target is the button rather than the whole container. If default_btn is
        // missing, both this and getBtnTV give null.
        TextView btnTV = getBtnTV();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public ImageView getBannerIV() {
        long ssdkTimestamp = System.currentTimeMillis();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long ssdkTimestamp = System.currentTimeMillis();
        // Layout resource for style 21. The default_btn, sceneadsdk_default_ad_title and
        // news_single_img ids are expected to exist in it.
        int layoutId = R.layout.ssdk_native_ad_style_21;
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long ssdkTimestamp = System.currentTimeMillis();
        // The cast requires news_single_img to be a ViewGroup; any other view type throws
        // ClassCastException here.
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long ssdkTimestamp = System.currentTimeMillis();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Styles 2, 20 and 22 look up close_btn, but this style does no lookup and returns null.
        return null;
    }

    @Override
    public ImageView getIconIV() {
        long ssdkTimestamp = System.currentTimeMillis();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The icon is null as well. Of the view slots overridden here, only the button,
        // description and banner container are non-null.
        return null;
    }

    @Override
    protected void initBannerRender() {
        long ssdkTimestamp = System.currentTimeMillis();
        // getBannerContainer is evaluated when this runs, so the render wraps the news_single_img
        // group present at that moment.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
