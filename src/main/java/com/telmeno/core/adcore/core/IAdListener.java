/*
 * AdWorker forwards each callback here unchanged, except that loads and failures inside a bidding
 * round wait for the round's end.
 */
package com.telmeno.core.adcore.core;

/** The callbacks of an ad's load, show and reward. */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();
}
