/*
 * Maps the views of an interaction ad layout for the interaction render base class and draws its
 * images. Getters look up children of mAdContainer by id, while icon and banner image come back as
 * null. initBannerRender installs the nested BannerRender with the big-image container and the
 * little-image LinearLayout; at render time it picks a row of small images when the ad has more
 * than one image URL, and otherwise delegates to an AdvancedBannerRender on the big-image
 * container. Each method times itself and prints only past a fixed threshold.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BaseBannerRender;

import java.util.List;

import unnamed.AbstractAdHolder;
import unnamed.ViewVisibilityUtils;
import unnamed.UnitConverter;
import unnamed.ImageLoaderUtils;

public class InteractionStyle1 extends BaseInteractionRender {

    public InteractionStyle1(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        // The little-image container is cast to LinearLayout because the small-image code reads
        // LinearLayout.LayoutParams; a missing id passes null, which renderSmallImgLayout treats
        // as nothing to draw.
        setBannerRender(new BannerRender(getBannerContainer(), (LinearLayout) mAdContainer.findViewById(R.id.naive_interction_little_img_container)));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCountdownTV() {
        long start = System.currentTimeMillis();
        // Countdown text view for this layout; null if the id is absent.
        TextView view = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Serves as the big-image container for BannerRender; because findViewById is generic, a
        // view here that is not a ViewGroup fails with ClassCastException at this assignment.
        ViewGroup group = mAdContainer.findViewById(R.id.naive_interction_bigimg_iv);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no icon view, so the result is always null.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.naive_interction_title_tv);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // The click target is its own view, separate from the button returned by getBtnTV.
        View view = mAdContainer.findViewById(R.id.interction_title_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // There is no single banner ImageView; images go through BannerRender into the containers
        // instead.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        int layout = R.layout.ssdk_interction_style_1;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363089394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * Caps the small-image row: an ad with 5 URLs shows only the first 3.
     */
    private static final int MAX_SMALL_IMG_COUNT = 3; // 0-3 img

    /**
     * 样式1的 Viewgroup 包含多个ImageView的渲染， Render 也沿用主体样式的 Render
     */
    private static class BannerRender extends BaseBannerRender {

        /**
         * Obtained once per BannerRender and reused for every small image it loads.
         */
        private DisplayImageOptions mImageLoaderOpt = ImageLoaderUtils.getDefaultOptions();
        private ViewGroup simpleBannerContainer;
        private LinearLayout multBannerContainer;
        public BannerRender(ViewGroup bannerContainer, LinearLayout multBannerContainer) {
            this.simpleBannerContainer = bannerContainer;
            this.multBannerContainer = multBannerContainer;
        }
        @Override
        public void render(AbstractAdHolder<?> adObject) {
            long start = System.currentTimeMillis();
            if (adObject != null) {
                List<String> list = adObject.getImageUrls();
                if(list != null && list.size() > 1) {
                    renderSmallImgLayout(adObject);
                } else {
                    renderBigImgLayout(adObject);
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1695363089394L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void renderBigImgLayout(AbstractAdHolder<?> adObject) {
            long start = System.currentTimeMillis();
            // A fresh AdvancedBannerRender is built on every call, using image style 1, and draws
            // into the big-image container.
            AdvancedBannerRender render = new AdvancedBannerRender(simpleBannerContainer);
            render.setImageStyle(1);
            render.render(adObject);
            // The container is made visible only after its content has been rendered.
            ViewVisibilityUtils.show(simpleBannerContainer);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1695363089394L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void renderSmallImgLayout(AbstractAdHolder<?> adObject) {
            long start = System.currentTimeMillis();
            // Without a row container nothing is drawn or shown, and the big-image path is not
            // tried instead.
            if(multBannerContainer == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1695363089394L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Clears images from any earlier render so a second call does not append to the old
            // row.
            multBannerContainer.removeAllViews();
            // 最多显示3张
            List<String> list = adObject.getImageUrls();
            // render only gets here after seeing more than one URL, so the count is at least 2: 2
            // URLs give 2 slots, 7 URLs give 3.
            int smallImgCount = Math.min(list.size(), MAX_SMALL_IMG_COUNT);
            for (int i = 0; i < smallImgCount; i++) {
                String imgUrl = list.get(i);
                // A null or empty URL is skipped but still uses up a slot: for [a, "", b, c] only
                // a and b are shown.
                if(TextUtils.isEmpty(imgUrl)){
                    continue;
                }
                ImageView imageView = new ImageView(multBannerContainer.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(multBannerContainer.getContext().getResources().getColor(R.color.ssdk_naive_interction_ad_img_bg));
                // addView must come before reading the layout params, because LinearLayout
                // attaches its default LinearLayout.LayoutParams on add; before that the params
                // are null and the cast below would fail.
                multBannerContainer.addView(imageView);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Each image fills the row height and is 104dp wide with 2.5dp left and 2dp right
                // margins, so three images need about 3 × 108.5 = 325.5dp of width.
                lp.width = UnitConverter.dpToPx(104f);
                lp.setMargins(UnitConverter.dpToPx(2.5f), 0, UnitConverter.dpToPx(2f), 0);
                imageView.setLayoutParams(lp);
                // Loads the image into the new view with the shared options; the view is already
                // in the row while the load runs.
                ImageLoader.getInstance().displayImage(imgUrl, imageView, mImageLoaderOpt);
            }
            // The row is shown even when every URL was skipped and it holds no images.
            ViewVisibilityUtils.show(multBannerContainer);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1695363089394L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
