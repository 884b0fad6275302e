/*
 * Fetches short dramas from the DPSdk factory (all pages, one id, or a list of ids), turns each
 * DPDrama into the app's Drama with convert, and hands the result to a caller lambda. It also
 * builds a detail-player widget wrapped as a DramaWidget, whose SDK events go through
 * DramaListenerAdapter to an AnalyticsListener. The id-based requests retry failures every 200 ms
 * on the main looper, with one counter and one handler per request kind. These are shared by every
 * call of that kind, so a new request first cancels that kind's pending retry.
 */
package com.lanrovex.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.syvetor.basis.componentprovider.thridggsdk.DramaWidget
import com.syvetor.basis.utils.LogUtils
import unnamed.AnalyticsListener
import unnamed.Drama

/**
 * 第三方短剧加載器
 */
class DramaLoader {

    /**
     * Each counter is shared by all calls of its kind and goes back to 0 on success or once
     * retries run out; a failure seen at 0, 1 or 2 schedules a retry, and at 3 the caller gets the
     * fallback result.
     */
    private var listRetryCount = 0
    private var detailRetryCount = 0

    /**
     * Each request kind has its own handler, so clearing pending retries for single-id requests
     * never cancels a pending list retry, and the reverse.
     */
    private val listHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val detailHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Starts the page walk at page 1 with an empty list that collects every page.
     */
    fun requestAllDramas(callBack: (dramas: List<Drama>)->Unit){
        fetchDramaPage(1, ArrayList(), callBack)
    }

    /**
     * Walks pages one at a time until a page comes back empty. For example, if pages 1 and 2
     * return dramas and page 3 is empty, the caller gets the dramas of pages 1 and 2 after three
     * requests. A failed page also reaches here as an empty list, so a failure ends the walk with
     * what was gathered so far.
     */
    private fun fetchDramaPage(page: Int, allDramas: MutableList<Drama>, callBack: (dramas: List<Drama>)->Unit) {
        requestAllDramas(page, Int.MAX_VALUE){ dramas ->
            if (dramas.isEmpty()) {
                // 已经拿到所有数据
                LogUtils.log("示例_第三方SDK", "requestAllDrama success：$allDramas")
                callBack.invoke(allDramas)
            } else {
                allDramas.addAll(dramas)
                // 继续拉取下一页
                fetchDramaPage(page + 1, allDramas, callBack)
            }
        }
    }

    /**
     * AllDramasCallback turns both an error and null data into an empty list, so callBack is given
     * a list on every path through it.
     */
    fun requestAllDramas(page: Int, pageCount: Int, callBack: (dramas: List<Drama>)->Unit){
        DPSdk.factory().requestAllDrama(page, pageCount, true, AllDramasCallback(callBack))
    }

    fun requestDramaById(dramaId: Long, callBack: (dramas: Drama?)->Unit){
        // Clearing first keeps a retry scheduled by an earlier request from firing after this new
        // one.
        detailHandler.removeCallbacksAndMessages(null)
        DPSdk.factory().requestDrama(mutableListOf(dramaId), object : IDPWidgetFactory.DramaCallback{
            override fun onError(code: Int, msg: String?) {
                // 拉取失败
                LogUtils.log("示例_第三方SDK", "requestDrama failed, code = $code, msg = $msg")
                // At most three scheduled retries follow the first attempt; the counter is raised
                // only after the retried request has been issued.
                if (detailRetryCount < 3){
                    // 在发起下一次重试之前，先移除之前的回调
                    detailHandler.removeCallbacksAndMessages(null)
                    detailHandler.postDelayed({ // 200ms 后重试
                        requestDramaById(dramaId, callBack)
                        detailRetryCount++
                    }, 200)
                } else {
                    // 重试次数用尽，移除之前的回调
                    detailHandler.removeCallbacksAndMessages(null)
                    detailRetryCount = 0
                    callBack.invoke(null)
                }
            }

            override fun onSuccess(dataList: MutableList<DPDrama>?, info: MutableMap<String, Any?>?) {
                // 拉取成功
                LogUtils.log("示例_第三方SDK", "requestDrama success，dataList：$dataList")
                // Success resets the shared counter, so a later failure gets the full three
                // retries again.
                detailRetryCount = 0
                // 移除尚未执行的重试
                detailHandler.removeCallbacksAndMessages(null)
                // Only the first returned drama is used; an empty or null list gives null.
                if (dataList?.isNotEmpty() == true) {
                    val drama = dataList[0]
                    callBack.invoke(convert(drama))
                } else {
                    callBack.invoke(null)
                }
            }
        })
    }

