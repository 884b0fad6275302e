/*
 * One feed entry, either an article or an ad. It exposes display fields such as title, image
 * lists, video duration and play count, and app-download details, plus the exposure and click
 * calls that report an impression or a click on the given view.
 */
package com.telmeno.core.contentsdk.base.info;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;

import java.util.List;

/**
 * 一条资讯或广告
 */
public interface InfoItem {
    String getTitle();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    int getPlayCounts();

    int getDuration();

    String getAppPackageName();

    String getBrandName();

    boolean isNeedDownloadApp();

    String getAppPublisher();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    String getHotWord();

    long getScore();

    String getImage();

    InfoType getInfoType();

    void exposure(View view);

    void click(View view);

    ContentType getType();

    String getAuthor();

    String getLabel();

    int getCommentCounts();

    String getUpdateTime();
}
