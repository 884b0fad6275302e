/*
 * Each call puts one holder's banner into the implementation's own views.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.AbstractAdHolder;

/**
 * Puts an ad's banner (its image or its own view) into a style's views.
 */
public interface BannerRender {

    void render(AbstractAdHolder<?> adHolder);
}
