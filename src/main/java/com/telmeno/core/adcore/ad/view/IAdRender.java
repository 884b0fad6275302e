/*
 * One call hands over the holder whose data the views show.
 */
package com.telmeno.core.adcore.ad.view;

import unnamed.AbstractAdHolder;

/**
 * A render that binds an ad holder's data into its views.
 */
public interface IAdRender {

    void setNativeDate(AbstractAdHolder<?> holder);
}
