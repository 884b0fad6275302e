package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

/**
 * Starts the video with the given reward key, or briefly shows a loading hint when there is none.
 */
class WatchVideoCallback(
    private val activity: DramaPlayActivity,
    private val startWatchVideo: Function1<String, Unit>
) : Function1<String?, Unit> {

    override fun invoke(rewardKey: String?) {
        if (rewardKey == null) {
            activity.showLoading(StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            activity.loadingV2DialogNoADHandler.postDelayed({
                activity.hideLoading()
            }, 1000)
        } else {
            activity.hideLoading()
            startWatchVideo(rewardKey)
        }
        EventBus.getDefault().post(PlayPosition(0))
    }

}
