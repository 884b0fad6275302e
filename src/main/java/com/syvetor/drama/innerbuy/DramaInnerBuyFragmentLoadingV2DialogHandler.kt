/*
 * Each invocation creates a new Handler bound to the main thread's Looper.
 */
package com.syvetor.drama.innerbuy

import android.os.Handler
import android.os.Looper

internal object DramaInnerBuyFragmentLoadingV2DialogHandler : () -> Handler {
	override fun invoke(): Handler {
		return Handler(Looper.getMainLooper())
	}
}
