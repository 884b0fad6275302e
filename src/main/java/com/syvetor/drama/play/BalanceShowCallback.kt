/*
 * Handles a claim on a radar redpack by requesting its reward text from the primary callback and
 * passing the result to the view's award action. When a result comes back, it loads the config,
 * dims the view and animates the new balance toward the red pocket image.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.util.NumberUtils
import com.syvetor.drama.util.ViewRectHelper

class BalanceShowCallback(
    private val radarRedpack: RadarRedpack,
    private val view: RadarRedPacketsView,
) : (String) -> Unit {
    /**
     * addBalance is not used. The request is keyed by the redpack's type and key together with the
     * view's current claimed count.
     */
    override fun invoke(addBalance: String) {
                DramaDataCenter.primaryCallback.requestTextWithKey(
                    radarRedpack.type, view.claimedCount, 0, radarRedpack.key) { redpacketInfo ->
                    view.awardAction?.invoke(redpacketInfo)
                    // A null result still reaches awardAction but skips the config load and the
                    // balance animation.
                    redpacketInfo?.let {
                        DramaDataCenter.primaryCallback.loadConfig { config ->
                            view.alpha = 0.6f
                            var balance = config.showBalance
                            // The shown balance is the configured showBalance minus the returned
                            // reward, formatted by formatNumberSafe.
                            balance = NumberUtils.formatNumberSafe(NumberUtils.subtractDecimal(balance, it).toString())
                            view.delegateAddBalanceAnimation(balance,it,ViewRectHelper.getViewRect(
                                view.redPocketImage), 8f)
                        }
                    }
                }
            }
}
