package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.AdData2;

/** Events of one ad; every method does nothing unless overridden. */
public abstract class AdCallback {
    public void onAdData(AdData2 adData) {}
    public void onAdLoaded() {}
    public void onLoaded() {}
    public void onAdFailed(String message) {}
    public void onLoadFailed(String message) {}
    public void onAdError(String message) {}
    public void onError(String message) {}
    public void onAdTimeout() {}
    public void onAdClicked() {}
    public void onAdShowed() {}
    public void onAdShow() {}
    public void onShown() {}
    public void onAdExposure() {}
    public void onAdShowFailed() {}
    public void onAdClosed() {}
    public void onClosed() {}
    public void onVideoFinish() {}
    public void onRewardFinish() { onReward(); }
    public void onReward() {}
    public void onAdReward() {}
    public void onSkippedVideo() {}
    public void onStimulateSuccess() {}
}
