/*
 * Drives a purchase screen: it loads goods, builds a wrap-around carousel of dramas with the index
 * to center on, places an order and then polls DramaDataCenter until it reports ready. Every
 * result goes to the nullable view, which pause() clears so that late answers are dropped. The
 * order id from InnerBuyManager is what starts startOrderPolling, so polling follows a successful
 * placeOrder. One Rx interval subscription is held at a time, and tickCount caps how many
 * readiness answers are awaited.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.util.DramaViewHelper
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.Callback2
import unnamed.SimpleTimer
import unnamed.ThreadUtils2

/**
 * Implements SimpleTimer only so that pause can clear the view; start and resume do nothing.
 */
class InnerBuyPresenter(var view: InnerBuyCallback?) : SimpleTimer {
    /**
     * Current polling timer; it is disposed when a new poll starts or when polling ends.
     */
    private var timerSubscription: Disposable? = null
    /**
     * Counts checkReady answers and is compared with maxTicks to decide when to stop polling.
     */
    private var tickCount: Int = 0
    val decodedString=StringDecoder.decode(byteArrayOf(0x51,0x0A,0xDB.toByte(),0xDD.toByte(),0x49,0x6F,0x15,0xE0.toByte(),0x8E.toByte(),0xCB.toByte(),0xE1.toByte(),0x8A.toByte(),0xCB.toByte(),0xE2.toByte(),0xB5.toByte(),0xE8.toByte(),0xE7.toByte(),0xDE.toByte(),0x21,0xCB.toByte(),0xA8.toByte(),0xCB.toByte(),0xA7.toByte(),0x0E,0x85.toByte(),0xE5.toByte(),0xEF.toByte(),0xB3.toByte()),byteArrayOf(0x50,0x0F,0xC5.toByte(),0xDF.toByte(),0x54,0x3A,0x16,0xEE.toByte(),0x7E,0xFB.toByte(),0xAE.toByte(),0xDA.toByte(),0xAC.toByte(),0xE5.toByte(),0xAB.toByte(),0xF9.toByte(),0xE6.toByte(),0xE0.toByte(),0x1A,0xD5.toByte(),0xD1.toByte(),0xC2.toByte(),0xCD.toByte(),0x69,0x77,0xA7.toByte(),0xD1.toByte(),0xB5.toByte(),0xE2.toByte(),0xB4.toByte(),0x96.toByte()))
    /**
     * Polling gives up after this many not-ready answers and reports false together with the order
     * id.
     */
    private val maxTicks = 3
    /**
     * Fetches the recommended list, then the source type, and converts the entries to display
     * items by one of two paths. Both paths pad the list so it can loop and pick the index of the
     * flagged center entry.
     */
    fun loadCarouselDramas() {
        DramaDataCenter.getInstance().requestEpisodeList { dramaAllList ->
            if (null == dramaAllList || dramaAllList.isEmpty()) {
                // With no entries the view gets an empty list centered at 0.
                view?.carouselDramasCallback(emptyList<DramaProgress>(), 0)
                return@requestEpisodeList
            }
            // Only non-empty ids are collected, so entries without an id never trigger a lookup.
            val dramaIdList: MutableList<String> = ArrayList<String>()
            for (dramaAll in dramaAllList) {
                if (!TextUtils.isEmpty(dramaAll.id)) {
                    val id=dramaAll.id
                    dramaIdList.add(id)
                }
            }
            // Source type 1 with at least one id takes the lookup path; any other type, or a list
            // whose ids are all empty, is converted directly from the config entries.
            DramaDataCenter.getInstance().requestDramaSourceType { v ->
                if (1 == v && !dramaIdList.isEmpty()) {
                    DramaDataCenter.getInstance().loadDramaItems(dramaIdList) { dramaList ->
                        val uiList: MutableList<DramaProgress> = ArrayList()
                        // Keeps the order of dramaAllList. Entries without an id are converted
                        // locally; entries with an id take the first loaded drama with the same id
                        // and are dropped if none matches, so uiList can be shorter.
                        for (dramaAll in dramaAllList) {
                            if (TextUtils.isEmpty(dramaAll.id)) {
                                uiList.add(DramaViewHelper.toDataItem(v, dramaAll))
                                continue
                            }
                            if (null != dramaList && !dramaList.isEmpty()) {
                                for (drama in dramaList) {
                                    if (null == drama) {
                                        continue
                                    }
                                    val dramaId = drama.dpDrama?.dramaId.toString()
                                    if (dramaAll.id == dramaId) {
                                        uiList.add(drama)
                                        break
                                    }
                                }
                            }
                        }
                        // Pads with the last two items in front and the first two behind so
                        // scrolling can wrap: A,B,C,D becomes C,D,A,B,C,D,A,B. A single item is
                        // kept as is.
                        val loopList: MutableList<DramaProgress> = ArrayList()
                        val loopSize = uiList.size
                        if (loopSize >= 2) {
                            loopList.add(uiList[loopSize - 2])
                            loopList.add(uiList[loopSize - 1])
                            loopList.addAll(uiList)
                            loopList.add(uiList[0])
                            loopList.add(uiList[1])
                        } else {
                            loopList.addAll(uiList)
                        }
                        // The first entry flagged center == 1 supplies the id and name to look
                        // for; if no entry is flagged, both stay empty.
                        var dramaId = ""
                        var dramaName = ""
                        for (drama in dramaAllList) {
                            if (1 != drama.center) {
                                continue
                            }
                            dramaId = drama.id ?: ""
                            dramaName = drama.dramaName ?: ""
                            break
                        }
                        var centerPos = 0
                        val listSize = loopList.size
                        // Matches on either id or title. With six or more items the two padding
                        // slots at each end are excluded, so for C,D,A,B,C,D,A,B (size 8) a center
                        // C is found at index 4, not 0. With no match, centerPos stays 0.
                        for ((index, drama) in loopList.withIndex()) {
                            var bool = drama.dramaId.toString() == dramaId
                            bool = bool or (drama.dramaTitle == dramaName)
                            if (listSize >= 6) {
                                bool = bool and (1 < index && index < listSize - 2)
                            }
                            if (bool) {
                                centerPos = index
                                break
                            }
                        }
                        view?.carouselDramasCallback(loopList, centerPos)
                    }
                } else {
                    // Applies the same padding to the raw config entries, which are converted to
                    // display items only after the center is found.
                    val loopList: MutableList<DramaUserInfo.ConfigInfo.RecommendDramaConfig> = ArrayList()
                    val loopSize = dramaAllList.size
                    if (loopSize >= 2) {
                        loopList.add(dramaAllList[loopSize - 2])
                        loopList.add(dramaAllList[loopSize - 1])
                        loopList.addAll(dramaAllList)
                        loopList.add(dramaAllList[0])
                        loopList.add(dramaAllList[1])
                    } else {
                        loopList.addAll(dramaAllList)
                    }
                    var centerPos = 0
                    val listSize = loopList.size
                    // There is no break here, so the last flagged index inside the allowed range
                    // wins; centerPos stays 0 if no entry is flagged.
                    for ((index, dramaAll) in loopList.withIndex()) {
                        var bool = 1 == dramaAll.center
                        if (listSize >= 6) {
                            bool = bool and (1 < index && index < listSize - 2)
                        }
                        if (bool) {
                            centerPos = index
                        }
                    }
                    view?.carouselDramasCallback(DramaViewHelper.toDataList(v, loopList), centerPos)
                }
            }
        }
    }

