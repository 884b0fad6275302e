/*
 * Drives a drama search screen that shows one of three panels at a time: recommendations with
 * search history, live input suggestions, or search results. Text typed into the input field
 * updates the shared search key and asks the presenter for suggestions. Confirming, tapping a
 * history keyword or falling back to the hint runs a full search instead. The presenter answers
 * through the SearchCallback methods, which fill the matching DramaSearchAdapter and then post a
 * switchShow call, so the panel changes after the list has its new data. curShowType records the
 * visible panel and decides which adapters get onResume calls.
 */
package com.syvetor.drama.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.CommonEventTracker
import unnamed.ThreadUtils2

/**
 * Receives presenter results through SearchCallback; the presenter is built with this activity in
 * newBasePresenter.
 */
class DramaSearchActivity : BasePresenterActivity2<SearchPresenter>(), SearchCallback {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val backV by lazy { findViewById<View>(R.id.back_v) }

    private val inputEt by lazy { findViewById<EditText>(R.id.input_et) }
    private val clearSearchKeyV by lazy { findViewById<View>(R.id.clear_search_key_v) }
    private val searchConfirmTv by lazy { findViewById<TextView>(R.id.search_confirm_tv) }

    private val recommendScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.recommend_scroll_view) }
    private val deleteRecordV by lazy { findViewById<View>(R.id.delete_record_v) }

    private val searchRecordEmptyTextTv by lazy { findViewById<TextView>(R.id.search_record_empty_text_tv) }

    private val searchRecordCfl by lazy { findViewById<SearchFlowLayout>(R.id.search_record_cfl) }
    private val guestYouLikeRecyclerView by lazy { findViewById<RecyclerView>(R.id.guest_you_like_recycler_view) }

    private val inputtingRecyclerView by lazy { findViewById<RecyclerView>(R.id.inputting_recycler_view) }

    private val searchResultScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.search_result_scrollView) }

    private val searchResultNumberTv by lazy { findViewById<TextView>(R.id.search_result_number_tv) }
    private val searchResultRecyclerView by lazy { findViewById<RecyclerView>(R.id.search_result_recycler_view) }

    private val allSeeRecyclerView by lazy { findViewById<RecyclerView>(R.id.all_see_recycler_view) }

    private val noResultTv by lazy { findViewById<TextView>(R.id.no_result_tv) }


    //当前界面显示的类型 1=推荐，2=正在输入，3=搜索结果
    private var curShowType = 0

    //当前的搜索词
    private var mSearchKey = ""

    //程序设置输入框文字时，忽略输入变化
    private val isIgnoreInputChange = AtomicBoolean(false)

    /**
     * Built on first use by showLoading or hideLoading; setCancelable(false) keeps it on screen
     * until searchDramaResultCallback calls hideLoading.
     */
    private val loadingV2Dialog by lazy { LoadingV2Dialog(this, R.color.color_000000).apply { setCancelable(false) } }

    /**
     * Listeners are wired and all four lists are set up before the first switchShow and the
     * presenter loads, so adapters are attached by the time any callback arrives.
     */
    override fun initView() {
        //修改导航栏颜色
        BarUtils.setNavBarColor(this, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        val rootRl = findViewById<ViewGroup>(R.id.root_rl)
        rootRl.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        backV.setOnClickListener {
            finish()
        }

        initInputEditText()

        clearSearchKeyV.setOnClickListener {
            // Clearing the text also fires onTextChanged, which switches to panel 1 on blank text;
            // the switchShow call after it then returns early.
            inputEt.setText("")
            switchShow(1)
        }

        searchConfirmTv.setOnClickListener {
            // In the typed-text path the search uses mSearchKey, which onTextChanged keeps equal
            // to the field's text. The keyword is added to the history layout on a background
            // thread, and the list is saved only when addKeyword returns true.
            if (!inputEt.text.isNullOrEmpty() && inputEt.text.isNotBlank()) {
                KeyboardUtils.hideSoftInput(this)
                showLoading()
                //直接搜索
                presenter.searchDramas(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ThreadUtils2.runOnBackground {
                    if (searchRecordCfl.addKeyword(mSearchKey)) {
                        presenter.saveSearchRecords(searchRecordCfl.getKeywords())
                    }
                }
                return@setOnClickListener
            }
            //输入为空时，用提示词搜索
            if (!TextUtils.isEmpty(inputEt.hint)) {
                KeyboardUtils.hideSoftInput(this)
                // The flag stops onTextChanged from requesting suggestions for this programmatic
                // text. setSearchKey still runs before the flag check, so mSearchKey already holds
                // the hint when searchDramas reads it. Unlike the typed path, this branch adds
                // nothing to the history.
                isIgnoreInputChange.set(true)
                inputEt.setText(inputEt.hint)
                presenter.searchDramas(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                isIgnoreInputChange.set(false)
                showLoading()
            }
        }

        // Shows the empty-history view at once, asks the presenter to clear stored records and
        // empties the layout, so a later switchShow(1) sees zero keywords.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearSearchRecords()
            searchRecordCfl.setKeywords(emptyList())

        }

        searchRecordCfl.setOnKeywordClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Uses the same flag pattern as the hint search: setText sets mSearchKey to the tapped
            // keyword without fetching suggestions, and then the full search runs.
            isIgnoreInputChange.set(true)
            inputEt.setText(it)
            presenter.searchDramas(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        initRecommendRecyclerView()

        initInputTipRecyclerView()

        initSearchResultRecyclerView()

        initScrollView()

        //默认是展示推荐
        switchShow(1)

        //加载历史搜索词
        presenter.loadSearchRecords()
        presenter.loadHomeDramas()
    }

    /**
     * Three of the lists return false from canScrollVertically, so scroll stops are detected on
     * the enclosing ScrollStateScrollViews and passed on to the adapters inside them.
     */
    private fun initScrollView() {
        recommendScrollView.setOnScrollStateListener(object : ScrollStateScrollView.OnScrollStateListener {
            override fun onScrollStart() {
            }

            override fun onScrollStop() {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                guestYouLikeRecyclerView.adapter?.let {
                    if (it is DramaSearchAdapter) {
                        it.onScrollStop()
                    }
                }
            }
        })

        searchResultScrollView.setOnScrollStateListener(object : ScrollStateScrollView.OnScrollStateListener {
            override fun onScrollStart() {
            }

            override fun onScrollStop() {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                searchResultRecyclerView.adapter?.let {
                    if (it is DramaSearchAdapter) {
                        it.onScrollStop()
                    }
                }
                // allSeeRecyclerView's adapter is treated as part of the results panel here and in
                // onResume.
                allSeeRecyclerView.adapter?.let {
                    if (it is DramaSearchAdapter) {
                        it.onScrollStop()
                    }
                }
            }
        })
    }

    /**
     * 初始化推荐的recyclerView
     */
    private fun initRecommendRecyclerView() {

        //嵌套在ScrollView中，列表自身不滚动
        guestYouLikeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            // Returning false leaves vertical scrolling to the enclosing ScrollStateScrollView.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val adapter = DramaSearchAdapter()
        // Each adapter is given its RecyclerView and a module name; this setup is repeated for all
        // four lists.
        adapter.recyclerView = guestYouLikeRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeRecyclerView.adapter = adapter
        guestYouLikeRecyclerView.setHasFixedSize(true)

        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, RecyclerView.VERTICAL, DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        allSeeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val allSeeAdapter = DramaSearchAdapter()
        allSeeAdapter.recyclerView = allSeeRecyclerView
        allSeeAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeRecyclerView.adapter = allSeeAdapter
        allSeeRecyclerView.setHasFixedSize(true)

        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, RecyclerView.VERTICAL, DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * 初始化搜索结果的recyclerView
     */
    private fun initSearchResultRecyclerView() {
        searchResultRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = searchResultRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // needSpannableString is set only on the result and suggestion lists, the same two that
        // receive mSearchKey in setSearchKey.
        adapter.needSpannableString = true
        searchResultRecyclerView.adapter = adapter
        searchResultRecyclerView.setHasFixedSize(true)

        searchResultRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, RecyclerView.VERTICAL, DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * 初始化输入中状态的recyclerView
     */
    private fun initInputTipRecyclerView() {
        // Unlike the other three lists, this one scrolls by itself with a plain
        // LinearLayoutManager, so its scroll stops come from InputTipScrollListener rather than
        // from a ScrollStateScrollView.
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = inputtingRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        adapter.needSpannableString = true
        inputtingRecyclerView.adapter = adapter
        inputtingRecyclerView.setHasFixedSize(true)

        inputtingRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this, RecyclerView.VERTICAL, DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
        inputtingRecyclerView.addOnScrollListener(InputTipScrollListener())
    }

    /**
     * 初始化输入框
     *
     */
    private fun initInputEditText() {

        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The order matters. The clear button's visibility is set first, blank text then
            // returns to panel 1, and mSearchKey is updated even for programmatic text. Only after
            // that does isIgnoreInputChange block the suggestion request. For example,
            // setText("abc") with the flag set makes mSearchKey "abc" but calls no
            // fetchSearchTips.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }
                // Whitespace-only text such as three spaces counts as blank, so it leaves
                // mSearchKey unchanged and shows recommendations.
                if (s.isBlank()) {

                    switchShow(1)
                    //空的时候切换回推荐，不去触发联想搜索
                    return
                }

                setSearchKey(s.toString())
                if (isIgnoreInputChange.get()) {
                    return
                }

                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s)
                if (TextUtils.isEmpty(s)) {
                    inputtingRecyclerView.adapter?.let {
                        if (it is DramaSearchAdapter) {
                            it.clearData()
                        }
                    }

                    inputEt.post {
                        switchShow(1)
                    }
                } else {
                    // Each non-ignored, non-blank change sends one suggestion request; the answer
                    // arrives in searchDramaTipCallback, which switches to panel 2.
                    CommonEventTracker.trackLaunch()

                    //触发查询提示
                    presenter.fetchSearchTips(s.toString())
                }

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Resumes only the adapters of the visible panel. Panel 3 resumes both the result and the
     * all-see adapters, and any other curShowType, such as the initial 0, resumes none.
     */
    override fun onResume() {
        super.onResume()
        val adapter = when (curShowType) {
            1 -> {
                guestYouLikeRecyclerView.adapter
            }
            2 -> {
                inputtingRecyclerView.adapter
            }
            3 -> {
                searchResultRecyclerView.adapter?.let {
                    if (it is DramaSearchAdapter) {
                        it.onResume()
                    }
                }
                allSeeRecyclerView.adapter
            }
            else -> {
                null
            }
        }

        if (adapter is DramaSearchAdapter) {
            adapter.onResume()
        }

    }

    /**
     * 更新全局搜索词
     */
    private fun setSearchKey(searchKey: String) {
        // Only a changed key is copied into the suggestion and result adapters.
        if (this.mSearchKey != searchKey) {
            this.mSearchKey = searchKey
            if (inputtingRecyclerView.adapter is DramaSearchAdapter) {
                (inputtingRecyclerView.adapter as DramaSearchAdapter).mSearchKey = mSearchKey
            }

            if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                (searchResultRecyclerView.adapter as DramaSearchAdapter).mSearchKey = mSearchKey
            }

        }
    }

    /**
     * An empty list shows the empty-history view and leaves the flow layout's keywords untouched.
     */
    override fun searchRecordListCallback(records: List<String>) {

        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + records)
        if (records.isEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            //展示record
            showSearchRecordNoDataView(false)
            searchRecordCfl.setKeywords(records)
        }


    }

    /**
     * Fills the recommendation list without changing the visible panel.
     */
    override fun guestYouLikeDramaListCallback(dramas: List<DramaProgress>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramas.size)
        guestYouLikeRecyclerView.adapter?.let {
            if (it is DramaSearchAdapter) {
                it.setNewData(dramas)
            }
        }
    }

    override fun allSeeDramaListCallback(dramas: List<DramaProgress>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramas.size)
        if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
            (allSeeRecyclerView.adapter as DramaSearchAdapter).setNewData(dramas)
        }
    }

    /**
     * Posting switchShow(2) lets the adapter take the new data before the suggestion panel is
     * shown; this happens on every answer, whatever panel is showing.
     */
    override fun searchDramaTipCallback(dramas: List<DramaProgress>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramas.size)
        if (inputtingRecyclerView.adapter is DramaSearchAdapter) {
            (inputtingRecyclerView.adapter as DramaSearchAdapter).setNewData(dramas)
        }
        inputtingRecyclerView.post {
            switchShow(2)
        }
    }

    /**
     * Hides the loading dialog, sets the count text and shows either the no-result text or the
     * list, then posts the switch to panel 3.
     */
    override fun searchDramaResultCallback(dramas: List<DramaProgress>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramas.size)
        hideLoading()
        searchResultNumberTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramas.size +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (dramas.isEmpty()) {
            //展示noResult
            noResultTv.visibility = View.VISIBLE
            //搜索结果recyclerView隐藏
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                (searchResultRecyclerView.adapter as DramaSearchAdapter).setNewData(dramas)
            }
            //计算recyclerView的实际高度
            val layoutParams = searchResultRecyclerView.layoutParams
            // The list cannot scroll itself, so its height is set explicitly: the number of items
            // times the gz_dp_101 row height, plus one gz_dp_0_5 divider between each pair. For
            // example, 3 results give 3 rows plus 2 dividers.
            val dividerHeight: Int = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_0_5)
            layoutParams.height = dramas.size * DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_101) +
                    dividerHeight * (dramas.size - 1).coerceAtLeast(0)
            searchResultRecyclerView.requestLayout()
        }

        searchResultRecyclerView.post {
            switchShow(3)
        }
    }


    /**
     * 切换show的类型
     *
     * @param showType
     */
    private fun switchShow(showType: Int) {
        // Calling with the current type returns early, so repeated switches from onTextChanged and
        // the callbacks do no work. A type outside 1 to 3 changes nothing, including curShowType.
        if (curShowType == showType) return

        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE
                // Panel 1 re-checks the history layout each time it is shown, so the empty view
                // follows keywords added or deleted in the meantime.
                if (searchRecordCfl.getKeywords().size > 0) {
                    showSearchRecordNoDataView(false)
                } else {
                    showSearchRecordNoDataView(true)
                }
                curShowType = SHOW_TYPE_RECOMMEND
            }
            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }
    }

    /**
     * Any exception from show is swallowed, so a failed dialog never stops the search that was
     * just started.
     */
    private fun showLoading() {
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Any exception from dismiss is swallowed in the same way.
     */
    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }

    }

    /**
     * true shows the empty-history text and hides the flow layout and delete button; false does
     * the reverse.
     */
    private fun showSearchRecordNoDataView(show: Boolean) {
        if (show) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }


    override fun newBasePresenter(): SearchPresenter {
        return SearchPresenter(this)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    companion object {
        /**
         * Opens the search screen from any Context.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            if (context !is Activity) {
                //非Activity的context启动需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * These values are used by switchShow and curShowType; 0, the initial curShowType, matches
         * none of them.
         */
        const val SHOW_TYPE_RECOMMEND = 1
        const val SHOW_TYPE_INPUTTING = 2
        const val SHOW_TYPE_SEARCH_RESULT = 3
    }
}
