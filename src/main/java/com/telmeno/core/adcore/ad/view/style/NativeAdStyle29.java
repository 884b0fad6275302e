/*
 * Binds the common feed views through BaseFeedRender, then joins the four app-info strings into
 * one text view. Every view getter looks its id up in the inflated container on each call. The
 * four setters only store strings, so they must run before setNativeDate for the text to show. The
 * banner goes through an AdvancedBannerRender on the fl_ad_img container rather than through a
 * single image view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.AbstractAdHolder;
import unnamed.ViewVisibilityUtils;

/**
 * Feed style 29: a download ad that also shows the app's version, author, privacy agreement and permissions.
 */
public class NativeAdStyle29 extends BaseFeedRender {

    private String adAppVersionName;
    private String adAppAuthorName;
    private String adAppPrivacyAgreement;
    private String adAppPermissions;

    public NativeAdStyle29(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    public void setAdAppVersionName(String adAppVersionName) {
        this.adAppVersionName = adAppVersionName;
    }

    public void setAdAppAuthorName(String adAppAuthorName) {
        this.adAppAuthorName = adAppAuthorName;
    }

    public void setAdAppPrivacyAgreement(String adAppPrivacyAgreement) {
        this.adAppPrivacyAgreement = adAppPrivacyAgreement;
    }

    public void setAdAppPermissions(String adAppPermissions) {
        this.adAppPermissions = adAppPermissions;
    }

    @Override
    public void setNativeDate(AbstractAdHolder<?> holder) {
        super.setNativeDate(holder);
        StringBuilder appInfo = new StringBuilder();
        // The order is fixed: version, author, privacy, permissions. Null or empty items are
        // skipped, and a newline goes only between kept items; for example, "1.2", null, "", "P"
        // gives "1.2\nP".
        for (String item : new String[]{adAppVersionName, adAppAuthorName, adAppPrivacyAgreement, adAppPermissions}) {
            if (!TextUtils.isEmpty(item)) {
                appInfo.append(appInfo.length() > 0 ? "\n" : "").append(item);
            }
        }
        TextView appInfoTV = mAdContainer.findViewById(R.id.news_info);
        appInfoTV.setText(appInfo);
        // Hidden when all four were empty; the text is still set, to an empty string.
        if (appInfo.length() > 0) {
            ViewVisibilityUtils.show(appInfoTV);
        } else {
            ViewVisibilityUtils.hide(appInfoTV);
        }
    }

    @Override
    protected void initBannerRender() {
        // No corner radius and MATCH_PARENT height, because the one-argument constructor passes
        // zeros and wrapHeight false.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_29;
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public View getClickView() {
        // The click area is the same button that getBtnTV returns, not the whole container.
        return mAdContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getBannerIV() {
        // No single banner image view; banners render into getBannerContainer instead.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }
}
