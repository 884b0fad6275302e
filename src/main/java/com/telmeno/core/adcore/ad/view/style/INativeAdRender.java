/*
 * Contract a native ad style fulfils: it names its layout resource and exposes the title, tag,
 * button, description, icon, banner, close and click views and its container, plus switches for
 * marquee display, wrap height and download guide.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.IAdRender;

public interface INativeAdRender extends IAdRender {

    public void setDisplayMarquee(boolean displayMarquee);

    TextView getAdTitleTV();

    ImageView getAdTagIV();

    TextView getBtnTV();

    TextView getDesTV();

    View getClickView();

    ImageView getIconIV();

    ImageView getBannerIV();

    int getAdContainerLayout();

    View getCloseBtn();

    <T extends ViewGroup> T getAdContainer();

    Context getContext();

    ViewGroup getBannerContainer();

    void setWrapHeight(boolean wrapHeight);

    @Deprecated
    void setEnableDownloadGuide(boolean enableDownloadGuide);


}
