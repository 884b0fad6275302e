package com.telmeno.core.adcore.ad.view.banner_render;

/**
 * Base of the banner renders a style writes for itself.
 */
public abstract class BaseBannerRender implements BannerRender {
}
