package com.syvetor.drama.datacenter

import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.datacenter.DramaProgress.EpisodeInfo
import com.syvetor.drama.model.DramaUserInfo.BalanceInfo
import com.syvetor.drama.model.DramaUserInfo.UserStatisticalData
import com.syvetor.drama.model.DramaUserInfo.ViewDramaDetail
import com.syvetor.drama.model.DramaUserInfo.WithdrawInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.functions.BiFunction
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.CacheStore
import unnamed.Drama
import unnamed.LogWriter

class DramaDataCenter {
    private val loading = AtomicBoolean()
    private val loading2 = AtomicBoolean()
    private var loading3 = false

    private var lastUpdateTime = 0L
    private var lastUpdateTime2 = 0L

    private var episodeList: MutableList<ViewDramaDetail>? = null //剧集信息
    private var dramaRecords: MutableList<WithdrawInfo>? = null

    private var requestCount = 0
    private var config: BalanceInfo? = null
    private var config2: UserStatisticalData? = null

    private var selectedIndex:Int? = null

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val MODE_FIRST = 1
        const val STATE_LOADED = 2

        private val singleton: DramaDataCenter by lazy { DramaDataCenter() }

        @JvmStatic
        fun getInstance(): DramaDataCenter {
            return singleton
        }

        private fun emitEmptyList(e: (MutableList<DramaProgress>) -> Unit) {
            LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            e.invoke(arrayListOf())
        }

    }

    //拼接游玩进度
    private fun createEpisodeMerger(): BiFunction<MutableList<Drama>, Boolean, MutableList<DramaProgress>> {
        return object : BiFunction<MutableList<Drama>, Boolean, MutableList<DramaProgress>> {
            override fun apply(
                t1: MutableList<Drama>,
                t2: Boolean
            ): MutableList<DramaProgress> {
                val isBase = t2
                val list = arrayListOf<DramaProgress>()
                if (isBase) {
                    for (d in t1) {
                        val p = DramaProgress()
                        p.dpDrama = d
                        list.add(p)
                        applyEpisode(p)


                        getDramaDetail()?.let {
                            it.unlockEpisodeConfigInfo?.let {
                                var found = false
                                if (it.specialUnlockConfigs!=null)
                                it.specialUnlockConfigs?.let {
                                    for (config in it) {
                                        if (config!=null && config.id==d.dramaId) {
                                            p.indexUnlock = config.idx
                                            found =true
                                            break
                                        }

                                    }
                                }
                                if (!found)
                                    p.indexUnlock = it.globalUnlockEpisode
                            }
                            it.dramaTypeConfigs?.let {
                                for (c in it) {
                                    c.specialIdxConfigs?.let {
                                        for (config in it) {
                                            if (config.id == p.dpDrama.dramaId.toString()) {
                                                p.heatType = config.heatType
                                                p.heatNum = config.heatNum
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                return list
            }

        }
    }


    fun applyEpisode(p:DramaProgress,updateProgress:Boolean=true) {
        episodeList?.let {
            for (v in it) {
                if (v.id == p.dpDrama.dramaId.toString()) {
                    if(updateProgress)
                    p.dpDrama.currentEpisode = v.lastViewNo
                    p.lastViewNo = v.lastViewNo
                    p.lastViewTime = v.lastViewTime
                    p.unlockEpisodes = v.unLockEpisodes
                    p.finishEpisodes = v.finishEpisodes
                    p.viewOrder = v.viewOrder
                    p.receiveFinishAwardNo = v.receiveFinishAwardNo

                    //从小到大排序
                    val episodesAll = sortedSetOf<EpisodeInfo>()
                    for (i in 0 until p.dpDrama.totalEpisodes) {
                        episodesAll.add(EpisodeInfo.create(i + 1, true))
                    }

                    val unlockEpisodes = sortedSetOf<EpisodeInfo>()
                    p.unlockEpisodes?.let {
                        for (s in it) {
                            val indexes = s.split(*emptyArray<String>())
                            if (indexes.isEmpty())
                                continue
                            try {
                                if(indexes.size == 1)
                                    unlockEpisodes.add(EpisodeInfo.create(indexes[0].toInt(), false));
                                else {
                                    val idx1 = indexes[0].toInt()
                                    val idx2 = indexes[1].toInt()
                                    for (idx in idx1..idx2) {
                                        unlockEpisodes.add(EpisodeInfo.create(idx, false));
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }

                    if (p.indexUnlock>=1) {
                        for (i in 1..p.indexUnlock) {
                            unlockEpisodes.add(EpisodeInfo.create(i, false));
                        }
                    }


                    episodesAll.removeAll(unlockEpisodes)
                    episodesAll.addAll(unlockEpisodes)

                    p.episodes = ArrayList()
                    p.episodes.addAll(episodesAll)

                    p.finishEpisodes?.let {
                        for (s in it) {
                            val indexes = s.split(*emptyArray<String>())
                            if (indexes.isEmpty())
                                continue
                            try{
                                if(indexes.size == 1)
                                    p.episodes[indexes[0].toInt()-1].finished = true
                                else {
                                    var idx1 = indexes[0].toInt()
                                    val idx2 = indexes[1].toInt()
                                    for (idx in idx1..idx2) {
                                        p.episodes[idx-1].finished = true
                                    }
                                }

                            }catch (ex:Exception){
                            }
                        }
                    }

                    break
                }
            }
        }

    }

    //缓存短剧详情
    @Throws(JSONException::class)
    private fun saveDramaDetail(detail: UserStatisticalData?, obj: JSONObject?) {
        if (detail != null) {
            this.config2 = detail
            val arg2 = JSONObject().put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cache = CacheStore.getValue(arg2)

            if (cache != null && obj != null) {
                try {
                    val strId = JSONObject(cache)
                    strId.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), obj)
                    val arg = JSONObject().put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ).put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), strId)
                    CacheStore.putValue(arg)

                } catch (e: Exception) {
                }
            }
        }
    }

    @Throws(JSONException::class)
    private fun saveRecords(arr: JSONArray?) {
        if (arr != null) {
            val arg2 = JSONObject().put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cache = CacheStore.getValue(arg2)

            if (cache != null) {
                try {
                    val strId = JSONObject(cache)
                    strId.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), arr)
                    val arg = JSONObject().put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ).put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), strId)
                    CacheStore.putValue(arg)

                } catch (e: Exception) {
                }
            }
        }
    }

    //实时更新短剧观看记录
    @Throws(JSONException::class)
    private fun saveEpisodeRecord(episode: ViewDramaDetail?, cache: JSONObject?) {
        episode?.let {
            var index = -1
            episodeList?.let {
                for ((i, v) in it.withIndex()) {
                    if (episode.id == v.id) {
                        index = i
                        break
                    }
                }
            }
            if (index != -1) {
                episodeList?.let {
                    it[index] = episode
                }
            }



            cache?.let {
                val arg = JSONObject().put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                val stored = CacheStore.getValue(arg)

                if (stored != null) {
                    try {
                        val strId = JSONObject(stored)
                        val episodes = strId.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        var index = -1
                        episodes?.let {
                            for (i in 0 until episodes.length()) {
                                if (cache.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                                    episodes.getJSONObject(i).optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                ) {
                                    index = i
                                    break
                                }
                            }
                        }
                        if (index != -1) {
                            episodes?.let {
                                episodes.put(index, cache)
                            }
                            strId.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodes)
                            val arg = JSONObject().put(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), strId)
                            CacheStore.putValue(arg)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

}
