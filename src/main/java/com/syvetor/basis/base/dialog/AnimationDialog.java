/*
 * Base dialog that plays an entrance animation on its content after show, and holds back the real
 * dismiss until an exit animation ends. Subclasses supply a layout and bind it in init, which runs
 * in onCreate right after the layout is set. Either animation is turned off by returning null.
 * Every closing path ends in callDismiss, which clears the in-progress flag and calls
 * Dialog.dismiss.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import unnamed.AnimationPresets;

/**
 * A dialog of the layout of {@link #getLayoutResource()} that animates its content in on show and out on dismiss.
 */
public abstract class AnimationDialog extends Dialog {

    /**
     * True from the start of the exit animation until callDismiss runs. Further dismiss calls
     * during that time return early, so the animation and the real dismiss each run once.
     */
    private boolean dismissing;

    public AnimationDialog(Context context) {
        super(context);
    }

    public AnimationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getLayoutResource();

    /** Binds the views; runs once the layout is set. */
    protected abstract void init();

    /** @return the animation on show, or null for none */
    protected AnimationSet getInAnimation() {
        return AnimationPresets.createFadeScaleIn(getContext());
    }

    /** @return the animation on dismiss, or null for none */
    protected AnimationSet getOutAnimation() {
        return AnimationPresets.createFadeScaleOut(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        init();
    }

    @Override
    public void show() {
        // super.show comes first so the content view exists and is attached before the animation
        // starts on it.
        super.show();
        AnimationSet in = getInAnimation();
        if (in != null) {
            // android.R.id.content is the container that holds the layout, so the whole dialog
            // body animates.
            findViewById(android.R.id.content).startAnimation(in);
        }
    }

    @Override
    public void dismiss() {
        AnimationSet out = getOutAnimation();
        // With no exit animation, or when the dialog is not showing, there is nothing to play, so
        // it closes at once.
        if (out == null || !isShowing()) {
            callDismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        // Only the end of the animation matters: that is when the real dismiss runs.
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callDismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        findViewById(android.R.id.content).startAnimation(out);
    }

    /** Closes the dialog at once, without the out animation. */
    public void dismissNoAnimation() {
        callDismiss();
    }

    /** Closes the dialog for good, once the out animation has ended. */
    protected void callDismiss() {
        // Cleared first so that a dialog shown again later can animate its next dismiss.
        dismissing = false;
        super.dismiss();
    }
}
