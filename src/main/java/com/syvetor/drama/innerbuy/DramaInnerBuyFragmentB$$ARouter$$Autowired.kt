/*
 * Implements ARouter's ISyringe for DramaInnerBuyFragmentB. inject fetches the
 * SerializationService, casts the target, and copies two values from the fragment's arguments
 * bundle. Each read uses the field's current value as the default, so a missing key leaves that
 * field as it was.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

class `DramaInnerBuyFragmentB$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any other target type. The arguments!! reads below throw
        // if the fragment has no bundle.
        val substitute = target as DramaInnerBuyFragmentB
        // Field autowired
        substitute.activityPageEntry = substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.activityPageEntry)
        substitute.isNewUser = substitute.arguments!!.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.isNewUser)
    }
}
