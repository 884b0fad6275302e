/*
 * Reuses InteractionStyle3 unchanged except for the layout, which must hold every view id that
 * style 3 finds by id.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.R;

/**
 * Interaction style 12: the views of style 3 in layout ssdk_interction_style_12.
 */
public class InteractionStyle12 extends InteractionStyle3 {

    public InteractionStyle12(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * The one override; everything else is inherited from style 3.
     */
    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_12;
    }
}
