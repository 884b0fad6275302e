/*
 * Connects a search screen's SearchCallback to search history kept in LocalPrefs, and to
 * DramaDataCenter for home lists, query tips and full results. Tip and search queries are reported
 * to CommonEventTracker. History writes run through ThreadUtils2, and reads run on the io
 * scheduler with delivery on the main thread. pause disposes both tracked subscriptions and nulls
 * the callback, which nothing here sets again, so every later result is dropped.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.CommonEventTracker
import unnamed.LocalPrefs
import unnamed.SimpleTimer
import unnamed.ThreadUtils2

class SearchPresenter(private var callback: SearchCallback? = null) : SimpleTimer {

    private var recordDisposable: Disposable? = null
    fun saveSearchRecords(data: MutableList<String>) {
        ThreadUtils2.runOnBackground { writeSearchRecords(data) }
    }

    private fun writeSearchRecords(data: List<String>) {
        LocalPrefs.instance.saveList(data)
    }

    fun loadSearchRecords() {
        // Reading happens on the io scheduler and delivery on the main thread. The handle is kept
        // so pause can stop delivery to a screen that is going away.
        recordDisposable = Observable.create<List<String>> { emitter ->
            emitSearchRecords(emitter)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { records ->
            deliverSearchRecords(this, records)
        }
    }

    private fun emitSearchRecords(emitter: ObservableEmitter<List<String>>) {
        emitter.onNext(LocalPrefs.instance.loadList())
    }

    private fun deliverSearchRecords(presenter: SearchPresenter, records: List<String>) {
        presenter.callback?.searchRecordListCallback(records)
    }

    fun clearSearchRecords() {
        ThreadUtils2.runOnBackground { clearStoredRecords() }
    }

    private fun clearStoredRecords() {
        LocalPrefs.instance.saveList(emptyList())
    }

    fun loadHomeDramas() {
        // The first lambda feeds allSeeDramaListCallback and the second feeds
        // guestYouLikeDramaListCallback. The callback is read only when each list arrives, so a
        // list arriving after pause goes nowhere.
        DramaDataCenter.instance.loadSplitLists({ dramaList ->
            callback?.allSeeDramaListCallback(dramaList)
        }, { dramaList ->
            callback?.guestYouLikeDramaListCallback(dramaList)
        })
    }

    private var searchDisposable: Disposable? = null
    fun fetchSearchTips(query: String) {
        // The previous tip request is cancelled first, so a slower answer for an older query
        // cannot replace tips for the current one. Typing "ab" then "abc" delivers only the "abc"
        // result.
        searchDisposable?.dispose()
        // isBlank treats an empty or all-whitespace query such as "  " as no query. Tips are
        // cleared at once and nothing is tracked.
        if (query.isBlank()) {
            callback?.searchDramaTipCallback(emptyList())
        } else {
            CommonEventTracker.trackEvent(query, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val presenter = this
            // No schedulers are set, so emitTipResults runs on the calling thread. Tips are
            // delivered on whichever thread loadEpisodes invokes its callback.
            searchDisposable = Observable.create<List<DramaProgress>> { emitter ->
                emitTipResults(query, emitter)
            }.subscribe { tips ->
                deliverSearchTips(query, presenter, tips)
            }
        }
    }

    private fun emitTipResults(query: String, emitter: ObservableEmitter<List<DramaProgress>>) {
        DramaDataCenter.instance.loadEpisodes(query) { progressList ->
            emitter.onNext(progressList)
        }
    }

    private fun deliverSearchTips(query: String, presenter: SearchPresenter, tips: List<DramaProgress>) {
        CommonEventTracker.trackEventWithCount(query, StringDecoder.decode(byteArrayOf(), byteArrayOf()), tips.size)
        presenter.callback?.searchDramaTipCallback(tips)
    }

    fun searchDramas(searchKey: String, searchSource: String) {
        if (searchKey.isBlank()) {
            callback?.searchDramaResultCallback(emptyList())
        } else {
            CommonEventTracker.trackEvent(searchKey, searchSource)
            // This request is not held in a Disposable, so pause cannot cancel it. Only the null
            // check on callback keeps its result away from a released screen.
            DramaDataCenter.instance.loadEpisodes(searchKey) { progressList ->
                CommonEventTracker.trackEventWithCount(searchKey, searchSource, progressList.size)
                callback?.searchDramaResultCallback(progressList)
            }
        }
    }

    override fun start() {}

    override fun resume() {}

    override fun pause() {
        recordDisposable?.dispose()
        searchDisposable?.dispose()
        callback = null
    }

}
