/*
 * Runs an in-app purchase page: a carousel of dramas over a blurred backdrop, a fixed list of user
 * comments, a three-column grid of goods, payment-type options, an agreement checkbox and a
 * pulsing confirm button. onViewCreated wires the clicks and asks the presenter for carousel items
 * and goods. Their results arrive in carouselDramasCallback and goodsListCallback, and the first
 * goods cell is then clicked in code, which drives goodsSelectedCallback and checkPayTypeViewShow
 * to fill selectedGoodsConfig and selectedPayType. The confirm button reads those two fields, and
 * onConfirmClick places one order at a time under the isPaying flag. orderWithCommodityCallback
 * clears that flag and shows either a success dialog or, for qualifying new users, a retention
 * dialog with a pay path and a watch-an-ad path; the back arrow, back press, retention dialogs,
 * success dialog and loaded ad all leave through onCloseCallback.
 */
package com.syvetor.drama.innerbuy

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.AdCallback
import com.syvetor.basis.componentprovider.syh.bean.AdLoadConfig
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DensityUtils
import com.syvetor.basis.utils.IntentLauncher
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.ToastUtils2
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.ad.AdManager
import com.syvetor.drama.constant.DramaUrls
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.DramaUserInfo.MemberInfo.MemberGoods
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.drama.util.DramaConfig
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.NumberUtils
import com.syvetor.drama.util.TextViewUtils
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.EventTracker3
import unnamed.LocalPrefs
import unnamed.ThreadUtils2

