/*
 * Forwards an expire-time string to the fragment's stayDialog, and does nothing while stayDialog
 * is null.
 */
package com.syvetor.drama.innerbuy

internal class DramaInnerBuyFragmentExpireTimeUpdater(private val thiz: DramaInnerBuyFragmentB) : (String) -> Unit {
	override fun invoke(expireTime: String) {
		with(thiz) {
			stayDialog?.setExpireTime(expireTime)
		}
	}
}
