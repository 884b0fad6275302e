/*
 * On the UI thread, hands the callback the first progress in the list, or null when the list is
 * null or empty.
 */
package com.syvetor.drama.datacenter

import unnamed.ThreadUtils2

internal class FirstProgressCallback(
    private val successCallback: (DramaProgress?) -> Unit
) : (List<DramaProgress>?) -> Unit {

    override fun invoke(p1: List<DramaProgress>?) {
        ThreadUtils2.runOnUiThread {
            if (p1.isNullOrEmpty()) {
                successCallback.invoke(null)
            } else {
                successCallback.invoke(p1[0])
            }
        }
    }
}
