/*
 * A centred LinearLayout holding one image button with a platform sync icon; the page supplies the
 * retry action through either setter.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * The error state of a content page: a refresh button that retries the load.
 */
public class CommonErrorView extends LinearLayout {

    private final ImageButton refreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        refreshButton = new ImageButton(context);
        refreshButton.setImageResource(android.R.drawable.ic_popup_sync);
        addView(refreshButton);
    }

    public void setRefreshButtonClickListener(OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }

    /**
     * Same target as setRefreshButtonClickListener: a view keeps only one click listener, so
     * whichever setter runs last wins.
     */
    public void setRetryListener(OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
