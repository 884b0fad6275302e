/*
 * Loading dialog whose layout is set in the constructor, so the hint and image views are found
 * once and can be changed before or after show. The window background is always transparent, and
 * the chosen colour goes on the layout's root instead.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.bumptech.glide.Glide;
import com.syvetor.basis.R;

/**
 * A loading indicator with a hint line, on a background of the given colour; the indicator may be an image from a URL.
 */
public class LoadingV2Dialog extends Dialog {

    private final TextView hintTv;
    private final ImageView imageIv;

    public LoadingV2Dialog(Context context) {
        this(context, android.R.color.transparent);
    }

    public LoadingV2Dialog(Context context, @ColorRes int backgroundColor) {
        super(context);
        setContentView(R.layout.loading_v2_dialog);
        // Replaces the window's own dialog background, so only the root view's colour shows around
        // the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.loading_v2_root).setBackgroundResource(backgroundColor);
        hintTv = findViewById(R.id.loading_v2_hint_tv);
        imageIv = findViewById(R.id.loading_v2_image_iv);
    }

    public void setHint(String hint) {
        hintTv.setText(hint);
    }

    public void setImageUrl(String imageUrl) {
        // Null or empty URLs are skipped, leaving the layout's own image. Otherwise Glide loads
        // the URL into the view asynchronously.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(imageIv);
        }
    }
}
