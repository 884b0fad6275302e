/*
 * Plain settings read during a load; AdWorker uses useCache and forceCache to choose between a
 * cached ad and a new load.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

import lombok.Data;

/** The caller's settings of an ad load: the banner container, the cache use and the video texts. */
@Data
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private boolean useCache;
    private boolean forceCache;
    private String videoTips;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean shouldShowTTSplashAnim;
}
