/*
 * A DWebView that draws on a transparent background and sends a script event through WebViewHelper
 * each time a text-selection action mode starts. clearSelection and setSelectionEnabled each pass
 * on a further WebViewHelper event.
 */
package com.syvetor.drama.review.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ActionMode;

import wendu.dsbridge.DWebView;

public class NoteWebView extends DWebView {

    public NoteWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundColor(Color.TRANSPARENT); // 设置背景色为透明
        Drawable background = getBackground();
        if (background != null) {
            background.setAlpha(0);  // 设置背景透明度
        }
    }

    /**
     * This constructor skips the transparency setup, so a view built in code keeps the background
     * the superclass gives it.
     */
    public NoteWebView(Context context) {
        super(context);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Both overloads send the event before the system action mode is created.
        WebViewHelper.sendPrimaryJsEvent(this);
        return super.startActionMode(callback);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        WebViewHelper.sendPrimaryJsEvent(this);
        return super.startActionMode(callback, type);
    }

    public void clearSelection() {
        WebViewHelper.sendSecondaryJsEvent(this);
    }

    public void setSelectionEnabled(boolean enabled){
        WebViewHelper.sendJsEventWithFlag(this,enabled);
    }


}
