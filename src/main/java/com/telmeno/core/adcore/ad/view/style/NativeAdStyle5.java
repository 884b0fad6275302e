/*
 * Supplies the layout id and the child views of one native ad card to the hooks of BaseFeedRender.
 * Each view getter runs findViewById on mAdContainer, so it returns null for an id the inflated
 * layout lacks and throws NullPointerException while mAdContainer is still null. Banner media is
 * not exposed as an ImageView. Instead, initBannerRender wraps the group from getBannerContainer
 * in an AdvancedBannerRender and passes it to setBannerRender.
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

public class NativeAdStyle5 extends BaseFeedRender {

    public NativeAdStyle5(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        // getBannerContainer reads mAdContainer, so this must run only after mAdContainer is set.
        // If fl_ad_img is absent, the AdvancedBannerRender is built around null.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        // This layout has to define iv_ad_icon, tv_ad_icon_name, iv_tag, tv_ad_btn, tv_ad_title,
        // fl_ad_img, close_btn and fl_shake_group, or the matching getter below returns null.
        int layoutId = R.layout.ssdk_native_ad_style_5;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        ImageView iconView = mAdContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        // The title is read from tv_ad_icon_name, while tv_ad_title feeds getDesTV instead.
        // Renaming either id in the layout means checking both getters.
        TextView titleView = mAdContainer.findViewById(R.id.tv_ad_icon_name);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView tagView = mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagView;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        TextView btnView = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnView;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        // The description comes from tv_ad_title, the id whose name suggests a title; the title
        // itself uses tv_ad_icon_name.
        TextView desView = mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desView;
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // This uses the same id as getBtnTV, so the clickable area is exactly the call-to-action
        // button, and both getters return the same view instance.
        View clickView = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        // The result is always null, so callers must handle a missing banner ImageView. This style
        // shows its banner through the fl_ad_img container given to AdvancedBannerRender in
        // initBannerRender.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // initBannerRender also uses this lookup, so changing the id changes the container the
        // AdvancedBannerRender is constructed with.
        ViewGroup bannerContainer = mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        // NativeAdStyle6 does not override this method, so of the three styles here only 5 and 7
        // return a shake group found in their own layout.
        ViewGroup shakeContainer = mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089407L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shakeContainer;
    }


}
