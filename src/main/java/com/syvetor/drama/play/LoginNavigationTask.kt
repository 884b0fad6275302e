/*
 * When run, registers itself on the default EventBus and navigates through ARouter to a routed
 * page with one string extra. A later InnerBuyConstants event dismisses the unlock dialog,
 * unregisters the task and asks DramaDataCenter whether the episode is allowed. If it is allowed,
 * the episode reward is granted; otherwise PlayPosition(1) is posted and the failure is reported.
 * The red-packet scan resumes on both paths.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.innerbuy.InnerBuyConstants
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Opens a routed page and, once the inner-buy event arrives, retries unlocking the episode.
 */
class LoginNavigationTask(
    private val activity: DramaPlayActivity,
    private val episode: DramaProgress.EpisodeInfo
) : Runnable {

    override fun run() {

        // Checking isRegistered first lets run be called again without EventBus throwing on a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this@LoginNavigationTask)) {
            EventBus.getDefault().register(this@LoginNavigationTask)
        }


        ARouter.getInstance().build(
            StringDecoder.decode(byteArrayOf(),
            byteArrayOf())
            ).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                byteArrayOf(), byteArrayOf())
            ).navigation(activity)
    }

    @Subscribe
    fun eventInnerBuyDone(eventInnerBuy: InnerBuyConstants) {

        activity.unlockDramaDialog.dismissNoAnimation()


        // Unregistering here means each registration handles at most one purchase event.
        if (EventBus.getDefault().isRegistered(this@LoginNavigationTask)) {
            EventBus.getDefault().unregister(this@LoginNavigationTask)
        }



        DramaDataCenter.getInstance().checkAllowed {
            if (it) {
                activity.dramaRewardArrived(episode, null)
            } else {
                EventBus.getDefault().post(PlayPosition(1))

                activity.dramaRewardArrivedFail(episode)
            }
            activity.resumeScanRedPacked()
        }

    }

}
