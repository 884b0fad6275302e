/*
 * Implements ARouter's ISyringe to copy route extras from the launching intent into a
 * DramaPlayActivity's fields. Each lookup passes the field's current value as the default, so a
 * missing extra leaves that field unchanged.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

class `DramaPlayActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a DramaPlayActivity; any other type throws ClassCastException at this
        // cast.
        val substitute = target as DramaPlayActivity
        // When getExtras() returns null, the safe call yields null and the elvis keeps the
        // existing dramaId. When the bundle exists but lacks the key, getString returns the
        // supplied default.
        substitute.dramaId = substitute.getIntent().getExtras()?.getString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            substitute.dramaId
        ) ?: substitute.dramaId
        substitute.moduleName =
            substitute.getIntent().getExtras()?.getString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                substitute.moduleName
            ) ?: substitute.moduleName
        // getIntExtra takes the default directly and never returns null, so moduleOrder and
        // dramaSourceType need no elvis fallback.
        substitute.moduleOrder =
            substitute.getIntent().getIntExtra(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                substitute.moduleOrder
            )
        substitute.searchKeywords =
            substitute.getIntent().getExtras()?.getString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                substitute.searchKeywords
            ) ?: substitute.searchKeywords
        substitute.continueEntrance =
            substitute.getIntent().getExtras()?.getString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                substitute.continueEntrance
            ) ?: substitute.continueEntrance
        substitute.dramaSourceType =
            substitute.getIntent().getIntExtra(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                substitute.dramaSourceType
            )
    }
}
