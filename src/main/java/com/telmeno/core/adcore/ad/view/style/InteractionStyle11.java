/*
 * Swaps in its own layout and keeps the rest of InteractionStyle3, so that layout must carry all
 * of style 3's view ids.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.R;

/**
 * Interaction style 11: the views of style 3 in layout ssdk_interction_style_11.
 */
public class InteractionStyle11 extends InteractionStyle3 {

    public InteractionStyle11(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * This override is the only change from the parent style.
     */
    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_11;
    }
}
