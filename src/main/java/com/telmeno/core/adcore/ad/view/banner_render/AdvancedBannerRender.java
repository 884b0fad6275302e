/*
 * Rebuilds the container on every render. It empties the container, then either moves the ad's own
 * view in and stops, or adds a rounded image view and fills it when the first image URL finishes
 * loading. wrapHeight decides both the layout height and whether the image view fits its bounds to
 * the bitmap. When the holder has neither a view nor an image URL, the container is left empty.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import unnamed.AbstractAdHolder;
import unnamed.ImageLoaderUtils;
import unnamed.ViewVisibilityUtils;

/**
 * Fills a banner container with the ad's own view (a video) or with its first image, with rounded corners.
 * Image style 1 fits the whole image in; otherwise the image fills the container.
 */
public class AdvancedBannerRender implements BannerRender {

    private final ViewGroup container;
    private final float[] cornerRadii;
    private final boolean wrapHeight;
    /**
     * Read when the image arrives, not when render runs, so a change made in between still
     * applies.
     */
    private int imageStyle;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, 0);
    }

    public AdvancedBannerRender(ViewGroup container, int cornerRadius) {
        this(container, cornerRadius, cornerRadius, cornerRadius, cornerRadius, false);
    }

    public AdvancedBannerRender(ViewGroup container, boolean wrapHeight) {
        this(container, 0, 0, 0, 0, wrapHeight);
    }

    public AdvancedBannerRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this(container, topLeft, topRight, bottomRight, bottomLeft, false);
    }

    private AdvancedBannerRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft,
                                 boolean wrapHeight) {
        this.container = container;
        // Eight values, an x and a y radius for each corner in the order top-left, top-right,
        // bottom-right, bottom-left, as Path.addRoundRect expects. Each radius is doubled into x
        // and y, so corners are circular, and the ints are used as pixels unchanged; for example,
        // 8 gives 8, 8 for top-left.
        this.cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        this.wrapHeight = wrapHeight;
    }

    public void setImageStyle(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    @Override
    public void render(AbstractAdHolder<?> adHolder) {
        int height = wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        // Emptying first keeps repeated renders from stacking views.
        container.removeAllViews();
        View adView = adHolder.getAdView();
        if (adView != null) {
            // The ad view may still sit in another parent, and addView refuses a child that has
            // one, so it is detached first.
            ViewVisibilityUtils.removeFromParent(adView);
            container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, height);
            // The ad's own view takes the place of any image, so no image is loaded.
            return;
        }
        List<String> imageUrls = adHolder.getImageUrls();
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        // Added before loading, so the slot exists at once; it shows nothing until the bitmap
        // arrives.
        final ImageView imageView = new CornerImageView(container.getContext(), cornerRadii);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        ImageLoader.getInstance().loadImage(imageUrls.get(0), ImageLoaderUtils.getDefaultOptions(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        tryAndShow(loadedImage, imageView);
                    }
                });
    }

    protected void tryAndShow(Bitmap bitmap, ImageView imageView) {
        imageView.setScaleType(imageStyle == 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        // With wrapHeight, the view resizes to the bitmap's aspect ratio inside its WRAP_CONTENT
        // height.
        imageView.setAdjustViewBounds(wrapHeight);
        imageView.setImageBitmap(bitmap);
    }

    private static class CornerImageView extends ImageView {
        private final float[] cornerRadii;
        private final Path clipPath = new Path();
        private final RectF bounds = new RectF();

        CornerImageView(Context context, float[] cornerRadii) {
            super(context);
            this.cornerRadii = cornerRadii;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Clipped on every draw to the current size, so the corners stay rounded after a
            // resize; all-zero radii leave a plain rectangle.
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
        }
    }
}
