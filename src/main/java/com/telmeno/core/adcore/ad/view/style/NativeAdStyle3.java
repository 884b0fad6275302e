/*
 * Supplies the view slots of a feed ad style whose layout is ssdk_native_ad_style_3, using views
 * inside mAdContainer. The title comes from news_info and the description from news_title. The ad
 * tag comes from ad_tag and the close button from close_btn. No action button or banner image view
 * is supplied. The click view is whatever getAdTitleTV returns, so changing the title lookup also
 * changes the click target. initBannerRender wraps the news_single_img container from
 * getBannerContainer in an AdvancedBannerRender.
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

public class NativeAdStyle3 extends BaseFeedRender {
    public NativeAdStyle3(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long sstartTimeMs = System.currentTimeMillis();
        // The title slot is the news_info view, while news_title serves as the description.
        // NativeAdStyle27, by contrast, returns null for its title.
        TextView ret = (TextView) mAdContainer.findViewById(R.id.news_info);

        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089406L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getAdTagIV() {
        long sstartTimeMs = System.currentTimeMillis();
        // Null if ad_tag is missing; the cast throws ClassCastException if the view is not an
        // ImageView.
        ImageView ret = (ImageView) mAdContainer.findViewById(R.id.ad_tag);


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089406L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getBtnTV() {
        long sstartTimeMs = System.currentTimeMillis();
        // This style has no call-to-action button, so null is returned.
        TextView ret = null;

        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089406L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getDesTV() {
        long sstartTimeMs = System.currentTimeMillis();
        // news_title fills the description slot here, as it does in NativeAdStyle27 and
        // NativeAdStyle4.
        TextView ret = (TextView) mAdContainer.findViewById(R.id.news_title);;


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089406L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public View getClickView() {
        long sstartTimeMs = System.currentTimeMillis();
        // Delegates to getAdTitleTV, so the click target is the news_info text view, found by a
        // second lookup through that method. If news_info is absent, the click view is null too.
        View ret = getAdTitleTV();


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089406L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getBannerIV() {
        long sstartTimeMs = System.currentTimeMillis();
        // No standalone banner image view; null is returned.
        ImageView ret = null;


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089406L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected void initBannerRender() {
        long sstartTimeMs = System.currentTimeMillis();
        // getBannerContainer runs before the render is built, so news_single_img must already be
        // in mAdContainer here. Otherwise AdvancedBannerRender receives null.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089406L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long sstartTimeMs = System.currentTimeMillis();
        // The layout must hold news_info, news_title, ad_tag, news_single_img and close_btn for
        // the getters above to return views.
        int ret = R.layout.ssdk_native_ad_style_3;


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089406L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long sstartTimeMs = System.currentTimeMillis();
        // news_single_img must be a ViewGroup in the layout, or the cast throws
        // ClassCastException.
        ViewGroup ret = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089406L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public View getCloseBtn() {
        long sstartTimeMs = System.currentTimeMillis();
        // Returns null if the layout has no close_btn view.
        View ret = mAdContainer.findViewById(R.id.close_btn);


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089406L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