    /**
     * A null goods list reaches the view as an empty list.
     */
    fun loadGoodsList() {
        InnerBuyManager.getInstance().fetchGoodsList(object : Callback2<List<DramaUserInfo.MemberInfo.MemberGoods>?>() {
            override fun accept(goodsList: List<DramaUserInfo.MemberInfo.MemberGoods>?) {
                if (null == goodsList) {
                    view?.goodsListCallback(emptyList<DramaUserInfo.MemberInfo.MemberGoods>())
                } else {
                    view?.goodsListCallback(goodsList)
                }
            }
        })
    }

    /**
     * A successful placement starts polling with the order id. A failure skips polling and reports
     * false with the message.
     */
    fun placeOrder(activity: Activity, goodsId: String, @ISyhInnerBuyService.PayMode payMode: Int) {
        InnerBuyManager.getInstance().placeOrder(activity, goodsId, payMode,
            object : Callback2<String?>() {
                override fun accept(orderId: String?) {
                    startOrderPolling(orderId)
                }
            },
            object : Callback2<String?>() {
                override fun accept(msg: String?) {
                    ThreadUtils2.runOnUiThread(object : Runnable {
                        override fun run() {
                            view?.orderWithCommodityCallback(false, msg)
                        }
                    })
                }
            })
    }

    /**
     * Disposes any running timer first so that only one poll is live. The interval first fires 500
     * ms after subscribing and then every 500 ms on the io scheduler.
     */
    fun startOrderPolling(orderId: String?) {
        timerSubscription?.dispose()
        timerSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { onPollTick(orderId, it) }
    }

    private fun onPollTick(orderId: String?, i: Long) {
        DramaDataCenter.getInstance().checkReady { bool ->
            tickCount += 1
            if (bool || tickCount >= maxTicks) {
                timerSubscription?.dispose()
                ThreadUtils2.runOnUiThread(object : Runnable {
                    override fun run() {
                        view?.orderWithCommodityCallback(bool, orderId)
                    }
                })
            }
        }
    }

    override fun resume() {
    }

    override fun start() {
    }

    /**
     * Dropping the view turns every later result into a no-op through the safe calls on view.
     */
    override fun pause() {
        view = null
    }
}
