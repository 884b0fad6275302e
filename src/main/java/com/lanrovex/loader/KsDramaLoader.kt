/*
 * Wraps the KsAdSDK tube API. It builds tube pages, fetches drama lists by page or by id, and
 * opens playback pages, turning SDK data into the app's KsPageListener and KsDramaItem models
 * through DramaMapper. It keeps two separate sets of cached state. loadChannelPage caches scene
 * and tubeParam, and loadContentPage reuses them, while getOrCreateTubePage caches its own
 * tubePage for the request methods and loadDramaContentPage. Page, video and interact callbacks
 * sit in shared fields that are read only when each SDK event fires, so the most recent load
 * call's listeners serve every open content page until clearListeners nulls them.
 */
package com.lanrovex.loader

import android.content.Context
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem.KsDramaVideo
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPageListener
import com.syvetor.basis.net.RequestUtils
import com.syvetor.basis.utils.LogUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsContentPage.ContentItem
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam

class KsDramaLoader {
    /**
     * Built once by getOrCreateTubePage with zero free and unlock episodes, then shared by
     * requestDramaPage, requestDramasByIds and loadDramaContentPage.
     */
    private var tubePage: KsTubePage? = null

    /**
     * Set on the first loadChannelPage call and reused by loadContentPage, so the positionId of
     * that first call sticks for both.
     */
    private var scene: KsScene? = null

    /**
     * Built only on the first loadChannelPage call, so free, unlock and the user id passed on
     * later calls are ignored.
     */
    private var tubeParam: KSTubeParam? = null

    /**
     * The anonymous SDK listeners read these fields when an event fires rather than capturing
     * them, so replacing or clearing a field redirects events from pages that are already open.
     */
    private var pageCallback: GZKsContentPage.PageListener? = null
    private var videoCallback: GZKsContentPage.VideoListener? = null
    /**
     * Internal because KsTubeInteractAdapter reads it through the loader on every isNeedBlock and
     * showAdIfNeeded call.
     */
    internal var interactListener: GZKsContentPage.InteractListener? = null

    /**
     * Loads the channel list page. A channel click reaches tubeChannelClickListener as a mapped
     * KsPageListener through KsTubeInteractAdapter, which also consults this loader's current
     * interactListener.
     */
    fun loadChannelPage(
        context: Context?,
        positionId: Long,
        free: Int,
        unlock: Int,
        tubeChannelClickListener: GZKsContentPage.TubeChannelClickListener
    ): GZKsContentPage.PageHolder {
        // Only the first call builds the param: calling with free = 3 and then with free = 5 keeps
        // 3.
        if (tubeParam == null) {
            tubeParam =
                KSTubeParam
                    .obtain()
                    .setFreeEpisodeCount(free)        //设置免费观看集数
                    .setUnlockEpisodeCount(unlock)        //设置单次解锁集数
                    .setShowTitleBar(false)
                    .setUserId(RequestUtils.getUserId(context))
                    .setUserName("")
                    .setDisableUnLockTipDialog(true)  //禁用解锁提示弹窗
                    .setDisableAutoOpenPlayPage(true)
        }
        if (scene == null) {
            scene = KsScene.Builder(positionId).build()
        }
        // A fresh tube page is loaded on every call. If it is null, no interact listener is set
        // and the returned holder gives an empty Fragment.
        val page = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        page?.setPageInteractListener(
            KsTubeInteractAdapter(
                tubeChannelClickListener,
                this
            )
        )
        return KsTubePageWrapper(page)
    }

    /**
     * Expects loadChannelPage to have run first, because scene and tubeParam are only set there. A
     * new tube page is loaded on every call and opens playback for the channel's stored
     * KSTubeChannelData.
     */
    fun loadContentPage(
        channel: KsPageListener?,
        pageCallback: GZKsContentPage.PageListener?,
        videoCallback: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageHolder {
        // Overwrites the shared callbacks, so pages opened earlier report to these listeners from
        // now on.
        this.pageCallback = pageCallback
        this.videoCallback = videoCallback
        this.interactListener = interactListener
        val page = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        // channelData was stored by DramaMapper.toChannel. A null channel or null channelData
        // casts to null, and any other type throws ClassCastException.
        val ksContentPage = page?.loadTubeContentPage(channel?.channelData as KSTubeChannelData?)
        ksContentPage?.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(p0: ContentItem?) {
                // Each event item goes through toPlayItem, which passes null on when the item or
                // its tubeData is null.
                this@KsDramaLoader.pageCallback?.onPageEnter(mapper.toPlayItem(p0))
            }

            override fun onPageResume(p0: ContentItem?) {
                this@KsDramaLoader.pageCallback?.onPageResume(mapper.toPlayItem(p0))
            }

            override fun onPagePause(p0: ContentItem?) {
                this@KsDramaLoader.pageCallback?.onPagePause(mapper.toPlayItem(p0))
            }

            override fun onPageLeave(p0: ContentItem?) {
                this@KsDramaLoader.pageCallback?.onPageLeave(mapper.toPlayItem(p0))
            }
        })
        ksContentPage?.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayStart(p0: ContentItem?) {
                this@KsDramaLoader.videoCallback?.onVideoPlayStart(mapper.toPlayItem(p0))
            }

