/*
 * Routes requests for four kinds of third-party content (content list, channel pages, quiz widget
 * and short dramas) to dedicated loaders, and holds back the drama-SDK-backed ones until the SDK
 * has started. Each gated public method passes its work and a fallback to ensureSdk; the fallback
 * reposts the same call on the UI thread after 200 ms, so a request made too early keeps retrying
 * until sdkReady is true. Startup has two stages: the shared sdkProvider starts first, then
 * initSdk initializes DPSdk and onSdkStarted records the result. The Ks methods and the lifecycle
 * hooks skip this gate and call ksLoader directly.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.DpProvider
import com.syvetor.basis.componentprovider.thridggsdk.DramaWidget
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsPageListener
import com.syvetor.basis.utils.AppConfig
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.LogUtils
import com.lanrovex.loader.DramaLoader
import com.lanrovex.loader.ContentLoader
import com.lanrovex.loader.KsDramaLoader
import com.lanrovex.loader.QuizLoader
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform
import unnamed.AdRenderer
import unnamed.AnalyticsListener
import unnamed.Drama
import unnamed.NamedValue
import unnamed.SdkLifecycleCallbacks
import unnamed.ThreadUtils2

/**
 * 内容中心
 *
 * 管理4类内容：
 * 1. 内容列表
 * 2. 专区内容
 * 3. 答题内容
 * 4. 短剧内容（穿山甲 + 快手）
 */
