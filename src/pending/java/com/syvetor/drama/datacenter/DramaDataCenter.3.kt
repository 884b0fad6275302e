package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import unnamed.Drama
import unnamed.ExecutorManager
import unnamed.ThreadUtils2

class DramaDataCenter {

    private var episodeList: MutableList<DramaUserInfo.ViewDramaDetail>? = mutableListOf()

    private var lastUpdateTime2:Long = 0L

    private var bannerCount = 0
    private var config: DramaUserInfo.BalanceInfo? = null
    private var config2: DramaUserInfo.UserStatisticalData? = null
    private var selectedIndex : Int? = null

    private var dramaRecords: MutableList<DramaUserInfo.WithdrawInfo>? = mutableListOf()

    companion object {
        const val STATE_LOADED = 2
        const val MODE_FIRST = 1

        private val sInstance: DramaDataCenter by lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter {
            return sInstance
        }
    }
    /**
     * 剧集列表
     */
    fun fetchSeriesList(callback: (List<DramaTypeGroup>) -> Unit){
        val start = SystemClock.elapsedRealtime()
        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + start)
        fetchMergedList { result ->
            ExecutorManager.getInstance().execute {
                val result2 = ArrayList<DramaTypeGroup>()
                getDramaDetail(this)?.dramaTypeConfigs?.forEach { group ->
                    if (group != null) {
                        val dramaType = DramaTypeGroup()
                        dramaType.typeId = group.typeId
                        dramaType.typeName = group.typeName
                        dramaType.dramaList = arrangeItems(group.keyDramaIds, group.typeId, group.typeName, group.specialIdxConfigs, result)
                        result2.add(dramaType)
                    }
                }
                ThreadUtils2.runOnUiThread {
                    LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - start))
                    callback.invoke(result2)
                }
            }
        }
    }

    fun getNewestEpisodeId(newestIDCallBack: (String?) -> Unit) {
        val list = episodeList
        if (list != null && list.size > 0) {
            list[0].id?.let {
                newestIDCallBack(it)
                return
            }
        }
        loadDrama {
            val loaded = episodeList
            if (loaded != null && loaded.size > 0) {
                loaded[0].id?.let {
                    newestIDCallBack(it)
                    return@loadDrama
                }
            }
            newestIDCallBack(null)
        }
    }
    /**
     *
     *  获取相关列表
     */
    fun loadRelatedDramas(callback: (List<DramaProgress>) -> Unit) {
        requestPageCount { page ->
            if (page == STATE_LOADED) {
                ThreadUtils2.runOnUiThread {
                    callback(ArrayList())
                }
            } else {
                fetchDramaWithTimeout(Long.MAX_VALUE) { result ->
                    ExecutorManager.getInstance().execute {
                        val related: List<Drama> = ArrayList()
                        filterRelatedDrama(this, result, related) {
                            val result = arrayListOf<DramaProgress>()
                            related.forEach {
                                result.add(it.toProgress())
                            }
                            ThreadUtils2.runOnUiThread {
                                callback(result)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     *
     * 找到对应的那一项
     */
    private fun copyItemById(s: String,list: List<DramaProgress>): DramaProgress? {
        for (b2 in list) {
            if (s == "${b2.dpDrama.dramaId}") {
                return DramaProgress.copyOf(b2)
            }
        }
        return null
    }
    /**
     *
     * 找到对应的那一项
     */
    private fun findItemById(s: String,list: List<DramaProgress>): DramaProgress? {
        for (b2 in list) {
            if (s == "${b2.dpDrama.dramaId}") {
                return b2
            }
        }
        return null
    }
    /**
     *
     * 筛出该类型的剧，再把配置了位置的剧插到对应位置
     */
    private fun arrangeItems(
        list: List<String>,
        num: Int,
        s: String,
        list2: List<DramaUserInfo.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        list3: List<DramaProgress>
    ): List<DramaProgress> {
        val result = ArrayList<DramaProgress>()
        // num == 0 是总榜单，其余的是不同类型的剧目组成的榜单
        if (num == 0) {
            // 该榜单只要不是重点榜单的 全部都要
            for (b2 in list3) {
                b2.gzType = num
                if (!list.contains("${b2.dpDrama.dramaId}")) {
                    val progress = DramaProgress.copyOf(b2)
                    result.add(progress)
                }
            }
        } else {
            for (b2 in list3) {
                b2.gzType = num
                if (b2.dpDrama.dramaType == s) {
                    if (!list.contains("${b2.dpDrama.dramaId}")) {
                        val progress = DramaProgress.copyOf(b2)
                        result.add(progress)
                    }
                }
            }
        }
        // 需要挪到指定位置的项
        val itemIndex = ArrayList<DramaProgress>()
        val needArrange = HashMap<Int,DramaProgress>()
        result.forEach { item ->
            list2?.forEach {
                if(it != null && it.dramaId == "${item.dpDrama.dramaId}") {
                    itemIndex.add(item)
                    needArrange[it.index]=item
                }
            }
        }
        result.removeAll(itemIndex)
        val sortedSet = sortedSetOf<Int>()
        sortedSet.addAll(needArrange.keys)
        sortedSet.forEach {
            var latestIndex = it
            needArrange[latestIndex]?.let { item ->
                if(latestIndex < result.size) {
                    if(latestIndex > 0) {
                        result.add(--latestIndex,item)
                    }
                } else {
                    result.add(item)
                }
            }

        }
        return result
    }

    /**
     *
     *  合并两路请求的结果后在回调中返回，出错时返回空列表
     */
    private fun fetchMergedList(l: Long = 30000L, function: (List<DramaProgress>) -> Unit) {
        val observable1 = Observable.create(
            ObservableOnSubscribe<List<Drama>> {
                fetchDramaWithTimeout(l) { its ->
                    it.onNext(its)
                }
            }
        )
        val observable2 = Observable.create(
            ObservableOnSubscribe<Boolean> {
                loadDrama(l) { needCallBack ->
                    it.onNext(needCallBack)
                }
            }
        )
        val zip = Observable.zip(observable1, observable2, createMergeFunction())
        zip
            .subscribeOn(Schedulers.io())
            .subscribe({ list ->
                ThreadUtils2.runOnUiThread {
                    if (list == null) {
                        function.invoke(ArrayList())
                    } else {
                        function.invoke(list)
                    }
                }
            }, {
                ThreadUtils2.runOnUiThread {
                    function.invoke(ArrayList())
                }
            })
    }


}
