/*
 * Defines the hooks a drama playback flow reports into: the host Activity, progress and radar
 * red-packet data, movie-ticket eligibility and outcomes, and award claims; it fixes no call
 * order.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.drama.model.UserBriefInfo

/**
 * 剧集播放连接器
 */
interface DramaPlayCallback {
    fun getActivity(): Activity


    //设置进度奖励领取数据
    fun applyProgressRedpackBean(redpack: ProgressRedpack)


    fun applyRadarRedpackBean(redpack: RadarRedpack)



    fun canUserMovieTicket(episodeInfo: DramaProgress.EpisodeInfo, accountInfo: UserAccountInfo?)

    fun canNotUserMovieTicket(episodeInfo: DramaProgress.EpisodeInfo)

    /**
     * The failure case carries the error text and an expire value, along with the episode the
     * ticket was for.
     */
    fun addMovieTicketError(err: String, expire: Int, episodeInfo: DramaProgress.EpisodeInfo)

    fun addMovieTicketSuccess(
        accountInfo: UserAccountInfo,
        addFreeTime: Int,
        episodeInfo: DramaProgress.EpisodeInfo
    )

    fun addMovieTicketByOverSuccess(accountInfo: UserAccountInfo, duration: Int)

    fun receiveAwardSuccess(episodeIndex: Int, briefInfo: UserBriefInfo)
}
