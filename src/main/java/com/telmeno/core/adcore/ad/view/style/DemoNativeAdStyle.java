/*
 * Supplies the views of one native ad layout to the feed render base class: getAdContainerLayout
 * gives the layout resource, and most getters look up a child by id inside mAdContainer, so they
 * only find views once that container holds the matching layout. Description, icon and banner
 * image are not part of this style and come back as null, and the click target is the same view as
 * the button. Banner images go to an AdvancedBannerRender built on the advanced view container.
 * Each method times its own body with the wall clock and prints only when the elapsed time exceeds
 * a fixed threshold.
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
 * 自定义 Demo
 */
public class DemoNativeAdStyle extends BaseFeedRender {


    public DemoNativeAdStyle(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        throw new IllegalStateException(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        // findViewById returns null when no child has this id, so callers must cope with a null
        // title.
        TextView tv = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView iv = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iv;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        TextView tv = mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no description view, so callers that set description text must check for
        // null.
        return null;
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // Reuses getBtnTV, so a click on the button is the ad click; if the button id is absent
        // the click view is null as well.
        TextView btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        // Only the resource id is returned; every id the other getters search for must exist in
        // whatever layout ends up inside mAdContainer.
        int layout = R.layout.ssdk_native_ad_style_2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Also the container handed to the banner render in initBannerRender, so a null here
        // leaves that render without a container.
        ViewGroup container = mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        // Looked up by the shared close_btn id; a layout without it yields null.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        // Calls getBannerContainer, so this must run after mAdContainer holds the layout, or the
        // render is built on a null container.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089393L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
