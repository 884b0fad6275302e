/*
 * Turns the play screen's DramaPlayCallBack events into actions. Player state pauses or resumes
 * red-packet scanning. Unlock, reward, item-change and episode-selection events start
 * DramaDataCenter checks, and each check's result goes to its matching callback class. The
 * companion shows the drama-over dialog, posting PlayPosition(0) when it opens and PlayPosition(1)
 * when it is closed. Its open button routes elsewhere and finishes this screen.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

internal class PlayCallbackHandler(
    private val activity: DramaPlayActivity,
) : DramaPlayActivity.DramaPlayCallBack {

    /**
     * Scanning is paused while the player is ready and resumes on pause or completion.
     */
    override fun onPlayerReady() {
        activity.pauseScanRedPacked()
    }

    override fun onPlayPaused() {
        activity.resumeScanRedPacked()
    }

    override fun onPlayCompleted() {
        activity.resumeScanRedPacked()
    }

    /**
     * Unlock flow: RewardCheckCallback either delivers the reward or pauses scanning and offers
     * the movie ticket.
     */
    override fun onUnlockRequired(episode: DramaProgress.EpisodeInfo) {
        DramaDataCenter.instance.checkAllowed(RewardCheckCallback(activity, episode))
    }

    override fun onPlayResumed() {
        activity.onBackPressed()
    }

    override fun onRewardClaimed(episode: DramaProgress.EpisodeInfo) {
        DramaDataCenter.instance.checkAllowed(LockEpisodeCallback(activity, episode))
    }

    override fun onDramaItemChanged(item: DramaProgress) {
        DramaDataCenter.instance.checkReady(DramaItemCallback(item, activity))
    }

    override fun onDramaItemUpdated(item: DramaProgress) {
        activity.dramaItem = item
    }

    override fun onPlayStopped() {
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
    }

    /**
     * Episode selection runs as a chain: checkWithdrawableWithLevel, then fetchFlagWithMode, then
     * the award claim in EpisodeIndexDoneCallback.
     */
    override fun onEpisodeSelected(index: Int) {
        DramaDataCenter.instance.checkWithdrawableWithLevel(
            EpisodeIndexCallback(activity, index)
        )
    }

    companion object {
        /**
         * 显示 [DramaOverDramaDialog] 并分发 [PlayPosition] 消息
         */
        fun DramaPlayActivity.showDramaOverDialog() {
            showDramaOverDialogWithEvents()
        }

        private fun DramaPlayActivity.showDramaOverDialogWithEvents() {
            // Both runnables are attached before show(), so either button works from the first
            // display.
            EventBus.getDefault().post(PlayPosition(0))
            dramaOverDramaDialog.closeRunnable = Runnable { postDialogCloseEvent() }
            dramaOverDramaDialog.openRunnable = Runnable { openDramaAndFinish() }
            dramaOverDramaDialog.show()
        }

        /**
         * [DramaOverDramaDialog]的点击关闭事件分发
         */
        private fun postDialogCloseEvent() {
            EventBus.getDefault().post(PlayPosition(1))
        }

        /**
         * [DramaOverDramaDialog]的点击打开：路由跳转后关闭此页
         */
        private fun DramaPlayActivity.openDramaAndFinish() {
            // The route path and extra come from StringDecoder; finish() runs after navigation, so
            // this screen leaves the back stack.
            ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    )
                    .navigation()
            //关闭此页
            finish()
        }
    }
}