class ContentCenter private constructor() : IThirdGGSdkService.DramaService, IThirdGGSdkService.DramaKsService,
    IThirdGGSdkService.DrawWidgetService, DpProvider {

    // ========== SDK状态管理 ==========
    private var sdkReady: Boolean = false
    /**
     * sdkStarting blocks a second initSdk while a start is in flight. It is set before DPSdk.init
     * and cleared in onSdkStarted or on an exception, so a caller arriving in between gets its
     * failure callback at once and, through the load methods, retries 200 ms later.
     */
    private var sdkStarting: Boolean = false
    /**
     * Stays true until an initSdk attempt gets past DPSdk.start, so SdkLifecycleCallbacks is
     * registered once even when startup is retried.
     */
    private var firstRegister: Boolean = true

    // ========== 各类内容加载器 ==========
    private val contentLoader = ContentLoader()
    /**
     * The loaders live as long as the singleton. The first three are reached only after ensureSdk
     * succeeds; ksLoader is called without that check.
     */
    private val quizLoader = QuizLoader()
    private val dramaLoader = DramaLoader()
    private val ksLoader = KsDramaLoader()

    companion object {
        // SYNCHRONIZED lazy makes concurrent first calls to getInstance build a single
        // ContentCenter. The private constructor leaves this as the only way to get one.
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ContentCenter() }
        fun getInstance() = instanceHolder.value
    }

    /**
     * 初始化SDK
     */
    fun initialize(context: Context) {
        // Only starts the shared provider, and DPSdk setup runs in its completion lambda with no
        // callbacks. Callers of initialize therefore see readiness only later, through sdkReady.
        ComponentProvider.getInstance().sdkProvider.startSdk(context) {
            initSdk(context)
        }
    }

    /**
     * The callbacks default to null because initialize passes none. ensureSdk passes its block as
     * onSuccess and its retry as onFailure.
     */
    private fun initSdk(
        context: Context,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        // Example: a second load arrives while a start is in flight, so it takes this branch and
        // its onFailure schedules a retry, by which time sdkReady may be true.
        if (sdkStarting) {
            onFailure?.invoke()
            return
        }

        try {
            sdkStarting = true
            val builder = DPSdkConfig.Builder()
                .debug(DebugUtils.isDebug())
                .debug(true)

            LogUtils.log("示例_第三方SDK", "开始执行穿山甲赋能初始化")

            // Default config file. It is replaced only when the app config flag is on and switch
            // "0" is off; with the flag on and switch "0" enabled, this default stays.
            var configJson = "dp_sdk_setting_0.json"

            if (AppConfig.getInstance().isDpSdkConfigEnabled && !ComponentProvider.getInstance().switchProvider.isEnabled("0")) {
                configJson = "dp_sdk_setting.json"
            }

            LogUtils.log("示例_第三方SDK", "configJson：$configJson")

            DPSdk.init(context.applicationContext, configJson, builder.build())
            // The outcome arrives later in this callback, and sdkStarting stays true until
            // onSdkStarted runs.
            DPSdk.start { success, msg ->
                onSdkStarted(onSuccess, onFailure, success, msg)
            }

            // Placed after init and start, so a throw from either skips registration and leaves
            // firstRegister true for the next attempt.
            if (firstRegister) {
                firstRegister = false
                AppContextHolder.getInstance().registerActivityLifecycleCallbacks(SdkLifecycleCallbacks())
            }
        } catch (e: Exception) {
            LogUtils.log("示例_第三方SDK", "穿山甲赋能初始化失败：${e.message}")
            // Clearing the flag lets a later call try again. The failure callback lets a waiting
            // load schedule its retry.
            sdkStarting = false
            onFailure?.invoke()
        }
    }

    private fun onSdkStarted(
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?,
        isSuccess: Boolean,
        msg: String
    ) {
        // sdkReady follows the latest start outcome. A failure leaves it false, so the next
        // ensureSdk goes through initSdk again.
        sdkReady = isSuccess
        LogUtils.log("示例_第三方SDK", msg)

        if (sdkReady) {
            LogUtils.log("示例_第三方SDK", "穿山甲赋能初始化成功")
            onSuccess?.invoke()
        } else {
            LogUtils.log("示例_第三方SDK", "穿山甲赋能初始化失败")
            onFailure?.invoke()
        }

        // Cleared last, after the callbacks, so an initSdk call made from inside onSuccess or
        // onFailure would still see a start in progress.
        sdkStarting = false
    }

    /**
     * Three cases. If the SDK is ready, block runs now. If the provider is ready but DPSdk is not,
     * block runs on a successful start, otherwise onPending runs. If neither is ready, the
     * provider is started and onPending runs immediately.
     */
    private fun ensureSdk(context: Context, block: () -> Unit, onPending: () -> Unit) {
        if (sdkReady) {
            block()
            return
        }

        if (ComponentProvider.getInstance().sdkProvider.isReady()) {
            initSdk(context, block, onPending)
            return
        }

        // initialize chains into initSdk once the provider starts. Reporting pending right away
        // lets the caller poll instead of waiting on that chain.
        initialize(context)
        onPending()
    }

    // ==================== 内容列表（穿山甲） ====================
    fun loadContentFragment(
        context: Context,
        contentConfig: ContentConfig,
        callBack: (Fragment) -> Unit
    ) {
        // Overwrites fields on the caller's ContentConfig before waiting on the SDK, and each
        // retry sets the same values again. Apart from the loader method, style "2" here versus
        // "1" in loadChannelFragment is the only difference between the two.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = "1"
        contentConfig.style = "2"
        ensureSdk(context, {
            callBack.invoke(contentLoader.createContentFragment(contentConfig))
        }, {
            // The retry re-enters the whole method, so every attempt goes through ensureSdk again.
            // There is no attempt limit; it polls every 200 ms until the SDK is ready.
            ThreadUtils2.postDelayedOnUiThread({
                loadContentFragment(context, contentConfig, callBack)
            }, 200)
        })
    }

    // ==================== 专区内容（穿山甲） ====================
    fun loadChannelFragment(
        context: Context,
        channelCategory: String,
        contentConfig: ContentConfig,
        callBack: (Fragment) -> Unit
    ) {
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = "1"
        contentConfig.style = "1"
        ensureSdk(context, {
            callBack.invoke(contentLoader.createChannelFragment(channelCategory, contentConfig))
        }, {
            ThreadUtils2.postDelayedOnUiThread({
                loadChannelFragment(context, channelCategory, contentConfig, callBack)
            }, 200)
        })
    }

    /** The news page of one channel, for the news tabs: the channel's page above. */
    override fun createDpFragment(context: Context?, channel: String?, value: NamedValue, callback: (Fragment) -> Unit) {
        // A null context returns without calling callback. A null channel becomes an empty
        // category, and each call gets a fresh ContentConfig for loadChannelFragment to fill.
        context ?: return
        loadChannelFragment(context, channel.orEmpty(), ContentConfig(), callback)
    }

    // ==================== 答题（穿山甲） ====================
    override fun loadDrawWidget(
        context: Context,
        enableRefresh: Boolean,
        progressBarStyle: Int,
        quizDrawWidgetHandler: AdRenderer,
        callBack: (Fragment, AdRenderer.AdListener) -> Unit
    ) {
        ensureSdk(context, {
            val quizWidget = quizLoader.createQuizWidget(enableRefresh, progressBarStyle, quizDrawWidgetHandler)
            // Forwards each of the four ad events to the quiz widget, so the caller can report ad
            // state without holding the widget itself.
            val gzdpQuiz = object : AdRenderer.AdListener {
                override fun onShow() {
                    quizWidget.onShow()
                }

                override fun onAdClick() {
                    quizWidget.onAdClick()
                }

                override fun onAdClose() {
                    quizWidget.onAdClose()
                }

                override fun onAdFail() {
                    quizWidget.onAdFail()
                }
            }
            val emptyFragment = Fragment()
            // When the widget has no fragment, a blank Fragment is passed, so callBack always
            // receives a non-null one.
            val quizFragment: Fragment = quizWidget.fragment ?: emptyFragment
            callBack.invoke(quizFragment, gzdpQuiz)
        }, {
            ThreadUtils2.postDelayedOnUiThread({
                loadDrawWidget(
                    context,
                    enableRefresh,
                    progressBarStyle,
                    quizDrawWidgetHandler,
                    callBack
                )
            }, 200)
        })
    }

    // ==================== 短剧（穿山甲） ====================
    fun loadDramaPage(
        context: Context,
        page: Int,
        count: Int,
        callBack: (List<Drama>) -> Unit
    ) {
        ensureSdk(context, {
            // Paged request, unlike loadDramaList, which asks the loader for all dramas without
            // page or count.
            dramaLoader.requestAllDramas(page, count, callBack)
        }, {
            ThreadUtils2.postDelayedOnUiThread({
                loadDramaPage(context, page, count, callBack)
            }, 200)
        })
    }

    override fun loadDramaList(
        context: Context,
        callBack: (List<Drama>) -> Unit
    ) {
        ensureSdk(context, {
            dramaLoader.requestAllDramas(callBack)
        }, {
            ThreadUtils2.postDelayedOnUiThread({
                loadDramaList(context, callBack)
            }, 200)
        })
    }

    fun loadDrama(
        context: Context,
        dramaId: Long,
        callBack: (Drama?) -> Unit
    ) {
        ensureSdk(context, {
            // The callback takes a nullable Drama, leaving the not-found case to dramaLoader and
            // the caller.
            dramaLoader.requestDramaById(dramaId, callBack)
        }, {
            ThreadUtils2.postDelayedOnUiThread({
                loadDrama(context, dramaId, callBack)
            }, 200)
        })
    }

    override fun loadDramas(
        context: Context,
        dramaIds: List<Long>,
        callBack: (List<Drama>) -> Unit
    ) {
        ensureSdk(context, {
            dramaLoader.requestDramas(dramaIds, callBack)
        }, {
            ThreadUtils2.postDelayedOnUiThread({
                loadDramas(context, dramaIds, callBack)
            }, 200)
        })
    }

    override fun createDramaWidget(
        context: Context,
        gzdpDrama: Drama,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        closeOnClickListener: View.OnClickListener?,
        igzdpDramaListener: AnalyticsListener,
        callBack: (DramaWidget) -> Unit
    ) {
        ensureSdk(context, {
            // Building the widget waits for the SDK like the other drama calls; the listeners go
            // straight to dramaLoader.
            val dramaWidget: DramaWidget = dramaLoader.createDramaDetail(
                gzdpDrama,
                bottomOffset,
                scriptTipsTopMargin,
                closeOnClickListener,
                igzdpDramaListener
            )
            callBack.invoke(dramaWidget)
        }, {
            ThreadUtils2.postDelayedOnUiThread({
                createDramaWidget(
                    context,
                    gzdpDrama,
                    bottomOffset,
                    scriptTipsTopMargin,
                    closeOnClickListener,
                    igzdpDramaListener,
                    callBack
                )
            }, 200)
        })
    }

    // ==================== 短剧（快手） ====================
    override fun createKsContentPage(
        context: Context?,
        tubeId: Long,
        page: Int,
        count: Int,
        tubeChannelClickListener: GZKsContentPage.TubeChannelClickListener
    ): GZKsContentPage.Page {
        // The Ks methods have no ensureSdk gate or retry. They return or request straight from
        // ksLoader, so they work whatever sdkReady says.
        return ksLoader.loadChannelPage(context, tubeId, page, count, tubeChannelClickListener)
    }

    override fun createContentPage(
        pageListener: KsPageListener?,
        pageCallback: GZKsContentPage.PageListener?,
        videoCallback: GZKsContentPage.VideoListener?,
        listener: GZKsContentPage.InteractListener?,
    ): GZKsContentPage.Page {
        return ksLoader.loadContentPage(pageListener, pageCallback, videoCallback, listener)
    }

    fun loadKsDramaPage(
        context: Context,
        tubeId: Long,
        page: Int,
        count: Int,
        callBack: ((List<KsPageListener>) -> Unit)?
    ) {
        // The nullable callback is handed to ksLoader unchanged.
        ksLoader.requestDramaPage(context, tubeId, page, count, callBack)
    }

    fun loadKsChannelDramas(
        context: Context,
        tubeId: Long,
        callBack: ((List<KsPageListener>) -> Unit)?
    ) {
        ksLoader.requestAllDramas(context, tubeId, callBack)
    }

    fun loadKsDrama(
        context: Context,
        tubeId: Long,
        dramaId: Long,
        callBack: ((KsPageListener?) -> Unit)?
    ) {
        ksLoader.requestDramaById(context, tubeId, dramaId, callBack)
    }

    fun loadKsDramasByIds(
        context: Context,
        tubeId: Long,
        dramaIds: List<Long>,
        callBack: ((List<KsPageListener>) -> Unit)?
    ) {
        ksLoader.requestDramasByIds(context, tubeId, dramaIds, callBack)
    }

    fun createKsPage(
        context: Context,
        tubeId: Long,
        pageListener: KsPageListener?,
        pageCallback: GZKsContentPage.PageListener?,
        videoCallback: GZKsContentPage.VideoListener?,
        listener: GZKsContentPage.InteractListener?,
    ): GZKsContentPage.Page {
        return ksLoader.loadDramaContentPage(context, tubeId, pageListener, pageCallback, videoCallback, listener)
    }

    // ==================== 生命周期管理 ====================
    override fun destroy() {
        // This only clears ksLoader listeners.
        ksLoader.clearListeners()
    }

    override fun resume() {
        // resume and pause act only on ksLoader's player. Content served through DPSdk is not
        // touched here.
        ksLoader.resumePlayer()
    }

    override fun pause() {
        ksLoader.pausePlayer()
    }
}