            override fun onVideoPlayPaused(p0: ContentItem?) {
                this@KsDramaLoader.videoCallback?.onVideoPlayPaused(mapper.toPlayItem(p0))
            }

            override fun onVideoPlayResume(p0: ContentItem?) {
                this@KsDramaLoader.videoCallback?.onVideoPlayResume(mapper.toPlayItem(p0))
            }

            override fun onVideoPlayCompleted(p0: ContentItem?) {
                this@KsDramaLoader.videoCallback?.onVideoPlayCompleted(mapper.toPlayItem(p0))
            }

            override fun onVideoPlayError(p0: ContentItem?, p1: Int, p2: Int) {
                // The two integer codes are passed through unchanged.
                this@KsDramaLoader.videoCallback?.onVideoPlayError(mapper.toPlayItem(p0), p1, p2)
            }
        })
        // Holds the possibly null content page. If the page is null, the holder gives an empty
        // Fragment and reports back press as unhandled.
        return KsContentPageFragmentWrapper(ksContentPage)
    }

    /**
     * Fetches one page of pageSize dramas at cursor pcursor. An error reaches the callback as an
     * empty list. If the cached tube page is null, no request is sent and the callback never runs.
     */
    fun requestDramaPage(
        context: Context,
        positionId: Long,
        pcursor: Int,
        pageSize: Int,
        callback: ((List<KsPageListener>) -> Unit)?
    ) {
        val page = getOrCreateTubePage(context, positionId)
        page?.requestTube(pcursor, pageSize, DramaListLoadListener(callback))
    }

    /**
     * Starts paging at cursor 1 with an empty accumulator.
     */
    fun requestAllDramas(context: Context, positionId: Long, callback: ((List<KsPageListener>) -> Unit)?) {
        fetchAllDramas(context, positionId, 1, mutableListOf(), callback)
    }

    // Requests page after page until an empty one arrives, then hands over everything collected
    private fun fetchAllDramas(
        context: Context,
        positionId: Long,
        pcursor: Int,
        list: MutableList<KsPageListener>,
        callback: ((List<KsPageListener>) -> Unit)?
    ) {
        // The page size is fixed at 30. For example, pages of 30, 30 and 12 items followed by an
        // empty page take four requests and deliver 72 items. An error also arrives as an empty
        // list, so it ends the loop with whatever was gathered so far.
        requestDramaPage(context, positionId, pcursor, 30) {
            if (it.isEmpty()) {
                LogUtils.log("示例_第三方SDK", "requestAllDrama success：$list")
                callback?.invoke(list)
            } else {
                // The same list instance is passed down each recursive call and is finally handed
                // to the callback.
                list.addAll(it)
                fetchAllDramas(context, positionId, pcursor + 1, list, callback)
            }
        }
    }

    /**
     * Delegates with a one-element id list. getOrNull(0) gives null when nothing came back,
     * including on error.
     */
    fun requestDramaById(context: Context, positionId: Long, tubeId: Long, callback: ((KsPageListener?) -> Unit)?) {
        requestDramasByIds(context, positionId, arrayListOf(tubeId)) {
            callback?.invoke(it.getOrNull(0))
        }
    }

    fun requestDramasByIds(
        context: Context,
        positionId: Long,
        dramaIds: List<Long>,
        callback: ((List<KsPageListener>) -> Unit)?
    ) {
        // Uses the same cached tube page as the paging requests.
        val page = getOrCreateTubePage(context, positionId)
        page?.requestTube(dramaIds, DramaIdLoadListener(callback))
    }

    /**
     * Wires listeners the same way as loadContentPage, but takes its page from
     * getOrCreateTubePage. It therefore does not depend on loadChannelPage having run, and the
     * page it uses has zero free and unlock episodes.
     */
    fun loadDramaContentPage(
        context: Context,
        positionId: Long,
        channelId: KsPageListener?,
        pageCallback: GZKsContentPage.PageListener?,
        videoCallback: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageHolder {
        val page = getOrCreateTubePage(context, positionId)
        // Replaces the shared callbacks, and with them the listeners of any earlier content page.
        this.pageCallback = pageCallback
        this.videoCallback = videoCallback
        this.interactListener = interactListener
        val ksContentPage = page?.loadTubeContentPage(channelId?.channelData as KSTubeChannelData?)
        ksContentPage?.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(p0: ContentItem?) {
                this@KsDramaLoader.pageCallback?.onPageEnter(mapper.toPlayItem(p0))
            }

            override fun onPageResume(p0: ContentItem?) {
                this@KsDramaLoader.pageCallback?.onPageResume(mapper.toPlayItem(p0))
            }

            override fun onPagePause(p0: ContentItem?) {
                this@KsDramaLoader.pageCallback?.onPagePause(mapper.toPlayItem(p0))
            }

            override fun onPageLeave(p0: ContentItem?) {
                this@KsDramaLoader.pageCallback?.onPageLeave(mapper.toPlayItem(p0))
            }
        })
        ksContentPage?.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayStart(p0: ContentItem?) {
                this@KsDramaLoader.videoCallback?.onVideoPlayStart(mapper.toPlayItem(p0))
            }

            override fun onVideoPlayPaused(p0: ContentItem?) {
                this@KsDramaLoader.videoCallback?.onVideoPlayPaused(mapper.toPlayItem(p0))
            }

            override fun onVideoPlayResume(p0: ContentItem?) {
                this@KsDramaLoader.videoCallback?.onVideoPlayResume(mapper.toPlayItem(p0))
            }

            override fun onVideoPlayCompleted(p0: ContentItem?) {
                this@KsDramaLoader.videoCallback?.onVideoPlayCompleted(mapper.toPlayItem(p0))
            }

            override fun onVideoPlayError(p0: ContentItem?, p1: Int, p2: Int) {
                this@KsDramaLoader.videoCallback?.onVideoPlayError(mapper.toPlayItem(p0), p1, p2)
            }
        })
        // Holds the possibly null content page. If the page is null, the holder falls back to an
        // empty Fragment and an unhandled back press.
        return KsContentPageWrapper(ksContentPage)
    }

    /**
     * context and positionId matter only on the first call. The scene built here is a local and is
     * not stored in the scene field.
     */
    private fun getOrCreateTubePage(
        context: Context,
        positionId: Long
    ): KsTubePage? {
        if (tubePage == null) {
            val scene = KsScene.Builder(positionId).build()
            tubePage = KsAdSDK.getLoadManager().loadTubePage(
                scene,
                KSTubeParam.obtain()
                    .setFreeEpisodeCount(0)
                    .setUnlockEpisodeCount(0)
                    .setShowTitleBar(false)
                    .setUserId(RequestUtils.getUserId(context))
                    .setUserName("")
                    .setDisableUnLockTipDialog(true)
                    .setDisableAutoOpenPlayPage(true)
            )
        }
        return tubePage
    }

    /**
     * After this, events from still-open pages are dropped, isNeedBlock returns false and
     * showAdIfNeeded does nothing.
     */
    fun clearListeners() {
        this.pageCallback = null
        this.videoCallback = null
        this.interactListener = null
    }

    fun resumePlayer() {
        // Calls the SDK-wide current player, independent of which page this loader opened.
        KsAdSDK.resumeCurrentPlayer()
    }

    fun pausePlayer() {
        KsAdSDK.pauseCurrentPlayer()
    }

    /**
     * Maps SDK tube data to the app models. The private constructor leaves instance as the only
     * way to get one.
     */
    class DramaMapper private constructor() {
        fun toChannel(channelData: KSTubeChannelData?): KsPageListener? {
            // A null input gives null, which mapNotNull in the load listeners drops.
            channelData ?: return null
            val pageChannel = KsPageListener()
            pageChannel.authorId = channelData.getAuthorId()
            pageChannel.authorName = channelData.getAuthorName()
            pageChannel.tubeId = channelData.getTubeId()
            pageChannel.tubeName = channelData.getTubeName()
            pageChannel.totalEpisodeCount = channelData.getTotalEpisodeCount()
            pageChannel.playCount = channelData.getPlayCount()
            pageChannel.coverUrl = channelData.getCoverUrl()
            pageChannel.isFinished = channelData.isFinished()
            pageChannel.freeEpisodeCount = channelData.getFreeEpisodeCount()
            pageChannel.unlockEpisodeCount = channelData.getUnlockEpisodeCount()
            // Kept so that loadContentPage and loadDramaContentPage can cast it back to open
            // playback.
            pageChannel.channelData = channelData
            return pageChannel
        }

        fun toPlayItem(item: ContentItem?): KsDramaItem? {
            // A null item or a null tubeData both give null.
            val tubeData = item?.tubeData ?: return null
            val playItem = KsDramaItem()
            playItem.id = item.id
            playItem.position = item.position
            playItem.videoDuration = item.videoDuration
            val video = KsDramaVideo()
            video.authorId = tubeData.getAuthorId()
            video.authorName = tubeData.getAuthorName()
            video.tubeId = tubeData.getTubeId()
            video.tubeName = tubeData.getTubeName()
            video.episodeIndex = tubeData.getEpisodeNumber()
            video.totalEpisodeCount = tubeData.getTotalEpisodeCount()
            video.playCount = tubeData.getPlayCount()
            video.coverUrl = tubeData.getCoverUrl()
            video.isFinished = tubeData.isFinished()
            // The SDK reports a locked flag, and the model stores its inverse.
            video.unlocked = !tubeData.isLocked()
            video.freeEpisodeCount = tubeData.getFreeEpisodeCount()
            video.unlockEpisodeCount = tubeData.getUnlockEpisodeCount()
            playItem.video = video
            // Keeps the raw SDK item alongside the mapped fields.
            playItem.contentItem = item
            return playItem
        }

        companion object {
            val instance = DramaMapper()
        }
    }

    companion object {
        /**
         * Shared by the anonymous listeners in both content-page methods.
         */
        private val mapper = DramaMapper.instance
    }
}
