/*
 * A horizontal bar that builds its two children in code: a back icon first, then a title text,
 * both centred vertically. Callers set the back action and the title through the two setters; the
 * attributes passed in reach only LinearLayout.
 */
package com.telmeno.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar of the SDK's pages: a back button and a title.
 */
public class CommonActionBar extends LinearLayout {
    private final ImageView backButton;
    private final TextView titleView;

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton);
        titleView = new TextView(context);
        // The plain number is read as scaled pixels, the unit TextView.setTextSize uses by
        // default.
        titleView.setTextSize(17);
        addView(titleView);
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
