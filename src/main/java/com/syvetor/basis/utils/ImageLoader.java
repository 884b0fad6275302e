/*
 * Each call starts a Glide request bound to the given context and puts its result into the view.
 * The sized form asks Glide to decode the image at the given pixel width and height, and loadImage
 * behaves exactly like the plain load.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image URL into an ImageView through Glide, optionally at a given size. */
public class ImageLoader {

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url, int width, int height) {
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url);
    }
}
