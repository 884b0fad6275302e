/*
 * Builds the drama module's page and request URLs once, when the object is first accessed, and
 * opens them through ARouter routes. Page URLs take their host from selectHost, which picks the
 * primary or secondary host based on RequestUtils. Request URLs take their host from
 * RequestUtils.getHost for the current debug flag. Both choices stay fixed for the life of the
 * process after initialization. The open* methods put a built URL and boolean flags into a route,
 * while openEntry and resolveUrl first ask DramaDataCenter for user state and choose the URL
 * inside its callback.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.net.RequestUtils
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.web.DramaWindowHolder
import com.syvetor.vipgift.StringDecoder
import unnamed.ConfigKeys3

/**
 * 短剧模块 URL 配置
 */
object DramaUrls {

    // 主备宿主
    val HOST_PRIMARY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Both hosts must stay declared above the URL properties, because object properties initialize
     * in source order and selectHost would read uninitialized hosts if they were moved below
     * baseUrl.
     */
    val HOST_SECONDARY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /** 根据网络环境选择对应宿主 */
    private fun selectHost(): String =
        if (RequestUtils.useSecondaryHost()) HOST_SECONDARY else HOST_PRIMARY

    // ─────────────────────────────────────────────────────────────────
    // 基础 URL（宿主 + 路径）
    // ─────────────────────────────────────────────────────────────────

    val baseUrl: String = selectHost() + StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )

    /**
     * selectHost runs separately for each property but only during initialization, so a later
     * change in RequestUtils.useSecondaryHost does not affect baseUrl, vipPageUrl or
     * memberPageUrl.
     */
    val vipPageUrl: String = selectHost() + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) + ConfigKeys3.URL_SUFFIX

    /**
     * The suffix is appended here once, and openMemberPage later adds a separator and the
     * component parameter value on top of it.
     */
    val memberPageUrl: String = selectHost() + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) + ConfigKeys3.URL_SUFFIX

    // ─────────────────────────────────────────────────────────────────
    // 请求域名 + 路径
    // ─────────────────────────────────────────────────────────────────

    val serviceUrl: String = RequestUtils.getHost(DebugUtils.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * Like serviceUrl, this is fixed at initialization with the host that getHost returned for the
     * debug flag at that time.
     */
    val privacyUrl: String = RequestUtils.getHost(DebugUtils.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    val helpUrl: String = RequestUtils.getHost(DebugUtils.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    val feedbackUrl: String = RequestUtils.getHost(DebugUtils.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    val downloadUrl: String = RequestUtils.getHost(DebugUtils.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    val shareUrl: String = RequestUtils.getHost(DebugUtils.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    val detailBaseUrl: String = RequestUtils.getHost(DebugUtils.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    val webBaseUrl: String = RequestUtils.getHost(DebugUtils.isDebug()) + StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /** 生成 H5 地址：webBaseUrl + 分隔参数 + path */
    fun buildWebUrl(path: String): String =
        "$webBaseUrl${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$path"

    /** 生成默认 URL：baseUrl + 参数 + 组件提供的参数值 */
    fun buildDefaultUrl(): String =
        "$baseUrl${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ConfigKeys3.URL_SUFFIX}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ComponentProvider.getInstance().getService().getParamValue()}"

    // ─────────────────────────────────────────────────────────────────
    // 地址解析
    // ─────────────────────────────────────────────────────────────────

    /**
     * 异步检查后返回对应 URL
     * @param callback true → privacyUrl，false → serviceUrl
     */
    fun resolveUrl(callback: (String) -> Unit) {
        // The callback is called from inside checkWithdrawable's callback, so callers should not
        // rely on it having run by the time resolveUrl returns.
        DramaDataCenter.lazyInstance.checkWithdrawable { withdrawable ->
            callback(if (withdrawable) privacyUrl else serviceUrl)
        }
    }

    // ─────────────────────────────────────────────────────────────────
    // WebView 页面跳转
    // ─────────────────────────────────────────────────────────────────

    /**
     * 获取 sessionKey：命中主标记时打开 shareUrl 的 WebView，命中次要标记时交给窗口处理，为空时打开 downloadUrl
     */
    fun openEntry(activity: Activity?) {
        // All routing happens inside the requestUserMode callback, and a non-null key that matches
        // neither tag opens nothing.
        DramaDataCenter.lazyInstance.requestUserMode { sessionKey ->
            if (sessionKey != null) {
                // The primary tag is tested first, so a key that carries both tags opens shareUrl
                // and never reaches the window.
                if (DramaDataCenter.lazyInstance.hasPrimaryTag(sessionKey)) {
                    ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), shareUrl)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                        .navigation()
                } else if (DramaDataCenter.lazyInstance.hasSecondaryTag(sessionKey)) {
                    // With a null activity, the secondary-tag case does nothing.
                    activity?.let { DramaWindowHolder.windowLazy.show(it) }
                }
            } else {
                // This uses the same route shape and flag value as the primary-tag branch, but
                // with downloadUrl.
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), downloadUrl)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            }
        }
    }

    /**
     * 打开详情 WebView
     * @param dramaId 非空时拼接到 detailBaseUrl 后
     */
    fun openDetail(dramaId: String) {
        // TextUtils.isEmpty only rejects empty text: dramaId "42" gives detailBaseUrl plus
        // separator plus "42", "" gives detailBaseUrl alone, and a blank " " is still appended.
        val url = if (!TextUtils.isEmpty(dramaId)) {
            "$detailBaseUrl${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$dramaId"
        } else detailBaseUrl
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    /** 打开 VIP 页面，拼接组件提供的参数值 */
    fun openVipPage() {
        // getParamValue is fetched on every call, while the host inside vipPageUrl was fixed at
        // initialization.
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                "$vipPageUrl${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ComponentProvider.getInstance().getService().getParamValue()}"
            )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    /** 打开会员页面，拼接组件提供的参数值 */
    fun openMemberPage() {
        // This has the same structure as openVipPage (a URL plus one false and one true flag) but
        // is built on memberPageUrl.
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                "$memberPageUrl${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ComponentProvider.getInstance().getService().getParamValue()}"
            )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }
}
