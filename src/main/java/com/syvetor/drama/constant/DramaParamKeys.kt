package com.syvetor.drama.constant

import com.syvetor.vipgift.StringDecoder

/**
 * 短剧模块参数 Key 常量
 */
object DramaParamKeys {

    /** 路由参数 Key */
    @JvmField
    val PARAM_ROUTE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /** URL 参数 Key */
    @JvmField
    val PARAM_URL = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /** 标题参数 Key */
    @JvmField
    val PARAM_TITLE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
