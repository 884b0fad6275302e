/*
 * AdWorker passes these three callbacks on only when its listener implements this interface; a
 * plain IAdListener never receives them.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/** An ad listener that also hears the show and reward failures and the extra rewards. */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onStimulateFail(ErrorInfo errorInfo);

    void onAdExtraReward(ExtraRewardInfo rewardInfo);
}
