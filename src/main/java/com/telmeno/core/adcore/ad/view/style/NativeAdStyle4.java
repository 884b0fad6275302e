/*
 * Shows a feed ad with several images, using the layout ssdk_native_ad_style_4. The layout
 * supplies the title (news_info), the description (news_title) and the close button. The tag,
 * button, banner image and banner container slots return null, and the whole container is the
 * click view. setNativeDate lets the base class fill the common slots first. It then passes the
 * holder's image URL list to initImgLayout. initImgLayout hides the multiple_img_container layout
 * when there are no URLs. Otherwise it loads one URL into each child ImageView, up to the smaller
 * of the two counts.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import java.util.List;

import unnamed.AbstractAdHolder;
import unnamed.ImageLoaderUtils;
import unnamed.ViewVisibilityUtils;

/**
 * 多图模板
 */
public class NativeAdStyle4 extends BaseFeedRender {
    public NativeAdStyle4(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long sstartTimeMs = System.currentTimeMillis();
        // The title slot is the news_info view, as in NativeAdStyle3.
        TextView ret = (TextView)  mAdContainer.findViewById(R.id.news_info);
;

        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089407L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getAdTagIV() {
        long sstartTimeMs = System.currentTimeMillis();
        // This style has no ad tag image, so null is returned.
        ImageView ret = null;


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089407L) {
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
        if (sendTimeMs - sstartTimeMs > 1695363089407L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public TextView getDesTV() {
        long sstartTimeMs = System.currentTimeMillis();
        // news_title fills the description slot; the cast throws ClassCastException if that view
        // is not a TextView.
        TextView ret = (TextView)  mAdContainer.findViewById(R.id.news_title);
;


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089407L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public View getClickView() {
        long sstartTimeMs = System.currentTimeMillis();
        // The container itself is returned, so the click view spans the whole inflated layout,
        // images included.
        View ret = mAdContainer;

        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089407L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ImageView getBannerIV() {
        long sstartTimeMs = System.currentTimeMillis();
        // No single banner image; images go through multiple_img_container in setNativeDate
        // instead.
        ImageView ret = null;


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089407L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public int getAdContainerLayout() {
        long sstartTimeMs = System.currentTimeMillis();
        // The layout must contain news_info, news_title, close_btn and multiple_img_container for
        // the lookups here to find views.
        int ret = R.layout.ssdk_native_ad_style_4;


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089407L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long sstartTimeMs = System.currentTimeMillis();
        // Null: this class leaves initBannerRender to the base and shows its images through
        // multiple_img_container rather than a banner container.
        ViewGroup ret = null;


        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089407L) {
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
        if (sendTimeMs - sstartTimeMs > 1695363089407L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void setNativeDate(AbstractAdHolder<?> adHolder) {
        long sstartTimeMs = System.currentTimeMillis();
        // The base class fills the common slots first. The image layout is set up afterwards, and
        // only if the layout contains multiple_img_container.
        super.setNativeDate(adHolder);
        LinearLayout multipleImgContainer = (LinearLayout) mAdContainer.findViewById(R.id.multiple_img_container);
        if (multipleImgContainer != null) {
            // getImageUrls may return null or an empty list; initImgLayout handles both cases by
            // hiding the layout.
            initImgLayout(multipleImgContainer, adHolder.getImageUrls());
        }

        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089407L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires root's first children, up to the URL count, to be ImageViews. root is shown at the
     * end whenever at least one URL is given.
     */
    private void initImgLayout(LinearLayout root, List<String> imgUrlList) {
        long sstartTimeMs = System.currentTimeMillis();
        // A null or empty list hides the whole image layout and returns early, so no child view is
        // touched.
        if (imgUrlList == null || imgUrlList.isEmpty()) {
            ViewVisibilityUtils.hide(root);

            long sendTimeMs = System.currentTimeMillis();
            if (sendTimeMs - sstartTimeMs > 1695363089407L) {
                System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Caps the loop at the smaller count. For example, 5 URLs and 3 children give 3, so the
        // last two URLs are dropped. 2 URLs and 3 children give 2, so the third child is not
        // changed here and keeps its earlier visibility and image.
        int realImgNum = Math.min(imgUrlList.size(), root.getChildCount());
        for (int i = 0; i < realImgNum; i++) {
            // Each child up to realImgNum must be an ImageView, or the cast throws
            // ClassCastException.
            ImageView img = (ImageView) root.getChildAt(i);
            if (i < root.getChildCount()) {
                ViewVisibilityUtils.show(img);
                // URL i goes into child i, in list order. Universal Image Loader's shared instance
                // loads it asynchronously into the view, using the default options from
                // ImageLoaderUtils.
                ImageLoader.getInstance().displayImage(imgUrlList.get(i), img, ImageLoaderUtils.getDefaultOptions());
            } else {
                img.setVisibility(View.INVISIBLE);
            }
        }
        // root is shown after its children are set up. This undoes a hide left by an earlier call
        // that had no URLs.
        ViewVisibilityUtils.show(root);

        long sendTimeMs = System.currentTimeMillis();
        if (sendTimeMs - sstartTimeMs > 1695363089407L) {
            System.out.println(sendTimeMs - sstartTimeMs + StringDecoder.decode(  new byte[]{}, new byte[]{}));
        }
    }
}
