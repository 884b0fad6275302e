package com.syvetor.drama.datacenter

import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.Drama
import unnamed.LogWriter
import unnamed.TaskScheduler

class DramaDataCenter {
    private var cachedCount: Int? = null
    private var detail: DramaUserInfo.Detail? = null
    private var records: List<DramaUserInfo.Record>? = null
    private var refreshed = false
    private var lastUpdateTime = 0L
    private val loading = AtomicBoolean(false)

    // Queries the dramas for the given ids together with loadDrama's result, merges both
    // in the background and hands the merged list (or an empty one on error) back on the UI thread.
    private fun fetchDramas(currentDrama: List<String>, dramaPlayProgress: Long, callback: (List<DramaProgress>) -> Unit) {
        LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val dramaObservable = Observable.create<List<Drama>> { emitter ->
            queryDramas(currentDrama, emitter)
        }
        val availableObservable = Observable.create<Boolean> { emitter ->
            checkAvailable(this, dramaPlayProgress, emitter)
        }
        Observable.zip(dramaObservable, availableObservable, createEpisodeMerger())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                postListResult(callback, result)
            }, { error ->
                postError(callback, error)
            })
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        const val STATE_LOADED = 2

        private fun queryDramas(currentDrama: List<String>, emitter: ObservableEmitter<List<Drama>>) {
            var validIds = ArrayList<Long>()
            for (id in currentDrama) {
                try {
                    validIds.add(id.toLong())
                } catch (e: Exception) {
                    // ignore
                }
            }
            LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ComponentProvider.getInstance().getDramaService()
                .loadDramas(AppContextHolder.getContext(), validIds) { dramas ->
                    dramas?.let {
                        LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        emitter.onNext(dramas)
                    } ?: run {
                        LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        emitter.onNext(ArrayList())
                    }
                }
        }

        private fun checkAvailable(dramaDataCenter: DramaDataCenter, dramaPlayProgress: Long, emitter: ObservableEmitter<Boolean>) {
            LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            dramaDataCenter.loadDrama(dramaPlayProgress) { available ->
                LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                emitter.onNext(available)
            }
        }

        private fun postListResult(callback: (List<DramaProgress>) -> Unit, result: List<DramaProgress>?) {
            LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            TaskScheduler.runOnUiThread { dispatchList(result, callback) }
        }

        private fun dispatchList(result: List<DramaProgress>?, callback: (List<DramaProgress>) -> Unit) {
            result?.let {
                LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                callback.invoke(result)
            } ?: run {
                LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                callback.invoke(ArrayList())
            }
        }

        private fun postError(callback: (List<DramaProgress>) -> Unit, error: Throwable) {
            LogWriter.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            TaskScheduler.runOnUiThread { emitEmptyList(callback) }
        }
    }

}
