/*
 * Renders an interaction ad in a layout that has no banner image. The constructor hands the
 * context and container to BaseInteractionRender, and each getter then finds its view by id inside
 * mAdContainer. The banner image and the ad tag image come back as null, and the banner renderer
 * setup does nothing. setNativeDate lets the base class bind the ad first, then fills a second
 * icon, title and description set that exists in this layout.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import unnamed.AbstractAdHolder;
import unnamed.ImageLoaderUtils;

public class InteractionStyleNoBanner extends BaseInteractionRender {

    public InteractionStyleNoBanner(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        // findViewById searches only the views already inside mAdContainer, so this lookup and the
        // others return null until the layout from getAdContainerLayout has been placed there.
        TextView view = mAdContainer.findViewById(R.id.sceneAdSdk_count_down_close);
        // Elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // The close button and the countdown text are separate views, so each can be found and
        // handled on its own.
        View view = mAdContainer.findViewById(R.id.iv_close);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no ad tag image, so callers must accept null here instead of a view.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The whole bottom container is the click target, so a tap anywhere in it counts as an ad
        // click, not only a tap on the button text.
        View view = mAdContainer.findViewById(R.id.bottom_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null marks the missing banner image, which is what sets this style apart from the ones
        // that show a banner.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // This layout must contain every id looked up in this class, including the second title,
        // description and small icon used by setNativeDate.
        int layout = R.layout.ssdk_interction_style_6;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // A container is still returned even though no banner image is shown, so code that expects
        // a banner container gets a real view.
        ViewGroup group = mAdContainer.findViewById(R.id.fl_empty_ad_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(AbstractAdHolder<?> ad) {
        long startTime = System.currentTimeMillis();
        // The base class binds the main views first, and the extra views are filled afterwards. A
        // null ad skips the extra binding but is still passed to super.
        super.setNativeDate(ad);
        if (ad != null) {
            ImageView iconIV = mAdContainer.findViewById(R.id.iv_app_icon_small);
            // ImageLoader loads the icon asynchronously with the shared default options, so the
            // image may appear after this method returns.
            ImageLoader.getInstance().displayImage(ad.getIconUrl(), iconIV,
                    ImageLoaderUtils.getDefaultOptions());
            TextView titleTV = mAdContainer.findViewById(R.id.title_2);
            // titleTV and desTV are used without null checks, so the layout must contain title_2
            // and sub_title_2, or setText throws a NullPointerException.
            titleTV.setText(ad.getTitle());
            TextView desTV = mAdContainer.findViewById(R.id.sub_title_2);
            desTV.setText(ad.getDescription());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