    /**
     * Same retry scheme as requestDramaById, but the fallback is an empty list rather than null.
     */
    fun requestDramas(dramaIds: List<Long>, callBack: (dramas: List<Drama>)->Unit){
        listHandler.removeCallbacksAndMessages(null)
        DPSdk.factory().requestDrama(dramaIds, object : IDPWidgetFactory.DramaCallback{
            override fun onError(code: Int, msg: String?) {
                // 拉取失败
                LogUtils.log("示例_第三方SDK", "requestDrama failed, code = $code, msg = $msg")
                if (listRetryCount < 3){
                    // 在发起下一次重试之前，先移除之前的回调
                    listHandler.removeCallbacksAndMessages(null)
                    listHandler.postDelayed({ // 200ms 后重试
                        requestDramas(dramaIds, callBack)
                        listRetryCount++
                    }, 200)
                } else {
                    // 重试次数用尽，移除之前的回调
                    listRetryCount = 0
                    listHandler.removeCallbacksAndMessages(null)
                    callBack.invoke(ArrayList())
                }
            }

            override fun onSuccess(dataList: MutableList<DPDrama>?, info: MutableMap<String, Any?>?) {
                // 拉取成功
                LogUtils.log("示例_第三方SDK", "requestDrama success，dataList：$dataList")
                listRetryCount = 0
                // 移除尚未执行的重试
                listHandler.removeCallbacksAndMessages(null)
                if (dataList?.isNotEmpty() == true) {
                    // mapNotNull drops entries that convert maps to null, so the result can be
                    // shorter than dramaIds.
                    callBack.invoke(dataList.mapNotNull { convert(it) }.toMutableList())
                } else {
                    callBack.invoke(ArrayList())
                }
            }
        })
    }

    companion object{
        /**
         * Null in gives null out. The source DPDrama is kept in csjDrama so createDramaDetail can
         * get it back.
         */
        fun convert(other: DPDrama?): Drama? {
            if (other == null) {
                return null
            }

            return Drama().apply {
                dramaId = other.id
                dramaTitle = other.title
                coverImage = other.coverImage
                status = other.status
                totalEpisodes = other.total
                currentEpisode = other.index
                dramaType = other.type
                description = other.desc
                scriptName = other.scriptName
                scriptAuthor = other.scriptAuthor
                csjDrama = other
            }
        }
    }

    /**
     * Single-page callback with no retry; an error becomes an empty list, which fetchDramaPage
     * reads as the last page.
     */
    class AllDramasCallback(private val callBack: (dramas: List<Drama>)->Unit): IDPWidgetFactory.DramaCallback{
        override fun onError(code: Int, msg: String?) {
            LogUtils.log("示例_第三方SDK", "requestAllDrama by page failed，code：$code，msg：$msg")
            callBack.invoke(ArrayList())
        }

        override fun onSuccess(dataList: MutableList<DPDrama>?, info: MutableMap<String, Any?>?) {
            LogUtils.log("示例_第三方SDK", "requestAllDrama by page success，dataList：$dataList")
            if (dataList != null){
                callBack.invoke(dataList.mapNotNull { convert(it) })
            } else {
                callBack.invoke(ArrayList())
            }
        }
    }

