/*
 * Configures ad style 22. Its renderer exposes the layout ssdk_native_ad_style_22, an icon at
 * iv_ad_icon and a close button, while the title, tag, button, description and banner image
 * getters return null. The click view and the banner container are both mAdContainer itself.
 * initBannerRender is overridden without any setBannerRender call, so unlike styles 2, 20 and 21
 * this class attaches no AdvancedBannerRender.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

public class NativeAdStyle22 extends BaseFeedRender {

    public NativeAdStyle22(Context context, ViewGroup adContainer) {
        // Forwards the context and container to BaseFeedRender; mAdContainer below is read from
        // there.
        super(context, adContainer);
    }


    @Override
    protected void initBannerRender() {
        long ssdkTimestamp = System.currentTimeMillis();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long ssdkTimestamp = System.currentTimeMillis();
        // Layout resource for style 22. Of the ids looked up here, only iv_ad_icon and close_btn
        // are expected inside it.
        int layoutId = R.layout.ssdk_native_ad_style_22;
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getIconIV() {
        long ssdkTimestamp = System.currentTimeMillis();
        // The icon uses the iv_ad_icon id, as in style 20, and findViewById gives null if the
        // layout lacks it.
        ImageView imageView = mAdContainer.findViewById(R.id.iv_ad_icon);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getAdTitleTV() {
        long ssdkTimestamp = System.currentTimeMillis();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // There is no title view, so this returns null. The tag, button, description and banner
        // image getters below likewise return null.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long ssdkTimestamp = System.currentTimeMillis();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long ssdkTimestamp = System.currentTimeMillis();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDesTV() {
        long ssdkTimestamp = System.currentTimeMillis();
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getClickView() {
        long ssdkTimestamp = System.currentTimeMillis();
        // Returns the root container, the same object that getBannerContainer returns. Clicks
        // anywhere on the ad therefore count.
        ViewGroup viewGroup = mAdContainer;
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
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
    public ViewGroup getBannerContainer() {
        long ssdkTimestamp = System.currentTimeMillis();
        // Returns mAdContainer itself rather than a child found by id. Anything a caller adds to
        // this container is added directly to the ad root.
        ViewGroup viewGroup =mAdContainer;
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }


    @Override
    public View getCloseBtn() {
        long ssdkTimestamp = System.currentTimeMillis();
        // The close button is looked up under close_btn, the same id used by styles 2 and 20.
        View findViewById = mAdContainer.findViewById(R.id.close_btn);
        long ssdkTimestamp2 = System.currentTimeMillis() - ssdkTimestamp;
        if(ssdkTimestamp2 > 1695363089404L){
            System.out.println(ssdkTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }
}
