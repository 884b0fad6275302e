/*
 * Supplies, each time it is invoked, a new Handler bound to the main thread's Looper.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

object BalanceNumHandlerInit : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
