/*
 * Loading dialog set up entirely in its constructor: a transparent background, the given hint, and
 * whether back or an outside touch can cancel it.
 */
package com.syvetor.basis.base.dialog;

import android.content.Context;

/**
 * A loading dialog over the page, with a fixed hint.
 */
public class CoverPageLoadingDialog extends LoadingV2Dialog {

    public CoverPageLoadingDialog(Context context, String hint, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        setHint(hint);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
