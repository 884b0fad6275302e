/*
 * Ignores its boolean and posts DramaDataCenter's currentCount and targetCount to callback on the
 * UI thread.
 */
package com.syvetor.drama.datacenter

import unnamed.ThreadUtils2

class RetryPageDispatcher(
    private val callback: (Int, Int) -> Unit,
    private val self: DramaDataCenter
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Both counts are read when the posted block runs, not when invoke is called.
        ThreadUtils2.runOnUiThread { callback.invoke(self.currentCount, self.targetCount) }
    }
}
