/*
 * Confirm dialog built on AnimationDialog. The caller sets the texts and the listener, then shows
 * it, and init copies the texts into the views when the dialog is first created. init runs only in
 * onCreate, so texts changed after the first show are stored but never displayed.
 */
package com.syvetor.basis.base.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.syvetor.basis.R;

/**
 * A title, a subtitle and two buttons: A (cancel) and B (confirm).
 */
public class CommonConfirmDialog extends AnimationDialog {

    private String titleText;
    private String subTitle;
    private String btnAText;
    private String btnBText;
    /**
     * May be null, in which case taps do nothing. Neither button closes the dialog, so the
     * listener has to dismiss it.
     */
    private OnBtnClickListener onBtnClickListener;

    public CommonConfirmDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_confirm_dialog;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title)).setText(titleText);
        ((TextView) findViewById(R.id.sub_title)).setText(subTitle);
        TextView btnA = findViewById(R.id.cancel_tv);
        btnA.setText(btnAText);
        // The listener is read when the button is tapped, so one set after show still receives
        // taps.
        btnA.setOnClickListener(view -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onBtnAClick();
            }
        });
        TextView btnB = findViewById(R.id.confirm_tv);
        btnB.setText(btnBText);
        btnB.setOnClickListener(view -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onBtnBClick();
            }
        });
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setBtnAText(String btnAText) {
        this.btnAText = btnAText;
    }

    public void setBtnBText(String btnBText) {
        this.btnBText = btnBText;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {

        void onBtnAClick();

        void onBtnBClick();
    }
}