/**
 * The overrides named ...Callback are where the carousel, goods and order results arrive.
 * newBasePresenter gives the presenter this fragment both as its constructor argument and as its
 * view.
 */
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<InnerBuyPresenter>(),
    InnerBuyCallback {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    //    B版本布局
    private val backView by lazy { view?.findViewById<View>(R.id.back_view) }
    private val customerServiceView by lazy { view?.findViewById<View>(R.id.customer_service_view) }
    private val dramaCoverBgIv by lazy { view?.findViewById<ImageView>(R.id.drama_cover_bg_iv) } //背景
    private val viewPager by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    private val dramaNameTv by lazy { view?.findViewById<TextView>(R.id.drama_name_tv) } //剧名
    private val dramaDescTv by lazy { view?.findViewById<TextView>(R.id.drama_desc_tv) } //简介
    private val userCommentRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.user_comment_rv) } //用户评论
    private val goodsRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.goods_recycler_view) } //商品列表
    private val payWayOneAlipayCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_alipay_cl) } //支付方式 支付宝-1个
    private val payWayOneWechatCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_wechat_cl) } //支付方式 微信-1个
    private val payWayTwoLl by lazy { view?.findViewById<LinearLayout>(R.id.pay_way_two_ll) } //支付方式 布局-两个
    private val payWayTwoAlipayCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_alipay_cl) } //支付方式 支付宝-2个
    private val payWayTwoWechatCl by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_wechat_cl) } //支付方式 微信-2个
    private val payWayTwoAlipaySelectV by lazy { view?.findViewById<View>(R.id.pay_way_two_alipay_select_v) } //支付方式 选择-支付宝
    private val payWayTwoWechatSelectV by lazy { view?.findViewById<View>(R.id.pay_way_two_wechat_select_v) } //支付方式 选择-微信
    private val confirmTv by lazy { view?.findViewById<TextView>(R.id.confirm_tv) } //确认按钮
    private val protocolTextTv by lazy { view?.findViewById<TextView>(R.id.protocol_text_tv) } //协议
    private val productDescTv by lazy { view?.findViewById<TextView>(R.id.product_desc_tv) } //商品描述1
    private val productDescTv2 by lazy { view?.findViewById<TextView>(R.id.product_desc_tv_2) } //商品描述2
    private val vProtocolSelect by lazy { view?.findViewById<View>(R.id.v_protocol_select) } //协议-选择

    /**
     * Because it is found in the layout, this dialog is a view inside the page. Its show, bindData
     * and dismiss are driven from onViewCreated, the confirm button and onBackPressed.
     */
    private val dramaCustomer1Dialog by lazy { view?.findViewById<DramaCustomer1Dialog>(R.id.drama_customer_dialog) }

    /**
     * Tag passed to every tracking call on this page. onViewCreated already logs it, so the host
     * should set it before the view is created.
     */
    var activityPageEntry = ""
    /**
     * Backing list of the carousel adapter. It is replaced whole on each carousel result, so pager
     * positions index straight into it.
     */
    private val mDramaItemList = mutableListOf<DramaProgress>()
    /**
     * True until the first onPageSelected. On that first selection, showing the cover overlay is
     * deferred by one post because the pager's holders may not be laid out yet.
     */
    private var isInitSelected = true
    /**
     * Page shown first when the pager is built. carouselDramasCallback replaces it with the
     * centerPosition it receives before setUpViewPager runs.
     */
    private var dramaDefaultSelectedPosition = 1
    /**
     * Created in onViewCreated, shared by the page backdrop and every drama holder, and cleared in
     * onDestroy.
     */
    private var blurHelper: BlurBitmapCache? = null //设置背景高斯模糊
    /**
     * Rebuilt with three fixed entries each time setUpUserCommentRecyclerView runs.
     */
    private val mCommentList = mutableListOf<InnerBuyCommentBean>()
    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null

    /**
     * Backing list of the goods grid. It is replaced whole in goodsListCallback and indexed by
     * adapter position in the cell clicks.
     */
    private val mGoodsList = mutableListOf<MemberGoods>()
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    /**
     * Adapter position of the highlighted goods cell, or -1 before any click. The click handler
     * uses it to unhighlight the previous cell.
     */
    private var mGoodsSelectedPosition = -1 //商品选择

    private var selectedGoodsConfig: MemberGoods? = null //选中商品
    /**
     * Starts at 0. The payment option clicks and checkPayTypeViewShow overwrite it, and
     * onConfirmClick maps it to payMode.
     */
    private var selectedPayType = 0 //选中的支付方式
    private var isDramaDragging = false
    /**
     * Set when a drag of the carousel starts. The auto-advance timer skips ticks for 3000 ms after
     * it.
     */
    private var touchTimeMillis: Long = 0 //手指落下的时间
    /**
     * Kept up to date by onPageSelected. The timer reads it to advance one page, and the
     * scroll-state callback reads it to wrap around.
     */
    private var dramaCurPosition = 0 //当前轮播剧的位置
    private var dramaLooper: Disposable? = null //轮播
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    /**
     * Blocks a second order while one is open. onConfirmClick sets it with compareAndSet,
     * orderWithCommodityCallback clears it, and onResume checks the order only while it is set.
     */
    private val isPaying = AtomicBoolean(false)
    private var interstitialAd: AdManager? = null
    /**
     * Hint text of the pay loading dialog; loadingPayV2DialogTitle grows it by one dot per tick.
     */
    private var loadingV2PayDialogTitleNew = ""

    private val loadingPayV2Dialog by lazy {
        // Built on first use with context!!, so the first pay attempt must happen while the
        // fragment is attached.
        CoverPageLoadingDialog(context!!,StringDecoder.decode(byteArrayOf(), byteArrayOf()),false,false)
    }
    /**
     * There are three separate main-thread handlers, so removeCallbacksAndMessages(null) on one
     * stops only its own work. They serve the pay dialog's dot loop, the general dialog's dot loop
     * or delayed show, and the auto-hide timer.
     */
    private val loadingPayV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }

    private var loadingV2DialogTitleNew = ""
    private val loadingV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }
    private val loadingV2DialogNoADHandler by lazy { Handler(Looper.getMainLooper()) }

    private val loadingV2Dialog by lazy {
        // Not cancelable, so only hideLoading takes it down, whether called directly or through
        // the auto-hide timer.
        LoadingV2Dialog(context!!, R.color.color_000000).apply {
            setCancelable(false)
        }
    }
    /**
     * Stays -1 until onConfirmClick sees a known type, then becomes 1 for PAY_TYPE_ONE or 2 for
     * PAY_TYPE_TWO. It is the mode sent with placeOrder, and onResume only checks the order after
     * a PAY_TYPE_ONE attempt.
     */
    private var payMode: Int = -1
    /**
     * Built on the first showStayDialog call and reused afterwards.
     */
    var stayDialog: DramaInnerBuyStayDialog? = null //留存信息
    private var viewPagerRecyclerView: RecyclerView? = null //ViewPager中的RecyclerView
    /**
     * Set when an order succeeds. Together with isHadShowStayDialog, it limits the retention
     * dialog on leaving to once per fragment and never after payment.
     */
    private var isPaySuccess = false
    private var isHadShowStayDialog = false
    private var isAgreeProtocol = false
    /**
     * Created on the first confirm tap that needs agreement, then reused.
     */
    private var dramaPlayTipDialog: DramaPlayTipDialog? = null
    /**
     * Created on the first failed order that qualifies. A later successful order dismisses it
     * without animation.
     */
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null //留存弹窗
    private var paySuccessDialog: DramaPaySuccessDialog? = null //支付成功
    /**
     * Delayed order check posted by onResume. It is cancelled when a new payment starts or a
     * result arrives, so at most one is pending.
     */
    private var onResumesCheckPayRunnable: Runnable? = null //onResume时主动检查支付
    /**
     * Set from outside. A failed order shows the retention dialog only when this is true.
     */
    var isNewUser = false //判断是否为新用户

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b//加载布局
    }

    override fun newBasePresenter(): InnerBuyPresenter {
        return InnerBuyPresenter(this).apply {
            view = this@DramaInnerBuyFragmentB
        }
    }

    /**
     * Listeners are wired before the presenter loads start and before dramaCustomer1Dialog.show,
     * so any result or callback finds them in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocalPrefs.instance.recordDailyUsage()
        // An empty listener makes the root clickable, so taps on empty areas stop here instead of
        // reaching views behind the fragment.
        view.setOnClickListener { } //消费根布局的点击
        activity?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000)) //底部导航栏颜色
        }
        LogUtils.a(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry)
        // The started event is not sent here; it is handed to the launch manager as a listener.
        ComponentProvider.appComponent().launchManager().addLaunchListener {
            EventTracker3.trackStarted(activityPageEntry)
        }
        //初始化状态
        isAgreeProtocol = false
        // The box starts unchecked every time the view is created, so agreement never carries over
        // from an earlier view.
        vProtocolSelect?.setBackgroundResource(if (isAgreeProtocol) R.drawable.drama_inner_buy_protocol_select else R.drawable.drama_inner_buy_protocol_unselect)
        vProtocolSelect?.setOnClickListener {
            isAgreeProtocol = !isAgreeProtocol
            vProtocolSelect?.setBackgroundResource(if (isAgreeProtocol) R.drawable.drama_inner_buy_protocol_select else R.drawable.drama_inner_buy_protocol_unselect)
            // Only ticking the box is reported, through trackExited; unticking sends nothing.
            if (isAgreeProtocol) {
                EventTracker3.trackExited(
                    activityPageEntry
                )
            }
        }
        backView?.setOnClickListener { //关闭页面
            // The back arrow follows the same rule as onBackPressed. If isVip() holds, the
            // retention dialog has not been shown and nothing was bought, the dialog is shown once
            // instead of closing; otherwise the page closes as unpaid.
            if (DramaConfig.instance.isVip() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
            } else {
                onCloseCallback(false)
            }
        }

        customerServiceView?.setOnClickListener {
            IntentLauncher.launch(DramaUrls.detailBaseUrl, null)
        }

        // The single-option layouts have no selection marker, so a click only records the type.
        // checkPayTypeViewShow clicks these in code when a goods item offers just one type.
        payWayOneAlipayCl?.setOnClickListener {
            //支付方式 支付宝
            selectedPayType = MemberGoods.PAY_TYPE_TWO
        }
        // In the two-option row, a click records the type and swaps the two markers. The
        // PAY_TYPE_ONE option below mirrors this.
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_TWO
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            //支付方式 微信
            selectedPayType = MemberGoods.PAY_TYPE_ONE
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_ONE
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        //点击按钮
        confirmTv?.setOnClickListener {
            //点击支付上报
            EventTracker3.trackPaused(activityPageEntry, selectedGoodsConfig)
            // Nothing happens until a goods item is selected. memberType 1 with isEnabled and
            // isLanguageValid needs the agreement box first. memberType 1 with isEnabled but not
            // isLanguageValid passes the goods to dramaCustomer1Dialog instead of paying.
            // memberType 1 with isEnabled false, and any other memberType, pay at once.
            selectedGoodsConfig?.let {
                if (it.memberType == 1) {//B版新用户
                    if (DramaConfig.instance.isEnabled()) {
                        if (DramaConfig.instance.isLanguageValid()) {
                            //如果已选中
                            if (isAgreeProtocol) {
                                //支付
                                onConfirmClick(selectedPayType, selectedGoodsConfig)
                            } else {
                                //弹出确认框
                                if (dramaPlayTipDialog == null) {
                                    // The tip dialog is built once, but its two runnables are
                                    // reassigned on every tap.
                                    activity?.let { act ->
                                        dramaPlayTipDialog = DramaPlayTipDialog(act)
                                    }
                                }
                                dramaPlayTipDialog?.cancelRunnable = Runnable {
                                    EventTracker3.trackWithTwoValues(
                                        activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                }

                                dramaPlayTipDialog?.agreeRunnable = Runnable {
                                    EventTracker3.trackWithTwoValues(
                                        activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    // Agreeing in the dialog also ticks the on-page box, so a
                                    // later tap pays without asking again.
                                    isAgreeProtocol = true
                                    vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                    //支付
                                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                                }
                                // The shown event for the tip dialog is sent just before it is
                                // shown.
                                EventTracker3.trackWithValue(
                                    activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                dramaPlayTipDialog?.show()
                            }
                        } else {
                            // This branch places no order itself; it hands the selected goods and
                            // the page tag to dramaCustomer1Dialog.bindData.
                            dramaCustomer1Dialog?.bindData(selectedGoodsConfig, activityPageEntry)
                        }
                    } else {
                        //支付
                        onConfirmClick(selectedPayType, selectedGoodsConfig)
                    }
                } else {//B版非新用户
                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                }
            }
        }
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaUrls.openDetail(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // Created before the two loads start, so the blur cache exists when their results bind the
        // pager and the backdrop.
        blurHelper = BlurBitmapCache(8.0f, 0.8f)
        presenter.loadCarouselDramas()//加载轮播剧
        presenter.loadGoodsList()//加载商品配置
        startConfirmBtnAnimator()
        //弹窗
        activity?.let {
            // The lambda given here orders with selectedPayType and selectedGoodsConfig as they
            // are when it runs, not when it is registered.
            dramaCustomer1Dialog?.show(it) {
                onConfirmClick(
                    selectedPayType, selectedGoodsConfig
                )
            }
        }
        // The comments need no data from the presenter, so they are built at once.
        setUpUserCommentRecyclerView() //用户评论
        LocalPrefs.instance.saveTodayDate()
    }

    //初始化播放插屏广告
    private fun initInterstitialAd() {
        // Built once, when the new-user retention dialog is first created after a failed order.
        // showInterstitialAd then loads and shows it.
        val adLoadConfig = AdLoadConfig()
        adLoadConfig.context = activity
        adLoadConfig.adPosition = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        interstitialAd = AdManager(adLoadConfig)
    }

    //显示播放插屏广告
    private fun showInterstitialAd() {
        // Does nothing if initInterstitialAd has not run. If loading fails, the loading dialog is
        // replaced by a hint that appears after 300 ms and is hidden at 1000 ms. Once the ad is
        // loaded, it is shown and the page closes reporting true, the same result the success
        // dialog reports.
        interstitialAd?.apply {
            setCallback(object : AdCallback() {
                override fun onLoadFailed(errorMessage: String) {
                    super.onLoadFailed(errorMessage)
                    hideLoading()
                    showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    hideLoading()
                    interstitialAd?.show(activity)
                    onCloseCallback(true)
                }

                override fun onAdTimeout() {
                    super.onAdTimeout()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                }
            })
            load()
        }
    }

    private fun startConfirmBtnAnimator() {
        confirmTv?.apply {
            if (null == animation) {
                // Scales between 1 and 1.05 around the view's centre, 300 ms each way, reversing
                // forever. It is built only once per view.
                animation = ScaleAnimation(
                    1F, 1.05F, 1F, 1.05F, Animation.RELATIVE_TO_SELF,
                    0.5F, Animation.RELATIVE_TO_SELF, 0.5F
                )
                animation.apply {
                    duration = 300
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                }
            }
            // A running animation is cancelled first, so start() begins it again from scale 1.
            if (animation.hasStarted()) {
                animation.cancel()
            }
            animation.start()
        }
    }

    //轮播剧回调
    override fun carouselDramasCallback(dramaItemList: List<DramaProgress>, centerPosition: Int) {
        // An empty result leaves the current carousel as it is and only logs.
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager() //刷新View数据
            // The auto-advance timer is started through the launch manager's listener, not
            // directly here.
            ComponentProvider.appComponent().launchManager().addLaunchListener {
                startDramaLoop()
            }
        } else {
            LogUtils.a(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private fun startDramaLoop() { //轮播
        // The previous timer is disposed first, so only one runs when the carousel is loaded
        // again.
        if (dramaLooper != null) {
            dramaLooper?.dispose()
        }
        // Ticks every 3000 ms on the main thread. A tick is skipped while the user drags or within
        // 3000 ms of the last drag start. For example, with a drag at 10,000 ms, the tick at
        // 12,000 is skipped (2000 < 3000), and the tick at 13,000 may advance.
        dramaLooper = Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isDramaDragging || touchTimeMillis > 0L && (System.currentTimeMillis() - touchTimeMillis < 3000L)) {
                    LogUtils.a(
                        TAG,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() - touchTimeMillis)
                    )
                    return@subscribe
                }
                val nextPosition = dramaCurPosition + 1
                // Moves one page and never past the last item; the wrap logic in
                // onPageScrollStateChanged resets the position near the ends. With no adapter, the
                // count is 0 and nothing moves.
                if (nextPosition < (viewPagerAdapter?.itemCount ?: 0)) {
                    viewPager?.setCurrentItem(nextPosition, true)
                }
            }
    }

    //商品配置回调
    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        // An empty list is ignored, so the old goods stay.
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView() //刷新View
            // Posted because holders exist only after the grid is laid out. Clicking holder 0 runs
            // the normal selection path, so the first goods item becomes selectedGoodsConfig.
            goodsRecyclerView?.post {
                val holder = goodsRecyclerView?.findViewHolderForAdapterPosition(0)
                if (holder is InnerBuyGoodsHolder) {
                    holder.itemView.performClick() //初始化选择第一个商品
                }
            }
        }
    }

    //支付
    private fun onConfirmClick(i: Int, a: MemberGoods?) {
        // i is the payment type and a the goods. Any delayed order check from onResume is
        // cancelled first. PAY_TYPE_ONE without network stops with a toast, and a missing activity
        // or goods stops silently. If i matches neither type, payMode keeps its previous value,
        // and while it is -1 no order is placed.
        onResumesCheckPayRunnable?.let { run ->
            ThreadUtils2.cancelOnUiThread(run)
        }
        if (i == MemberGoods.PAY_TYPE_ONE && !AppContextHolder.isNetworkAvailable(context)) {
            // 微信支付：网络不可用时提示
            ToastUtils2.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        val pA = activity ?: return
        val bean = a ?: return

        if (i == MemberGoods.PAY_TYPE_TWO) {
            payMode = 2
        } else if (i == MemberGoods.PAY_TYPE_ONE) {
            payMode = 1  //模式 1：微信
        }

        // compareAndSet lets exactly one order through until orderWithCommodityCallback clears the
        // flag. On a double tap, the first tap sets it, and the second finds it true and does
        // nothing.
        if (payMode != -1 && isPaying.compareAndSet(false, true)) {
            LogUtils.a(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            presenter.placeOrder(
                pA,
                bean.commodityId,
                payMode
            )
            // The pay loading dialog appears 300 ms later, on the dot loop's first tick.
            showPayLoading()
        }
    }

    /**
     * Handles a return to the page after a PAY_TYPE_ONE attempt that has no result yet: an order
     * query is scheduled 2000 ms later. The earlier pending check is cancelled first, and the
     * runnable checks isPaying again in case the result arrived during the wait.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            onResumesCheckPayRunnable?.let { run ->
                ThreadUtils2.cancelOnUiThread(run)
            }
            if (isPaying.get()) {
                //微信支付返回后主动查询订单
                val runnable = Runnable {
                    if (isPaying.get()) {
                        // startOrderPolling is given an empty string here.
                        presenter.startOrderPolling("")
                    }
                }
                onResumesCheckPayRunnable = runnable
                ThreadUtils2.postDelayedOnUiThread(runnable, 2000L)
            }
        }
    }

    private fun showPayLoading() {
        showLoadingPayWithAni()
    }

    /**
     * Callbacks are removed before dismissing; otherwise a pending dot tick would call show() and
     * bring the dialog back.
     */
    private fun hidePayLoading() {
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    /**
     * Sets the starting hint and starts the loop; the dialog itself first shows on the loop's
     * first tick, 300 ms later. Any exception from the dialog is swallowed.
     */
    private fun showLoadingPayWithAni() {
        //忽略弹窗显示异常
        try {
            loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog?.setHint(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Reschedules itself every 300 ms until hidePayLoading clears the handler. Each tick appends
     * one dot; once the text contains the string checked here, it is reset to the string assigned
     * instead. Then the hint is set and show is called again.
     */
    private fun loadingPayV2DialogTitle() {
        loadingPayV2DialogHandler.postDelayed({
            loadingV2PayDialogTitleNew = if (loadingV2PayDialogTitleNew.contains(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
                )
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                "$loadingV2PayDialogTitleNew."
            }
            loadingPayV2Dialog?.setHint(loadingV2PayDialogTitleNew)
            loadingPayV2Dialog?.show()
            loadingPayV2DialogTitle()
        }, 300)
    }

    /**
     * Starts the loadingV2Dialog dot loop used while the interstitial ad loads. Any exception from
     * the dialog is swallowed.
     */
    private fun showLoadingWithAni() {
        //忽略弹窗显示异常
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog?.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Works like the pay loop, but for loadingV2Dialog on loadingV2DialogHandler. It stops when
     * hideLoading or showLoading clears that handler.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            loadingV2DialogTitleNew = if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                "${loadingV2DialogTitleNew}."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * Shows a hint for a fixed time. showLoading shows it after 300 ms and the separate handler
     * hides it at 1000 ms, so it is visible for about 700 ms. The auto-hide handler is cleared
     * first, so a repeated call restarts the 1000 ms.
     */
    private fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000)
    }

    /**
     * The handler is cleared first, which cancels a running dot loop or an earlier delayed show,
     * so only this hint appears.
     */
    private fun showLoading(hint: String) {
        //忽略弹窗显示异常
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Also cancels a pending delayed show, so a hint queued less than 300 ms ago never appears.
     * The hint is reset to empty before dismissing.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: java.lang.Exception) {
        }

    }

    /**
     * Built once, while an activity is attached. Closing it leaves the page reporting success.
     * Without an activity nothing is shown.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog?.closeRunnable = Runnable {
                    onCloseCallback(true)
                }
            }
        }
        paySuccessDialog?.show()
    }

    //订单-支付回调
    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        // Handles each order result. The resume check and the pay loading are cancelled before the
        // outcome is handled.
        onResumesCheckPayRunnable?.let { run ->
            ThreadUtils2.cancelOnUiThread(run)
        }
        LogUtils.a(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        hidePayLoading()
        //支付结果
        val payResult: String
        if (success) {
            // Because isPaySuccess is set here, a later back press no longer offers the retention
            // dialog.
            isPaySuccess = true
            dramaInnerPlayStayDialog?.let {
                if (it.isShowing) {
                    it.dismissNoAnimation() //弹窗清掉
                }
            }
            hideStayDialog()
            showPaySuccessDialog() //显示支付成功的弹窗
            payResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            // With no message, a default text is both shown and reported; otherwise the given
            // value is shown and reported as it is.
            if (TextUtils.isEmpty(value)) {
                ToastUtils2.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                payResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtils2.show(context, value)
                payResult = value ?: ""
            }
            // The retention dialog appears only when isRegionValid, isNewUser and memberType 1 of
            // the selected goods all hold.
            if (DramaConfig.instance.isRegionValid()) {
                //支付失败-弹留存弹窗
                if (isNewUser) {
                    selectedGoodsConfig?.let { config ->
                        if (config.memberType == 1) { //B版-新用户
                            // The dialog and the interstitial ad are created together, once, so
                            // the ad exists whenever this dialog has been built.
                            if (dramaInnerPlayStayDialog == null) {
                                activity?.let {
                                    dramaInnerPlayStayDialog = DramaInnerPlayStayDialog(it)
                                }
                                initInterstitialAd() //初始化广告
                            }
                            // The dialog's headline price comes from the first goods with
                            // memberType 1, or else the first goods. firstPrice wins when it is
                            // non-empty, so firstPrice "" with unitPrice "9.9" gives "9.9".
                            val originalMemberGoods: MemberGoods? = mGoodsList.find { item ->
                                item.memberType == 1
                            }
                            val memberGoods: MemberGoods? = originalMemberGoods ?: if (mGoodsList.isNotEmpty()) mGoodsList[0] else null
                            memberGoods?.let {
                                dramaInnerPlayStayDialog!!.setOpenNowPrice(
                                    if (!TextUtils.isEmpty(it.firstPrice)) it.firstPrice else it.unitPrice ?: ""
                                )
                            }
                            // The button text, by contrast, uses the price of the goods whose
                            // order failed.
                            val betPrice = if (!TextUtils.isEmpty(config.firstPrice)) config.firstPrice else config.unitPrice ?: ""
                            dramaInnerPlayStayDialog?.onCloseCallback = Runnable {
                                EventTracker3.trackWithTwoValues(
                                    activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            }
                            dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                                EventTracker3.trackWithTwoValues(
                                    activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                // Paying from this dialog always uses PAY_TYPE_TWO with the
                                // current selectedGoodsConfig, whatever type was picked on the
                                // page. PAY_TYPE_TWO reaches placeOrder without the network check.
                                onConfirmClick(MemberGoods.PAY_TYPE_TWO, selectedGoodsConfig)
                            }
                            dramaInnerPlayStayDialog?.onLookGGUseCallback = Runnable {
                                EventTracker3.trackWithTwoValues(
                                    activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                // The loading loop runs until the ad callback hides it, and a
                                // loaded ad closes the page as paid.
                                showLoadingWithAni()
                                showInterstitialAd()
                            }
                            dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                                EventTracker3.trackWithValue(
                                    activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            }
                            dramaInnerPlayStayDialog?.setButtonDesc(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + betPrice
                            )
                            dramaInnerPlayStayDialog?.show()
                        }
                    }
                }
            }
        }
        // Cleared for both outcomes, after any dialog is shown, so the retention dialog's pay
        // button can start a new order.
        isPaying.set(false)
        //上报支付结果
        EventTracker3.trackFinished(activityPageEntry, selectedGoodsConfig, payResult)
    }

    private fun hideStayDialog() {
        //隐藏
        stayDialog?.dismiss()
    }

    //商品选择回调
    fun goodsSelectedCallback(selectedGoodsConfig: MemberGoods) {
        // Called by a goods cell click. The field is set before checkPayTypeViewShow, because that
        // method reads defaultPayType from selectedGoodsConfig, not from its argument.
        this.selectedGoodsConfig = selectedGoodsConfig
        checkPayTypeViewShow(selectedGoodsConfig)
        val price = if (!TextUtils.isEmpty(selectedGoodsConfig.firstPrice)) selectedGoodsConfig.firstPrice else (selectedGoodsConfig.unitPrice ?: "")
        // The confirm text is the price (firstPrice if non-empty, else unitPrice) followed by a
        // fixed suffix.
        confirmTv?.text = "$price${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        // For memberType 1, the box is shown with a two-link text and subDesc goes to
        // productDescTv2. The exception is isEnabled holding while isLanguageValid does not: then
        // box and text are hidden and subDesc goes to productDescTv. Other goods show a one-link
        // text without a box, matching the confirm button, which does not ask them for agreement.
        // INVISIBLE keeps productDescTv2's space, while GONE removes productDescTv's.
        if (selectedGoodsConfig.memberType == 1) {//B版新用户
            if (DramaConfig.instance.isEnabled()) {
                if (DramaConfig.instance.isLanguageValid()) {
                    protocolTextTv?.visibility = View.VISIBLE
                    vProtocolSelect?.visibility = View.VISIBLE
                    productDescTv?.visibility = View.GONE
                    if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
                        productDescTv2?.text = selectedGoodsConfig.subDesc
                        productDescTv2?.visibility = View.VISIBLE
                    } else {
                        productDescTv2?.visibility = View.INVISIBLE
                    }
                } else {
                    protocolTextTv?.visibility = View.GONE
                    vProtocolSelect?.visibility = View.GONE
                    if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
                        productDescTv?.text = selectedGoodsConfig.subDesc
                        productDescTv?.visibility = View.VISIBLE
                    } else {
                        productDescTv?.visibility = View.GONE
                    }
                    productDescTv2?.visibility = View.INVISIBLE
                }
            } else {
                protocolTextTv?.visibility = View.VISIBLE
                vProtocolSelect?.visibility = View.VISIBLE
                productDescTv?.visibility = View.GONE
                if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
                    productDescTv2?.text = selectedGoodsConfig.subDesc
                    productDescTv2?.visibility = View.VISIBLE
                } else {
                    productDescTv2?.visibility = View.INVISIBLE
                }
            }
            protocolTextTv?.text = DramaStringUtil.buildTwoLinkTextByLength()
            // LinkMovementMethod makes the links in the text tappable, and the transparent
            // highlight hides the tap background.
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        } else {//B版老用户
            productDescTv?.visibility = View.GONE
            productDescTv2?.visibility = View.INVISIBLE
            protocolTextTv?.visibility = View.VISIBLE
            vProtocolSelect?.visibility = View.GONE
            protocolTextTv?.text = DramaStringUtil.buildOneLinkText()
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        }
        // The selection event is handed to the launch manager's listener.
        ComponentProvider.appComponent().launchManager().addLaunchListener {
            EventTracker3.trackPlayed(activityPageEntry, selectedGoodsConfig)
        }
    }

    /**
     * Chooses the payment option UI for goods a. With both types, the goods' default is taken when
     * defaultPayType is not 0, and switched to PAY_TYPE_TWO if it is PAY_TYPE_ONE, the network is
     * down and PAY_TYPE_TWO is offered. If defaultPayType is 0, the previous choice stays, and any
     * value matching neither type becomes PAY_TYPE_ONE. The matching option is then clicked so the
     * markers follow. With one type, only that option is shown and clicked; with none, nothing
     * changes.
     */
    private fun checkPayTypeViewShow(a: MemberGoods) {
        if (a.hasPayTypeTwo() && a.hasPayTypeOne()) { //两个支付，选微信默认
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE
            selectedGoodsConfig?.let {
                if (it.defaultPayType != 0) {
                    selectedPayType = it.resolveDefaultPayType()
                    if (selectedPayType == MemberGoods.PAY_TYPE_ONE && !AppContextHolder.isNetworkAvailable(
                            context
                        )
                    ) {
                        // 网络不可用使用支付宝
                        if (it.payTypes.contains(MemberGoods.PAY_TYPE_TWO)) {
                            selectedPayType = MemberGoods.PAY_TYPE_TWO
                        }
                    }
                }
            }
            if (selectedPayType != MemberGoods.PAY_TYPE_TWO && selectedPayType != MemberGoods.PAY_TYPE_ONE) {
                //无默认的
                selectedPayType = MemberGoods.PAY_TYPE_ONE
            }
            if (selectedPayType == MemberGoods.PAY_TYPE_ONE) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else {
            if (a.hasPayTypeTwo()) {
                payWayOneAlipayCl?.visibility = View.VISIBLE
                payWayOneAlipayCl?.performClick()
                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.GONE
            } else if (a.hasPayTypeOne()) {
                payWayOneAlipayCl?.visibility = View.GONE
                payWayOneWechatCl?.visibility = View.VISIBLE
                payWayOneWechatCl?.performClick()
                payWayTwoLl?.visibility = View.GONE
            }
        }

    }

    /**
     * Builds the carousel. ViewPager2 keeps its RecyclerView as child 0. Padding of gz_dp_92 on
     * each side with clipToPadding off lets neighbouring pages show at the edges, and the kept
     * RecyclerView lets selection find holders by position.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                val paddingSpace = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_92)
                setPadding(paddingSpace, 0, paddingSpace, 0)
                clipToPadding = false
                viewPagerRecyclerView = this //保存ViewPager中的RecyclerView
            }
            setPageTransformer(InnerBuyViewPagerTransformerB())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The previous page's overlay is hidden and the new page's overlay is shown.
                    // findViewHolderForAdapterPosition returns null for a page that is not laid
                    // out, and then that page is left unchanged.
                    val lastPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.let { recyclerView ->
                        val lastHolder =
                            recyclerView.findViewHolderForAdapterPosition(lastPosition)
                        if (lastHolder is InnerBuyDramaHolder) {
                            lastHolder.hideCoverBg()
                        }
                        if (isInitSelected) {
                            //首次选中时延迟显示遮罩
                            recyclerView.post {
                                val curHolder =
                                    recyclerView.findViewHolderForAdapterPosition(dramaCurPosition)
                                if (curHolder is InnerBuyDramaHolder) {
                                    curHolder.showCoverBg()
                                }
                            }
                        } else {
                            val curHolder =
                                recyclerView.findViewHolderForAdapterPosition(dramaCurPosition)
                            if (curHolder is InnerBuyDramaHolder) {
                                curHolder.showCoverBg()
                            }
                        }
                    }
                    // Title, description and backdrop follow the selected item: the name view gets
                    // dramaTitle, the description view gets coverUrl, and the blurred backdrop is
                    // loaded from intro when it is not empty.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val progress = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = progress.dramaTitle ?: ""
                        dramaDescTv?.text = progress.coverUrl ?: ""
                        dramaCoverBgIv?.let { riv ->
                            progress.intro?.let { url ->
                                if (!TextUtils.isEmpty(url)) {
                                    blurHelper?.showCached(riv, url)
                                }
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Drag state feeds the auto-advance timer. Any state other than dragging
                    // clears the flag, but touchTimeMillis keeps the time of the last drag start.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    val itemCount = viewPagerAdapter?.getItemCount() ?: 0
                    // With 6 or more items, settling at an edge jumps without animation to an
                    // inner position: for 8 items, 0→4, 1→5, 6→2 and 7→3. Each of those pairs has
                    // to show the same drama for the jump to go unseen.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && itemCount >= 6) {
                        if (dramaCurPosition == 0) {
                            setCurrentItem(itemCount - 4, false)
                        } else if (dramaCurPosition == 1) {
                            setCurrentItem(itemCount - 3, false)
                        } else if (dramaCurPosition == itemCount - 2) {
                            setCurrentItem(2, false)
                        } else if (dramaCurPosition == itemCount - 1) {
                            setCurrentItem(3, false)
                        }
                    }
                }
            })
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_drama_holder, parent, false
                        )
                    )
                }

                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    // getOrNull binds null for an out-of-range position, and the holder ignores
                    // null.
                    holder.onBind(mDramaItemList.getOrNull(position))
                }
            }
            adapter = viewPagerAdapter
            // Starts at the chosen position without animation.
            setCurrentItem(dramaDefaultSelectedPosition, false) //设置到中间的item
        }
    }

    /**
     * Fills the comment list with three fixed entries. Each time string is the day before the
     * device's current date, formatted with the pattern below and followed by a suffix.
     * canScrollVertically returns false, so this list never scrolls itself.
     */
    private fun setUpUserCommentRecyclerView() {
        val yesterdayCalendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1) //减少一天  B版
        }
        val yesterdayFormat = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.getDefault())
        val yesterday = yesterdayFormat.format(yesterdayCalendar.time)
        mCommentList.clear()
        //昨天  B版
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_1,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                "$yesterday${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_2,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                "$yesterday${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_3,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                "$yesterday${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            )
        )
        userCommentRecyclerView?.apply {
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            addItemDecoration(
                RecycleViewDivider(
                    context,
                    LinearLayoutManager.VERTICAL,
                    DensityUtils.dpToPx(1f),
                    DensityUtils.dpToPx(16f),
                    DensityUtils.dpToPx(16f),
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            )
            commentAdapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup, viewType: Int
                ): InnerBuyCommentHolder {
                    return InnerBuyCommentHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_user_comment_holder, parent, false
                        )
                    )
                }

                override fun getItemCount(): Int {
                    return mCommentList.size
                }

                override fun onBindViewHolder(holder: InnerBuyCommentHolder, position: Int) {
                    holder.onBind(mCommentList[position])
                }
            }
            adapter = commentAdapter
        }
    }

    /**
     * Three-column goods grid that does not scroll itself. Each bound cell gets a click listener
     * that performs the selection.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.apply {
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_12),
                    DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_12)
                )
            )
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup, viewType: Int
                ): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_goods_holder_b, parent, false
                        )
                    )
                }

                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // Selection runs in a fixed order: highlight this cell, report its goods
                    // through goodsSelectedCallback, unhighlight the previous cell if it differs
                    // and is laid out, then remember this cell's position. The click made in code
                    // by goodsListCallback takes the same path.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true) //设置选中样式
                        goodsSelectedCallback(mGoodsList[position]) //回调
                        LogUtils.a(
                            TAG,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                        )
                        if (mGoodsSelectedPosition >= 0 && (mGoodsSelectedPosition != position)) { //取消上一个的样式
                            val lastHolder =
                                this@apply.findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                            if (lastHolder is InnerBuyGoodsHolder) {//这里有可能是空指针
                                lastHolder.setSelected(false)
                            }
                        }
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }
                    holder.onBind(mGoodsList[position])
                    if (DramaConfig.instance.isVip()) {
                        if (position == 0) {
                            holder.expireTimeCallback = { time ->
                                stayDialog?.setExpireTime(time)
                            }
                        }
                    }
                    // Each cell forwards its countdown text to dramaInnerPlayStayDialog, if that
                    // dialog exists.
                    holder.expireTimeCallback = { time ->
                        dramaInnerPlayStayDialog?.setExpireTime(time)
                    }
                }

                // Countdowns run only while a cell is attached to the window: attaching starts
                // one, and detaching stops it.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }
            adapter = goodsAdapter
        }
    }

    /**
     * Always returns true, so the host never handles back itself. An open dramaCustomer1Dialog
     * gets the first chance, and the press ends there if its dismiss returns true. Next, as with
     * the back arrow, the retention dialog is offered once; otherwise the page closes as unpaid.
     */
    override fun onBackPressed(): Boolean {
        dramaCustomer1Dialog?.let {
            if (it.dismiss()) {
                return true
            }
        }
        if (DramaConfig.instance.isVip() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(false)
        return true
    }

    /**
     * Tracks a skip event, then passes this fragment and the paid flag to the host callback from
     * the base class, if it is set. The parameter shadows the field of the same name.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) { //页面关闭
        EventTracker3.trackSkipped(activityPageEntry)
        mInnerBuyCallback?.onResult(this@DramaInnerBuyFragmentB, isPaySuccess)
    }

    //显示留存弹窗
    private fun showStayDialog() {
        // Built once. The goods for its price and pay button are chosen at that moment, the first
        // with memberType 1 or else the first goods, and kept. If the goods list was still empty
        // then, no price is set and the pay button does nothing. Paying uses PAY_TYPE_TWO with
        // that goods, not selectedGoodsConfig; leaving closes the page as unpaid; closing only
        // tracks.
        if (stayDialog == null) {
            activity?.let {
                stayDialog = DramaInnerBuyStayDialog(it)
                val originalMemberGoods:MemberGoods?=mGoodsList?.let {
                    mGoodsList.find { item ->
                        item.memberType == 1
                    }
                }
                val innerBuyGoodsBean:MemberGoods?=originalMemberGoods ?: if (mGoodsList.isNotEmpty()) mGoodsList[0] else null
                innerBuyGoodsBean?.let { bean ->
                    stayDialog?.setOpenNowPrice(if (!TextUtils.isEmpty(bean.firstPrice)) bean.firstPrice else bean.unitPrice ?: "")
                }
                stayDialog?.onPayCallback = Runnable {
                    EventTracker3.trackWithTwoValues(
                        activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    innerBuyGoodsBean?.let { bean ->
                        onConfirmClick(MemberGoods.PAY_TYPE_TWO, bean)
                    }
                }
                stayDialog?.onLeaveCallback = Runnable {
                    EventTracker3.trackWithTwoValues(
                        activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    onCloseCallback(false)
                }
                stayDialog?.onCloseCallback = Runnable {
                    EventTracker3.trackWithTwoValues(
                        activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                stayDialog?.onShowCallback = Runnable {
                    EventTracker3.trackWithValue(
                        activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }
        stayDialog?.show()
    }

    /**
     * Releases what this fragment started: the blur cache, the button pulse, the carousel timer
     * and the pay dot loop. It also dismisses and drops the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clear()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    /**
     * An inner class, so it can use the fragment's blurHelper. A page shows a blurred cover loaded
     * from intro, the heat count and an overlay that page selection toggles. A null item leaves
     * the previous content in place.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playCountTv by lazy { itemView.findViewById<TextView>(R.id.play_count_tv) }
        private val coverRiv by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }
        private val coverBgV by lazy { itemView.findViewById<View>(R.id.cover_bg_v) }

        fun onBind(b: DramaProgress?) {
            b?.let {
                it.intro?.takeIf { it -> !TextUtils.isEmpty(it) }?.let { url ->
                    coverRiv?.let { iv ->
                        blurHelper?.loadBlurred(itemView.context, iv, url)
                    }
                }
                playCountTv?.text = NumberUtils.formatCount(it.heatNum)
            }
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    /**
     * Binds one fixed comment entry. As a nested class, it needs nothing from the fragment.
     */
    class InnerBuyCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val userHeadIv by lazy { itemView.findViewById<ImageView>(R.id.user_head_iv) }
        private val userNameTv by lazy { itemView.findViewById<TextView>(R.id.user_name_tv) }
        private val userCommentTv by lazy { itemView.findViewById<TextView>(R.id.user_comment_tv) }
        private val timeTv by lazy { itemView.findViewById<TextView>(R.id.time_tv) }

        fun onBind(bean: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(bean.headResId)
            userNameTv?.text = bean.name
            userCommentTv?.text = bean.comment
            timeTv?.text = bean.time
        }
    }

    /**
     * Goods cell with a countdown. timberDisposable holds the running per-second timer, mBean the
     * bound goods, and expireTimeCallback receives each countdown text.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var timberDisposable: Disposable? = null
        private val goodsTagTv by lazy { itemView.findViewById<TextView>(R.id.goods_tag_tv) }
        private val itemBgCl by lazy { itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl) }
        private val goodsNameTv by lazy { itemView.findViewById<TextView>(R.id.goods_name_tv) }
        private val goodsPriceTv by lazy { itemView.findViewById<TextView>(R.id.goods_price_tv) }
        private val goodsOriginPriceTv by lazy { itemView.findViewById<TextView>(R.id.goods_origin_price_tv) }
        /**
         * The colours are parsed once per holder; setSelected switches the original-price text
         * between them.
         */
        private val originPriceSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private var mBean: MemberGoods? = null
        var expireTimeCallback: ((String) -> Unit)? = null

        fun onBind(b: MemberGoods) {
            mBean = b
            // The tag shows the hot icon only when icon equals this fixed string, and it is hidden
            // when tips is empty. The name prefers showCommodityName, the price prefers
            // firstPrice, and the price is painted with a gradient between two fixed colours.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == b.icon) {
                val hotDrawable = itemView.context.getDrawable(R.drawable.drama_inner_buy_hot)
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(hotDrawable, null, null, null)
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(b.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = b.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            goodsNameTv?.text = if (!TextUtils.isEmpty(b.showCommodityName)) b.showCommodityName else b.commodityName
            goodsPriceTv?.text = if (!TextUtils.isEmpty(b.firstPrice)) b.firstPrice else b.unitPrice ?: ""
            TextViewUtils.applyGradient(goodsPriceTv,StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        fun onViewAttachedToWindow() {
            // isVip() decides which countdown runs: the shared expiry stored in LocalPrefs, or the
            // goods' own expireTime.
            if (DramaConfig.instance.isVip()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        private fun checkExpireTimber2() {
            // For memberType 1, the expiry comes from LocalPrefs. With 600,000 ms (10 minutes) or
            // less left, including an expiry already past, it is refreshed and read again before
            // counting down, so with 5 minutes left the stored time is renewed. Other goods show
            // no countdown: the original price struck through, or a fixed text without strike when
            // there is no original price.
            if (mBean?.memberType == 1) {
                var expireTime = LocalPrefs.instance.getExpireTime()
                if (expireTime - System.currentTimeMillis() <= 10 * 60 * 1000L) { //剩余时间少于十分钟就刷新
                    LogUtils.a(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    LocalPrefs.instance.refreshExpireTime()
                    expireTime = LocalPrefs.instance.getExpireTime()
                }
                startTimber(expireTime)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.let {
                        // Assigning 0 clears every paint flag, not only the strike-through set in
                        // the other branch.
                        it.paint.flags = 0
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
                        it.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${mBean?.originalPrice}"
                    }
                }
            }
        }

        private fun checkExpireTimber() {
            // A missing expireTime counts as 0, which means already expired. Expired goods show
            // the original price as in checkExpireTimber2; others count down to expireTime.
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = 0
                        it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.let {
                        it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
                        it.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${mBean?.originalPrice}"
                    }
                }
            } else {
                startTimber(mBean?.expireTime ?: 0)
            }
        }

        private fun startTimber(expireTime: Long) {
            // The first tick comes one second after starting, then one every second on the main
            // thread. For example, 3,723,000 ms left gives hours 1, minutes 2, seconds 3, shown as
            // "01:02:03". Whole days are subtracted from hours and not shown, so 90,061,000 ms (1
            // day, 1 h, 1 m, 1 s) reads "01:01:01".
            timberDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val leftMills = expireTime - System.currentTimeMillis()
                    if (leftMills > 0L) {
                        val days = leftMills / (24 * 60 * 60 * 1000)
                        val hours = leftMills / (60 * 60 * 1000) - days * 24
                        val minutes =
                            leftMills / (60 * 1000) - days * 24 * 60 - hours * 60
                        val seconds =
                            leftMills / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60
                        val time = StringBuilder().append((if (hours < 10) "0$hours" else "$hours"))
                            .append(":").append((if (minutes < 10) "0$minutes" else "$minutes"))
                            .append(":").append((if (seconds < 10) "0$seconds" else "$seconds"))
                            .toString()
                        goodsOriginPriceTv?.let {
                            it.paint.flags = 0
                            it.text = time
                        }
                        // The text reaches expireTimeCallback only when isVip() or isRegionValid()
                        // holds.
                        if (DramaConfig.instance.isVip()) { //B版新用户UI
                            expireTimeCallback?.invoke(time)
                        } else if (DramaConfig.instance.isRegionValid()) {
                            expireTimeCallback?.invoke(time)
                        }
                    } else {
                        // On expiry the cell shows a fixed text, passes a fixed text to the
                        // callback under the same condition, and disposes its own timer. No
                        // further ticks follow until the cell is attached again.
                        goodsOriginPriceTv?.let {
                            it.paint.flags = 0
                            it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        if (DramaConfig.instance.isVip()) { //B版新用户UI
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        } else if (DramaConfig.instance.isRegionValid()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        timberDisposable?.dispose()
                    }
                }
        }

        private fun stopTimber() {
            // Disposing stops the ticks, and nothing happens when no timer has been started.
            timberDisposable?.dispose()
        }

        /**
         * Selected and unselected cells differ in background and original-price colour. onBind
         * does not touch this state; only clicks change it.
         */
        fun setSelected(b: Boolean) {
            //设置选择
            if (b) {//选中
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {//未选中
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }
}
