/*
 * Produces the native ad render to use for one ad, given a height, context, container and ad
 * holder.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.AbstractAdHolder;

/**
 * 具体广告样式的工厂类。
 */
public interface INativeAdRenderFactory {

    INativeAdRender getNativeAdRender(int height , Context context, ViewGroup adContainer , AbstractAdHolder<?> adObject );
}
