/*
 * Sets the ticket label to fixed text around the current episode index. When the account info
 * lists more than one unlocked episode, it replaces that text with either a min-max range or every
 * episode number in list order.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.vipgift.StringDecoder

class UpdateMovieTicketTextCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaProgress.EpisodeInfo,
    private val balance: UserAccountInfo?
) : Function1<Int, Unit> {

    override fun invoke(moneyVoucherToast: Int) {

        activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())  +
        episode.episodeIndex  + StringDecoder.decode(byteArrayOf(), byteArrayOf())


        val allEpisodeState = balance

        // Null account info, a null list, or a list of zero or one element leaves the
        // single-episode text in place.
        if (allEpisodeState == null || allEpisodeState.currUnlockEpisodes == null
            || allEpisodeState.currUnlockEpisodes.size <= 1) {
            return
        }

        val unlockEpisodes = allEpisodeState.currUnlockEpisodes
        // Min and max come from the first and last elements, so the range text is only meaningful
        // when the list is in ascending order.
        val minEpisodeNum = unlockEpisodes[0]
        val maxEpisodeNum = unlockEpisodes[unlockEpisodes.size - 1]

        // A contiguous run is shown as a range, otherwise every episode is listed
        if (maxEpisodeNum - minEpisodeNum == moneyVoucherToast - 1)  {
            activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    minEpisodeNum + "-" + maxEpisodeNum +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())


        } else {
            var unLockEpisodeStr = ""
            for (episodeNum in unlockEpisodes) {
                if (unLockEpisodeStr != "") {
                    unLockEpisodeStr += ""
                }
                unLockEpisodeStr += episodeNum
            }

            activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    unLockEpisodeStr +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }


    }

}
