/*
 * Lays out a native feed ad from the ssdk_native_ad_style_19 layout by looking up slot views by id
 * in mAdContainer. The getters override BaseFeedRender, and most slots return null. Only the
 * title, ad tag, click area, and banner container are backed by views. The banner goes into
 * fl_ad_img through an AdvancedBannerRender with a corner radius taken from the ad_style_15_corner
 * dimension.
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

//需要在布局里面写视图
public class NativeAdStyle19 extends BaseFeedRender{
    /**
     * Passes both arguments to BaseFeedRender, which owns mAdContainer.
     */
    public NativeAdStyle19(Context context, ViewGroup adContainer){
        super(context,adContainer);
    }

    /**
     * Unlike style 16, the radius is read through getContext() rather than through mAdContainer's
     * resources. The value is still rounded to whole pixels by getDimensionPixelSize.
     */
    @Override
    protected void initBannerRender() {
long startTime=System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer(),getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        if(System.currentTimeMillis()-startTime>1695363089403L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * This id must name the layout holding tv_ad_title, iv_tag and fl_ad_img, the ids the non-null
     * getters look up.
     */
    @Override
    public int getAdContainerLayout() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089403L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return R.layout.ssdk_native_ad_style_19;
    }

    /**
     * Null: this style has no icon.
     */
    @Override
    public ImageView getIconIV() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089403L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return null;
    }

    /**
     * The title uses tv_ad_title. In style 18 that same id holds the description instead.
     */
    @Override
    public TextView getAdTitleTV() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089403L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
    }

    /**
     * The ad tag is looked up as iv_tag, and the lookup yields null if the layout lacks it.
     */
    @Override
    public ImageView getAdTagIV() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089403L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return (ImageView) mAdContainer.findViewById(R.id.iv_tag);
    }

    /**
     * Null: no call-to-action text view.
     */
    @Override
    public TextView getBtnTV() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089403L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return null;
    }

    /**
     * Null here, so the description has no view in this style and only the title text is shown.
     */
    @Override
    public TextView getDesTV() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089403L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return null;
    }

    /**
     * A tap anywhere on the container counts as a click.
     */
    @Override
    public View getClickView() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089403L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return mAdContainer;
    }

    /**
     * Null: the banner is drawn into the banner container instead of a single ImageView.
     */
    @Override
    public ImageView getBannerIV() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089403L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return null;
    }

    /**
     * The cast requires fl_ad_img to be a ViewGroup, because the banner render adds its content
     * there.
     */
    @Override
    public ViewGroup getBannerContainer() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089403L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return (ViewGroup)mAdContainer.findViewById(R.id.fl_ad_img);
    }

    /**
     * Null: no close button in this style.
     */
    @Override
    public View getCloseBtn() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089403L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return null;
    }

}
