/*
 * When ARouter injects DramaInnerBuyFragmentB, this copies one string from its arguments Bundle
 * into activityPageEntry and keeps the current value if the key is absent.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

// ARouter looks this class up by name, so the name must not change
class `DramaInnerBuyFragment$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null
		override fun inject(target: Any) {
			serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
			with(target as DramaInnerBuyFragmentB) {
				// arguments!! throws NullPointerException if the fragment was created without an
				// arguments Bundle.
				activityPageEntry = arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry)
			}
		}
}
