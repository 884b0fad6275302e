/*
 * Glide bitmap transformation that scales and center-crops an image to the requested size, then
 * rounds its corners by a radius fixed at construction. Glide uses its equality, hash and disk
 * cache key when caching the result.
 */
package com.syvetor.drama.notification;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.syvetor.vipgift.StringDecoder;

import java.security.MessageDigest;

/**
 * 居中裁剪后再做圆角的图片变换
 */
public class CenterCropRoundedTransformation extends BitmapTransformation {

    private static final String transformationKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Encoded with Glide's CHARSET and fed to the digest in updateDiskCacheKey, so this constant
     * identifies the cached output on disk.
     */
    private static final byte[] diskCacheKeyBytes = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(CHARSET);

    private final int roundRadius;

    public CenterCropRoundedTransformation(final int roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first so the rounded corners land on the final outWidth by outHeight
        // bounds; both steps draw into bitmaps taken from the pool.
        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), roundRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundedTransformation;
    }

    @Override
    public int hashCode() {
        return transformationKey.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(diskCacheKeyBytes);
    }
}
