/*
 * Reuses one image view: with no image URL it hides the view; otherwise it shows the view and
 * hands the first URL to the image loader, which loads the image into it.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.AbstractAdHolder;
import unnamed.ImageLoaderUtils;
import unnamed.ViewVisibilityUtils;

/**
 * Shows the ad's first image in one image view.
 */
public class BannerImageRender implements BannerRender {

    private final ImageView imageView;

    public BannerImageRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(AbstractAdHolder<?> adHolder) {
        List<String> imageUrls = adHolder.getImageUrls();
        if (imageUrls == null || imageUrls.isEmpty()) {
            ViewVisibilityUtils.hide(imageView);
            return;
        }
        // Shown before loading, so a view hidden by an earlier empty render comes back.
        ViewVisibilityUtils.show(imageView);
        ImageLoader.getInstance().displayImage(imageUrls.get(0), imageView, ImageLoaderUtils.getDefaultOptions());
    }
}