    /**
     * gzdpDrama.csjDrama must hold a DPDrama, normally one set by convert; any other value,
     * including null, makes the cast throw. Playback opens at gzdpDrama.currentEpisode. The
     * left-top tips are hidden only when listener is null, and the listener is passed along with
     * that flag.
     */
    fun createDramaDetail(gzdpDrama: Drama, bottomLayoutHeight: Int, scriptTipsTopMargin: Int, listener: View.OnClickListener?, igzdpDramaListener: AnalyticsListener): DramaWidget{
        val drama = gzdpDrama.csjDrama as DPDrama
        return DramaDetailWidget(
            DPSdk.factory().createDramaDetail(DPWidgetDramaDetailParams.obtain()
                .id(drama.id)
                .index(gzdpDrama.currentEpisode)
                .detailConfig(DPDramaDetailConfig.obtain("specific")
                        // 设置底部栏预留区域高度
                    .bottomOffset(bottomLayoutHeight)
                        // 设置是否允许无限滑播
                    .infiniteScrollEnabled(false)
                        // 设置脚本提示区距离顶部距离
                    .scriptTipsTopMargin(scriptTipsTopMargin)
                        // 没有点击监听时隐藏左上角提示
                    .hideLeftTopTips(listener == null, listener)
                        // 隐藏更多选项
                    .hideMore(true)
                    .listener(DramaListenerAdapter(igzdpDramaListener))))
        )
    }

    /**
     * Passes every call straight to the SDK widget; seekTo ignores playType and uses only
     * position.
     */
    class DramaDetailWidget(private val widget: IDPWidget): DramaWidget{
        override fun getFragment(): Fragment = widget.fragment

        override fun seekTo(playType: Int, position: Long) = widget.seekTo(position)

        override fun refresh() = widget.refresh()

        override fun scrollToTop() = widget.scrollToTop()

        override fun canBackPress() = widget.canBackPress()

        override fun backRefresh() = widget.backRefresh()

        override fun destroy() = widget.destroy()

        override fun getCurrentDramaIndex() = widget.currentDramaIndex

        override fun setCurrentDramaIndex(index: Int) {
            widget.currentDramaIndex = index
        }
    }

    /**
     * Forwards SDK drama events to AnalyticsListener methods by a fixed one-to-one mapping, for
     * example video pause to onSuccess and close to onStart. Callers must go by this mapping
     * rather than by the method names.
     */
    class DramaListenerAdapter(private val dpListener: AnalyticsListener): IDPDramaListener(){

        override fun onDPSeekTo(position: Int, time: Long) {
            dpListener.onProgress(position, time)
        }

        override fun onDPPageChange(position: Int, map: MutableMap<String, Any?>?) {
            dpListener.onPayload(position, map)
        }

        override fun onDPVideoPlay(map: MutableMap<String, Any?>?) {
            dpListener.onData(map)
        }

        override fun onDPVideoPause(map: MutableMap<String, Any?>?) {
            dpListener.onSuccess(map)
        }

        override fun onDPVideoContinue(map: MutableMap<String, Any?>?) {
            dpListener.onFailure(map)
        }

        override fun onDPVideoCompletion(map: MutableMap<String, Any?>?) {
            dpListener.onCancel(map)
        }

        override fun onDPVideoOver(map: MutableMap<String, Any?>?) {
            dpListener.onTimeout(map)
        }

        override fun onDPClose() {
            dpListener.onStart()
        }

        override fun onDPRequestStart(map: MutableMap<String, Any?>?) {
            dpListener.onComplete(map)
        }

        override fun onDPRequestFail(code: Int, msg: String?, map: MutableMap<String, Any?>?) {
            dpListener.onEventData(code, msg, map)
        }

        override fun onDPRequestSuccess(list: MutableList<MutableMap<String, Any?>>?) {
            dpListener.onBatch(list)
        }

        /**
         * The listener's onAction result is returned to the SDK as the block decision for that
         * drama and episode index.
         */
        override fun isNeedBlock(
            drama: DPDrama?,
            index: Int,
            map: MutableMap<String, Any?>?
        ): Boolean {
            return dpListener.onAction(convert(drama), index, map)
        }

        /**
         * The SDK drama is converted before being passed on, and the SDK callback is wrapped so
         * the listener can report that the reward has arrived.
         */
        override fun showAdIfNeeded(drama: DPDrama?, callback: IDPDramaListener.Callback?, map: MutableMap<String, Any?>?) {
            dpListener.onMessage(convert(drama), RewardCallbackAdapter(callback), map)
        }

        class RewardCallbackAdapter(private val callback: IDPDramaListener.Callback?) : AnalyticsListener.Callback2{

            /**
             * With a null SDK callback this does nothing.
             */
            override fun run() {
                callback?.onDramaRewardArrived()
            }
        }
    }
}
