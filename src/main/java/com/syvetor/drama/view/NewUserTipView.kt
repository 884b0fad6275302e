/*
 * Shows new users a paged carousel of recommended dramas with a button that plays an ad before
 * starting playback. Setting `listener` starts `requestData`, which fills `dataList` from
 * `DramaDataCenter` and then builds `tipDataList`, the per-page drama entries. For source type 1
 * it loads them by id; otherwise it converts them with `DramaViewHelper`. `renderTips` then builds
 * the `ViewPager2` and tells the listener. A button or page click runs `startTipFlow`, which loads
 * an ad through `AdManager` while a delayed loading dialog shows. When the ad fails or closes,
 * `goToWatch` launches the drama for the current position or closes the tip, and reports the
 * result through `notifyLoadResult`. `currentPosition` is shared by the page callback, click
 * handlers and tracking, and indexes both lists.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.AdCallback
import com.syvetor.basis.componentprovider.syh.bean.AdLoadConfig
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.ad.AdManager
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.DramaViewHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DramaTracker
import unnamed.LaunchListener

class NewUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Assigned in `init` before any of the lazy lookups below run; those lookups read it, so they
     * must not be touched before inflation.
     */
    private lateinit var rootView: View

    private val tipRootCl: ViewGroup? by lazy { rootView.findViewById(R.id.tip_root_cl) }
    private val viewPager: ViewPager2? by lazy { rootView.findViewById(R.id.view_pager) }

    var listener: TipListener? = null
        set(value) {
            field = value
            if (dataList.isEmpty()) {
                requestData()
            } else {
                notifyLoadResult(false)
            }
        }
    /**
     * Created in `setupPager`; its item count follows `dataList`, not `tipDataList`.
     */
    private var adapter: RecyclerView.Adapter<NewUserTipHolder>? = null
    /**
     * This is `ViewPager2`'s internal `RecyclerView`, captured in `setupPager` so view holders can
     * be found by adapter position.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Built once in `initPresenter`; when null, `startTipFlow` skips the ad and goes straight to
     * `goToWatch`.
     */
    private var tipController: AdManager? = null
    private var loadingDialog: CoverPageLoadingDialog? = null
    /**
     * Pending 500 ms delay before the loading dialog appears; disposing it before it fires means
     * no dialog is shown.
     */
    private var timerDisposable: Disposable? = null

    private val freeGetBtnV: View? by lazy { rootView.findViewById(R.id.free_get_btn_v) }
    /**
     * Raw recommendation configs in display order; `goToWatch` takes the drama id from here.
     */
    private var dataList: MutableList<DramaUserInfo.ConfigInfo.RecommendDramaConfig> =
        ArrayList()

    /**
     * Resolved drama entries per page. This list can be shorter than `dataList` or still empty, so
     * every read checks the index first.
     */
    private var tipDataList: MutableList<DramaProgress> = ArrayList()

    /**
     * Page shown first. `requestData` sets it to the index of the last item with `center == 1`;
     * for centers [1,0,1] it becomes 2, and it stays 1 when no item is marked.
     */
    private var initialPage = 1;

    // the first page selection comes from the initial setCurrentItem and is not reported as a click
    private var suppressReport: Boolean = true

    init {
        // With `attachToRoot` true, `inflate` returns the parent, so `rootView` is this view
        // itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)
        // Clicking the background only records a tracking event; it does not navigate.
        tipRootCl?.setOnClickListener {
            trackClick(it)
        }

        // Source type 1 keeps the default button background; every other type gets the alternative
        // drawable.
        DramaDataCenter.getInstance().requestDramaSourceType {
            if (it == 1) {
                freeGetBtnV?.setBackgroundResource(R.drawable.drama_new_user_tip_btn_bg)
            } else {
                freeGetBtnV?.setBackgroundResource(R.drawable.drama_new_user_tip_btn_bg_kuaishou)
            }
        }
        freeGetBtnV?.setOnClickListener {
            onTipClick(it)
        }
        // The navigation bar is made black while the tip is shown; `goToWatch` sets it back to
        // white.
        if (context is Activity) {
            BarUtils.setNavBarColor(context, ContextCompat.getColor(context, R.color.color_000000))
        }
        initPresenter()
    }

    private fun trackClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onTipClick(view: View) {
        // The tracker gets null when the page has no resolved entry yet; `currentPosition + 1` is
        // the 1-based rank.
        val it = if (currentPosition < tipDataList.size) tipDataList.get(currentPosition) else null
        DramaTracker.trackActionPair(
            it,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            currentPosition + 1,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        startTipFlow()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun subscribeLoadingTimer() {
        // `timer` emits a single 0 after 500 ms on the main thread. If the ad answers sooner,
        // `resetFlow` disposes it and the dialog never appears, so fast loads show no spinner.
        timerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showLoading(it)
            }
    }

    private fun showLoading(it: Long) {
        // The dialog is created once and reused; the `!!` throws if no Activity can be resolved
        // from the context.
        if (loadingDialog == null) {
            loadingDialog = CoverPageLoadingDialog(getActivity()!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), true, false);
        }
        loadingDialog?.show()
    }

    private fun dismissLoading() {
        // Disposing first stops a pending timer from showing the dialog after it has been
        // dismissed.
        timerDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears any pending timer and open dialog so neither outlives this view's window.
        dismissLoading()
    }

    private fun initPresenter() {
        // The ad config carries the host Activity and a placement position; `AdManager` is built
        // from it once and reused for every click.
        val config = AdLoadConfig()
        config.setContext(getActivity())
        config.setPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        tipController = AdManager(
            config
        )
    }

    private fun getActivity(): Activity? {
        val activity: Activity? = if (context is Activity) {
            context as Activity
        } else null
        // When the context is not an Activity itself, `ActivityUtils` tries to resolve one from
        // it; the result may still be null.
        return activity ?: ActivityUtils.getActivityByContext(context)
    }

    /**
     * Updated only in `onPageSelected`; it is read both as a list index and, plus one, as a rank
     * for tracking.
     */
    private var currentPosition: Int = 0

    private fun startTipFlow() {
        // Registers the selected drama with the data center before the ad, so it is set whatever
        // path leads to playback.
        if (tipDataList.size > currentPosition) {
            DramaDataCenter.getInstance().setPrimaryCallback(tipDataList[currentPosition])
        }
        if (tipController == null) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            goToWatch()
        } else if (running.compareAndSet(false, true)) {
            subscribeLoadingTimer()
            //点击按钮去看广告
            val lastController = tipController!!
            lastController.setCallback(object : AdCallback() {

                // When the ad fails, the user still gets playback after the flag and loading UI
                // are cleared.
                override fun onError(message: String?) {
                    super.onError(message)
                    LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + message)
                    resetFlow()
                    goToWatch()
                }

                // Playback does not start here; showing the ad leads to `onClosed`, which calls
                // `goToWatch`.
                override fun onLoaded() {
                    super.onLoaded()
                    resetFlow()
                    lastController.show(getActivity())
                }

                override fun onClosed() {
                    super.onClosed()
                    resetFlow()
                    goToWatch()
                }

                override fun onShown() {
                    super.onShown()
                }
            })
            // The callback is set before `load` so no early result is missed.
            lastController.load()
        }
    }

    /**
     * Read and written by `startTipFlow` and `resetFlow`; as an `AtomicBoolean` the check and set
     * happen in one step.
     */
    private val running: AtomicBoolean = AtomicBoolean(false)

    /**
     * Called by the error, loaded and closed callbacks; `onShown` leaves the flag set.
     */
    private fun resetFlow() {
        running.set(false)
        dismissLoading()
    }

    fun goToWatch() {

        // Only source type 1 launches a drama: it uses the id at `currentPosition` and a 1-based
        // rank. Any other type calls `onTipClosed` and reports false, and so does an index past
        // `dataList`.
        DramaDataCenter.getInstance().requestDramaSourceType { page ->
            var success = true
            if (page == 1) {
                if (currentPosition < dataList.size) {
                    val currentTipDrama = dataList[currentPosition]
                    val dramaID = currentTipDrama.id
                    DramaPlayActivity.launchDrama(dramaID, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1, "", context)
                } else {
                    success = false
                }
            } else {
                listener?.onTipClosed()
                success = false
            }
            // Restores the white navigation bar that `init` replaced with black, before the result
            // is reported.
            if (context is Activity) {
                BarUtils.setNavBarColor(context as Activity, ContextCompat.getColor(context, R.color.color_ffffff))
            }
            notifyLoadResult(success)
        }
    }

    private fun requestData() {
        // When the fetched list is empty, the tip reports itself hidden and nothing is rendered.
        DramaDataCenter.getInstance().fetchItemList {
            if (it.isNotEmpty()) {
                dataList.clear()
                dataList.addAll(it)
                var index = 0;
                val ids = mutableListOf<String>()
                for (item in it) {
                    ids.add(item.id)
                    if (item.center == 1) {
                        initialPage = index
                    }
                    index++
                }
                // Source type 1 loads items by id asynchronously and renders nothing if none come
                // back. Other types convert synchronously and render even when the conversion is
                // empty, keeping any earlier `tipDataList` content.
                DramaDataCenter.getInstance().requestDramaSourceType { page ->
                    if (page == 1) {
                        DramaDataCenter.getInstance().loadDramaItems(ids) { items ->
                            if (items.isNullOrEmpty()) return@loadDramaItems
                            tipDataList.clear()
                            tipDataList.addAll(items)
                            renderTips()
                        }
                    } else {
                        val items = DramaViewHelper.toDataList(page, dataList)
                        if (items.isNotEmpty()) {
                            tipDataList.clear()
                            tipDataList.addAll(items)
                        }
                        renderTips()
                    }


                    // Text is hidden when no config has a recommendation. For source type 1 it
                    // also checks the descriptions held in `tipDataList` at this moment, the same
                    // fallback `NewUserTipHolder.onBind` uses for its text.
                    var hideText = !it.any { item -> !item.recommendation.isNullOrEmpty() }
                    if (page == 1 && hideText) {
                        hideText = !tipDataList.any { !it?.dpDrama?.description.isNullOrEmpty() }
                    }
                    freeGetBtnV?.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        // Without description text, the button moves up flush; otherwise it keeps
                        // the `gz_dp_20` top gap.
                        if (hideText) {
                            params.topMargin = 0
                        } else {
                            params.topMargin = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_20)
                        }
                        // Assigning `layoutParams` again requests a layout; changing the margin
                        // object alone would not.
                        layoutParams = params

                    }
                }
            } else {
                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                listener?.onTipVisibilityChanged(this, false)
            }
        }
    }

    /**
     * Wraps each config in a `DramaProgress` of `KS_SOURCE_TYPE` that carries only the id, cover
     * and name, then renders.
     */
    private fun buildTipItems() {
        tipDataList.clear()
        for (item in dataList) {
            val ksDramaVideo = KsDramaItem.KsDramaVideo()
            try {
                // A non-numeric id is ignored and `tubeId` keeps its default.
                ksDramaVideo.tubeId = item.id.toLong()
            } catch (e: NumberFormatException) {
            }
            ksDramaVideo.coverUrl = item.coverUrl
            ksDramaVideo.tubeName = item.dramaName
            val ksDramaItem = KsDramaItem()
            ksDramaItem.video = ksDramaVideo
            val drama = DramaProgress()
            drama.dramaSourceType = DramaDataCenter.KS_SOURCE_TYPE
            drama.ksDrama = ksDramaItem
            tipDataList.add(drama)
        }
        renderTips()
    }

    private fun renderTips() {
        setupPager()
        // Called after the pager has its adapter, so the listener sees a filled view.
        listener?.onTipShown(this)
        // The entry is captured now, so the exposure report names the page current at render time,
        // not the one current when the launch callback fires.
        val dp = if (currentPosition < tipDataList.size) tipDataList.get(currentPosition) else null
        ComponentProvider.getInstance().getMainService()
            .addLaunchListener(LaunchListener {
                reportTipShow(dp)
            })
    }

    private fun reportTipShow(dp: DramaProgress?) {
        DramaTracker.trackActionPairAlt(
            dp,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            currentPosition + 1,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    public fun notifyLoadResult(success: Boolean) {
        listener?.onTipVisibilityChanged(this, success)
    }


    private fun setupPager() {
        viewPager?.apply {
            // Keeps one neighbour on each side bound, so the side pages are visible next to the
            // centred one.
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                // The `gz_dp_70` padding on both sides, with `clipToPadding` off, lets
                // neighbouring pages show inside the padding.
                val padding = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_70)
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
                recyclerView = this
            }
            setPageTransformer(ViewPagerTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The old position is saved before it is overwritten so the previous page's
                    // cover background can be hidden.
                    val lastPosition = currentPosition
                    this@NewUserTipView.currentPosition = position
                    recyclerView?.let {
                        (it.findViewHolderForAdapterPosition(lastPosition) as? NewUserTipHolder)?.hideCoverBg()
                        // `post` waits for the next layout pass, when the holder for the new
                        // position is more likely to be attached.
                        it.post {
                            (it.findViewHolderForAdapterPosition(currentPosition) as? NewUserTipHolder)?.showCoverBg()
                        }
                    }
                    val it = if (currentPosition < tipDataList.size) tipDataList.get(currentPosition) else null
                    // Only the first selection is skipped; each later swipe is tracked as an
                    // action.
                    if (!suppressReport) {
                        DramaTracker.trackActionPair(
                            it,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1,
                            "",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    } else {
                        suppressReport = false
                    }

                    // The enter event waits for the launch listener and uses the entry captured
                    // for this selection.
                    ComponentProvider.getInstance().getMainService()
                        .addLaunchListener(LaunchListener {
                            DramaTracker.trackEnter(
                                it,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                currentPosition + 1
                            )
                        })


                }
            })

            this@NewUserTipView.adapter = object : RecyclerView.Adapter<NewUserTipHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup, viewType: Int
                ): NewUserTipHolder {
                    return NewUserTipHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    )
                }

                // The page count follows `dataList`, so pages exist before `tipDataList` fills;
                // those pages bind with a null entry and show no cover.
                override fun getItemCount(): Int {
                    return dataList.size
                }

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    var year: DramaProgress? = null
                    if (position < tipDataList.size) {
                        year = tipDataList.get(position)
                    }

                    // The click handler keeps the bound position for its tracking, but
                    // `startTipFlow` acts on `currentPosition`.
                    holder.itemView.setOnClickListener {
                        DramaTracker.trackExit(
                            if (position < tipDataList.size) tipDataList.get(position) else null,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1
                        )
                        startTipFlow()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    holder.onBind(dataList[position], year)
                }
            }
            adapter = this@NewUserTipView.adapter
            // Jumps to `initialPage` without animation; `ViewPager2` clamps the index to the last
            // page, so a single item still shows.
            setCurrentItem(initialPage, false)
        }
    }

    public class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_tv) }
        private val coverRiv by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById(R.id.cover_bg_v) }

        public fun onBind(
            item: DramaUserInfo.ConfigInfo.RecommendDramaConfig, dp: DramaProgress?
        ) {
            // Source type 1 takes its cover from `dpDrama`; other types take it from the `ksDrama`
            // video. A missing URL becomes an empty string.
            dp?.let {

                if (it.dramaSourceType == 1) {
                    ImageLoader.load(
                        itemView.context,
                        coverRiv,
                        it.dpDrama?.coverImage ?: ""
                    )
                } else {
                    ImageLoader.load(
                        itemView.context,
                        coverRiv,
                        it.ksDrama?.video?.coverUrl ?: ""
                    )
                }
            }
            // Text priority is the recommendation, then the description for source type 1, else
            // empty. For example, an empty recommendation on type 2 hides the text.
            val text = if (!item.recommendation.isNullOrEmpty()) {
                item.recommendation
            } else if (dp?.dramaSourceType == 1) {
                if (!dp.dpDrama?.description.isNullOrEmpty())
                    dp.dpDrama?.description!!
                else ""
            } else ""
            descTv?.apply {
                if (!text.isNullOrEmpty()) {
                    setText(text)
                    visibility = View.VISIBLE
                } else {
                    // `GONE` also removes the text's space, matching the margin change in
                    // `requestData`.
                    visibility = View.GONE
                }
            }
        }

        public fun hideCoverBg() {
            // `INVISIBLE` keeps the view's space, so hiding the background does not shift the page
            // layout.
            coverBgV?.visibility = View.INVISIBLE
        }

        public fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    interface TipListener {
        /**
         * Called after each render of the pager.
         */
        fun onTipShown(view: View)
        /**
         * Called from `goToWatch` when the source type is not 1.
         */
        fun onTipClosed()
        /**
         * Reports whether the tip ended up usable (true) or should go away (false).
         */
        fun onTipVisibilityChanged(view: View, visible: Boolean)
    }

    /**
     * Shrinks pages toward 0.7 scale as they move one page away from the centre, and pivots each
     * page on the edge facing the centre so side pages stay close to it.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        private val mMinScale = 0.7f

        private val mDefaultScale = 1.0f

        override fun transformPage(view: View, position: Float) {
            val width = view.width
            // Centre pivot by default; each branch below moves `pivotX` to the edge facing the
            // centre page.
            view.pivotY = (view.height / 2).toFloat()
            view.pivotX = (width / 2).toFloat()

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.scaleY = mMinScale
                view.scaleX = mMinScale
                view.pivotX = width.toFloat()
            } else if (position <= 1) { // [-1,1]
                if (position < 0) { // [-1,0)
                    // At position -0.5: (0.5 × 0.3) + 0.7 = 0.85, scaled from the right edge.
                    val scaleFactor = (position + 1) * (1 - mMinScale) + mMinScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = width.toFloat()
                } else { // [0,1]
                    // At position 0.25: (0.75 × 0.3) + 0.7 = 0.925, scaled from the left edge.
                    val scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale
                    view.scaleY = scaleFactor
                    view.scaleX = scaleFactor
                    view.pivotX = (0).toFloat()
                }
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.pivotX = (0).toFloat()
                // Pages more than one position right of centre stay at the minimum scale, pivoted
                // on the left edge.
                view.scaleY = mMinScale
                view.scaleX = mMinScale
            }
        }
    }
}
