/*
 * Abstract only so that it must be subclassed: every method is an empty or a forwarding hook. The
 * fan-out methods onAdLoaded, onAdFailed, onAdShowed, onAdClosed and onRewardFinish call their
 * aliases in order, so a subclass can override whichever alias it uses. Overriding a fan-out
 * method without calling super silences its aliases.
 */
package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.AdData2;

/** Events of one ad; the ad layer delivers each event under its first name, which passes it on to the event's other names. */
public abstract class AdCallback {
    public void onAdData(AdData2 adData) {}
    public void onAdLoaded() { onLoaded(); }
    public void onLoaded() {}
    /**
     * Passes the same message to three aliases in turn. A subclass that overrides more than one of
     * them gets each called once per failure.
     */
    public void onAdFailed(String message) { onLoadFailed(message); onAdError(message); onError(message); }
    public void onLoadFailed(String message) {}
    public void onAdError(String message) {}
    public void onError(String message) {}
    public void onAdTimeout() {}
    public void onAdClicked() {}
    public void onAdShowed() { onAdShow(); onShown(); }
    public void onAdShow() {}
    public void onShown() {}
    public void onAdExposure() {}
    public void onAdShowFailed() {}
    public void onAdClosed() { onClosed(); }
    public void onClosed() {}
    public void onVideoFinish() {}
    public void onRewardFinish() { onReward(); onAdReward(); }
    public void onReward() {}
    public void onAdReward() {}
    public void onSkippedVideo() {}
    public void onStimulateSuccess() {}
}
