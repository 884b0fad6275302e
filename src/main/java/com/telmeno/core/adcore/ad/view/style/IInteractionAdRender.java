/*
 * Adds to INativeAdRender a countdown text view and a call that shows the remaining time.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * A native render shown as an interstitial, with a countdown before it can be closed.
 */
public interface IInteractionAdRender extends INativeAdRender {

    TextView getCountdownTV();

    void renderCountdownTime(int time);
}
