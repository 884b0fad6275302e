/*
 * Presenter for a drama playback screen that runs rewarded ads to unlock episodes with movie
 * tickets and to pay out red packs, and that queries DramaDataCenter for ticket, award and red
 * pack state. It keeps two AdManagers per purpose and picks one of each pair from a local counter
 * in LocalPrefs. Each ad flow sets an AdCallback and then calls load: on load the ad is shown in
 * the view's activity, on reward a data-center request runs, and on close the remembered posId is
 * refreshed. Results go back to the DramaPlayCallback view, which pause clears, so callbacks that
 * arrive later reach no view.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.AdCallback
import com.syvetor.basis.componentprovider.syh.bean.AdLoadConfig
import com.syvetor.drama.ad.AdManager
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.vipgift.StringDecoder
import unnamed.LocalPrefs
import unnamed.SimpleTimer

/**
 * All four AdManagers are built as soon as the presenter is constructed, taking the view's
 * activity at that moment; a null view at construction leaves every config without a context.
 */
class DramaPlayPresenter(var view: DramaPlayCallback?) : SimpleTimer {
    /**
     * Holds the posId last handled by refreshPlayKey, which returns early while the picked ticket
     * source still has this posId.
     */
    private var lastPlayKey: String = ""
    /**
     * Holds the posId last handled by refreshRedpackKey, with the same early-return rule.
     */
    private var lastRedpackKey: String = ""
    // 免广告券逻辑
    // 负责免广告券的 AdManager
    private val firstTicketSource: AdManager
    private val secondTicketSource: AdManager

    // 负责红包的 AdManager
    private val firstRedpackSource: AdManager
    private val secondRedpackSource: AdManager

    /**
     * The context is read once here, so these four configs never pick up a later activity; only
     * the refresh methods build configs from the current view.
     */
    init {
        // AdLoadConfig构建
        val alc1 = AdLoadConfig()
        alc1.context = view?.getActivity()
        alc1.posId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        firstTicketSource = AdManager(alc1)

        val alc2 = AdLoadConfig()
        alc2.context = view?.getActivity()
        alc2.posId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        secondTicketSource = AdManager(alc2)

        val alc3 = AdLoadConfig()
        alc3.context = view?.getActivity()
        alc3.posId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        firstRedpackSource = AdManager(alc3)

        val alc4 = AdLoadConfig()
        alc4.context = view?.getActivity()
        alc4.posId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        secondRedpackSource = AdManager(alc4)
    }

