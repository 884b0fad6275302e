/*
 * Fills KSDramaPlayFragment's moduleName, moduleOrder, searchKeywords and continueEntrance from
 * its arguments Bundle, using each field's current value as the default when its key is absent.
 * Each key comes from StringDecoder.decode. inject requires a KSDramaPlayFragment with non-null
 * arguments; otherwise the cast or the !! throws.
 */
package com.syvetor.drama.play.ks

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

class `KSDramaPlayFragment$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: KSDramaPlayFragment = target as KSDramaPlayFragment
        // getString returns the given default when the key is missing or maps to null.
        substitute.moduleName = substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.moduleName)
        substitute.moduleOrder = substitute.arguments!!.getInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.moduleOrder)
        substitute.searchKeywords = substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.searchKeywords)
        substitute.continueEntrance = substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.continueEntrance)
    }

}
