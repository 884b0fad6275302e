package com.syvetor.drama.innerbuy

internal class DramaInnerBuyFragmentExpireTimeUpdater(private val thiz: DramaInnerBuyFragment) : (String) -> Unit {
	override fun invoke(expireTime: String) {
		with(thiz) {
			stayDialog?.setExpireTime(expireTime)
		}
	}
}
