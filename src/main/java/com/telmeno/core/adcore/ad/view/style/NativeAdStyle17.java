/*
 * Lays out a native feed ad from the ssdk_native_ad_style_17 layout by looking up its slot views
 * by id in mAdContainer. Each getter overrides BaseFeedRender, and a null return marks a slot that
 * this style does not show. This style is the only one here that has a separate title and subtitle
 * and adds a shake container. It has no icon, button, or close view. The banner goes into
 * advanced_view_container through an AdvancedBannerRender built without a corner radius.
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

public class NativeAdStyle17 extends BaseFeedRender{
    /**
     * Passes both arguments to BaseFeedRender, which owns mAdContainer, the view that every getter
     * below searches.
     */
    public NativeAdStyle17(Context context, ViewGroup adContainer){
        super(context,adContainer);
    }

    /**
     * The title uses the sceneadsdk_default_ad_title view. If that id is missing from the layout,
     * the lookup returns null.
     */
    @Override
    public TextView getAdTitleTV() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089402L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagIV() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089402L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return (ImageView) mAdContainer.findViewById(R.id.ad_tag);
    }

    /**
     * There is no call-to-action text view here, so the null return leaves any button text
     * unshown.
     */
    @Override
    public TextView getBtnTV() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089402L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return null;
    }

    /**
     * The description goes into ad_subtitle, a different view from the title, so title and
     * description appear on separate lines.
     */
    @Override
    public TextView getDesTV() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089402L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
    }

    /**
     * The whole ad container is the click target.
     */
    @Override
    public View getClickView() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089402L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return mAdContainer;
    }

    /**
     * Null for the icon, since this layout has no icon slot.
     */
    @Override
    public ImageView getIconIV() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089402L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return null;
    }

    @Override
    public ImageView getBannerIV() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089402L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return null;
    }

    /**
     * This id must be the layout that defines every id the getters look up. Otherwise those
     * lookups return null.
     */
    @Override
    public int getAdContainerLayout() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089402L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return R.layout.ssdk_native_ad_style_17;
    }

    /**
     * The banner render places its content in advanced_view_container, which the cast requires to
     * be a ViewGroup.
     */
    @Override
    public ViewGroup getBannerContainer() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089402L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
    }

    /**
     * Null means this style shows no close button.
     */
    @Override
    public View getCloseBtn() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089402L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return null;
    }

    /**
     * Built from getBannerContainer without a radius argument, unlike style 16, so no corner size
     * from resources is passed for this banner.
     */
    @Override
    protected void initBannerRender() {
long startTime=System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        if(System.currentTimeMillis()-startTime>1695363089402L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    /**
     * fl_shake_group is the group returned for shake content. It is the only override of
     * getShakeContainer in these styles, and a missing id gives null.
     */
    @Override
    public ViewGroup getShakeContainer() {
long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis()-startTime>1695363089402L)System.out.println(System.currentTimeMillis()-startTime+StringDecoder.decode(new byte[]{},new byte[]{}));return (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
    }

}