    // 本地计数达到 3 后改用第二个广告位
    private fun pickTicketSource(): AdManager? {
        // The counter is read on every call, so the switch happens without rebuilding the
        // presenter: a count of 2 picks the first source, while 3 or more picks the second.
        val count = LocalPrefs.instance.getCounter(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (count >= 3) secondTicketSource else firstTicketSource
    }

    // 本地计数达到 1 后改用第二个广告位
    private fun pickRedpackSource(): AdManager? {
        // A count of 0 picks the first source, and any count of 1 or more picks the second.
        val count = LocalPrefs.instance.getCounter(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (count >= 1) secondRedpackSource else firstRedpackSource
    }


    /**
     * Shows a rewarded ad from the current ticket source to unlock an episode. onRewardCallback
     * reports only whether the ad loaded, and the unlock itself waits for onReward.
     */
    fun watchAdForEpisode(
        dramaItem: DramaProgress,
        current: Int,
        unlockEpisode: DramaProgress.EpisodeInfo,
        onRewardCallback: (Boolean) -> Unit
    ) {
        val adManager = pickTicketSource()
        adManager?.setCallback(object : AdCallback() {
            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                // On failure the caller gets false and the view is told the ticket add failed for
                // the current and target episodes.
                onRewardCallback(false)
                view?.addMovieTicketError(StringDecoder.decode(byteArrayOf(), byteArrayOf()), current, unlockEpisode)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // True is reported before showIn, so the caller sees success even if the user
                // never finishes the ad.
                onRewardCallback(true)
                adManager.showIn(view?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onReward() {
                super.onReward()
                loadUnlockState(dramaItem, current, unlockEpisode.episodeIndex)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // The source is picked again at close time, so a counter change during playback
                // refreshes the other source's posId.
                refreshPlayKey()
            }
        })
        // load runs only after the callback is set, so every load event reaches this callback.
        adManager?.load()
    }

    /**
     * Asks fetchSeries for the series from unLockCurrent, passing the episode count (0 when
     * episodes is null). On success dramaItem is attached to the result, and either way the view
     * gets the episode at unLockCurrent together with the current index.
     */
    fun loadUnlockState(dramaItem: DramaProgress, current: Int, unLockCurrent: Int){
        DramaDataCenter.getInstance().fetchSeries(dramaItem, unLockCurrent, dramaItem.episodes?.size?: 0,
            onSuccess = {
                it.dataCenterInfo = dramaItem
                val episode = dramaItem.getEpisode(unLockCurrent)
                view?.addMovieTicketSuccess(it, current, episode)
            },
            onError = {
                val episode = dramaItem.getEpisode(unLockCurrent)
                view?.addMovieTicketError(it, current, episode)
            })

    }

    fun awardMovieTicketByOver(
        dramaItem: DramaProgress,
        dramaId: Long,
        current: Int,
        callbackId: String,
        adType: String,
        currentEpisodeId: Int
    ){
        // After the episodes call succeeds, loadConfig adds the current and total ticket counts,
        // and all of it is packed into one UserAccountInfo. The error branch is empty, so on
        // failure the view hears nothing.
        DramaDataCenter.getInstance().fetchEpisodes(
            dramaItem, dramaId, current,
            3,
            callbackId,
            adType,
            currentEpisodeId,
            onSuccess = { awardMovieTicket ->
                DramaDataCenter.getInstance().loadConfig { currMovieTicket: Int, totalMovieTicket: Int ->
                    val userAccountInfo = UserAccountInfo()
                    userAccountInfo.awardMovieTicket = awardMovieTicket
                    userAccountInfo.currMovieTicket = currMovieTicket
                    userAccountInfo.totalMovieTicket = totalMovieTicket
                    userAccountInfo.dataCenterInfo = dramaItem
                    view?.addMovieTicketByOverSuccess(userAccountInfo, current)
                }
            },
            onError = {
            }
        )
    }


    /**
     * Shows a red pack reward ad. onPlaying runs when the ad loads, just before it is shown.
     * watchRedEnvelopeAdFunction gets null on failure and the text from requestText after a
     * reward.
     */
    fun showRewardAd(
        redpackAmount: Int,
        progress: Int,
        onPlaying: () -> Unit,
        watchRedEnvelopeAdFunction: (message: String?) -> Unit
    ) {
        val redpackAdManager = pickRedpackSource()
        redpackAdManager?.setCallback(object : AdCallback() {
            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                // Once pause has cleared the view, failures are dropped instead of reported.
                if(view == null) return
                watchRedEnvelopeAdFunction(null)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                onPlaying()
                redpackAdManager.showIn(view?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onReward() {
                super.onReward()
                // The red pack amount and playback progress are sent along with the fixed argument
                // 1, and the reply is ignored if the view is gone by then.
                DramaDataCenter.getInstance().requestText(redpackAmount, progress, 1, {
                    if (view == null) return@requestText
                    watchRedEnvelopeAdFunction(it)
                })
            }

            override fun onAdClosed() {
                super.onAdClosed()
                refreshRedpackKey()
            }
        })
        redpackAdManager?.load()
    }

    /**
     * Does nothing when the picked red pack source has no posId or the same posId as last time.
     * Otherwise it builds an AdManager for that posId with the current activity, calls release on
     * it and records the posId. For example, when the counter goes from 0 to 1 the second source's
     * posId is new, so release runs once and later calls return early.
     */
    fun refreshRedpackKey() {
        val adManager = pickRedpackSource()
        val posId = adManager?.param?.posId
        if(posId != null){
            if (lastRedpackKey == posId) return
            // posId 与上次不同时，用新的 posId 重新创建 AdManager
            val adLoadConfig = AdLoadConfig()
            adLoadConfig.context = view?.getActivity()
            adLoadConfig.posId = posId
            val cAdManager = AdManager(adLoadConfig)
            cAdManager.release()
            lastRedpackKey = posId
        }
    }

    /**
     * Uses the same posId check and release step as refreshRedpackKey, but for the ticket sources
     * and lastPlayKey.
     */
    fun refreshPlayKey() {
        val adManager = pickTicketSource()
        val posId = adManager?.param?.posId
        if(posId != null) {
            if(lastPlayKey == posId) return
            // posId 与上次不同时，用新的 posId 重新创建 AdManager
            val adLoadConfig = AdLoadConfig()
            adLoadConfig.context = view?.getActivity()
            adLoadConfig.posId = posId
            val cAdManager = AdManager(adLoadConfig)
            cAdManager.release()
            lastPlayKey = posId
        }
    }

    /**
     * Preloads the current red pack source without showing it: function gets the loaded manager,
     * or null on failure, and showing it is left to the caller.
     */
    fun prepareAd(function: (AdManager?) -> Unit) {
        val redpackAdManager = pickRedpackSource()
        redpackAdManager?.setCallback(object : AdCallback() {
            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                function(null)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                function(redpackAdManager)
            }


        })
        redpackAdManager?.load()
    }

    fun getRedpackText(): String? {
        val redpackAdManager = pickRedpackSource()
        // A string is returned only when the loaded ad data has an extra, even though the string
        // comes from its value field; otherwise the result is null.
        if(redpackAdManager?.adData?.extra != null){
            return redpackAdManager?.adData?.value.toString()
        }
        return null
    }

    fun observeRedpackState() {
        DramaDataCenter.getInstance().checkWithdrawable {
            // Only an explicit false goes on to fetch the config; true skips it.
            if (it == false) {
                DramaDataCenter.getInstance().fetchConfig {
                    if(it == null){
                        return@fetchConfig
                    }
                    // A progress red pack bean wins over a radar one, and a null config or one
                    // with neither bean does nothing.
                    if(it.progressRedpackBean != null){
                        view?.applyProgressRedpackBean(it.progressRedpackBean)
                    }else if(it.radarRedpackBean != null){
                        view?.applyRadarRedpackBean(it.radarRedpackBean)
                    }
                }
            }
        }
    }

    fun receiveAward(dramaItem: DramaProgress, episodeIndex: Int) {
        // The error lambda is empty, so a failed detail fetch gives the view no callback.
        DramaDataCenter.getInstance().fetchDramaDetail(dramaItem, {
            it.dataCenterInfo = dramaItem
            view?.receiveAwardSuccess(episodeIndex, it)
        }, {

        })
    }

    /**
     * With the secondary tag, usability follows episode.locked. Without it, both paths decide by
     * currMovieTicket > 0, so a balance of 0 or -1 leads to canNotUserMovieTicket.
     */
    fun requestMovieTicket(episode: DramaProgress.EpisodeInfo, addMovieTicketSuccessMovieTicketBalanceBean: UserAccountInfo?) {
        DramaDataCenter.getInstance().requestUserMode(){
            if(DramaDataCenter.getInstance().hasSecondaryTag(it)){
                if (episode.locked){
                    view?.canNotUserMovieTicket(episode)
                }else {
                    view?.canUserMovieTicket(episode, addMovieTicketSuccessMovieTicketBalanceBean)
                }
            }else {
                DramaDataCenter.getInstance().loadConfig { currMovieTicket: Int, totalMovieTicket: Int ->
                    if(currMovieTicket != -1 && totalMovieTicket != -1){
                        if (currMovieTicket > 0) {
                            view?.canUserMovieTicket(episode, addMovieTicketSuccessMovieTicketBalanceBean)
                        } else {
                            view?.canNotUserMovieTicket(episode)
                        }
                    }else{
                        if (currMovieTicket > 0) {
                            view?.canUserMovieTicket(episode, addMovieTicketSuccessMovieTicketBalanceBean)
                        } else {
                            view?.canNotUserMovieTicket(episode)
                        }
                    }


                }
            }

        }
    }

    /**
     * start and resume do nothing, so after pause the view is only restored by assigning the
     * public view property again.
     */
    override fun start() {
    }

    override fun resume() {
    }

    override fun pause() {
        view = null
    }
}
