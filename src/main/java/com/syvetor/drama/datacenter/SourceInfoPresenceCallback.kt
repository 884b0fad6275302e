/*
 * Ignores the incoming flag and reports whether the data center currently holds source info.
 */
package com.syvetor.drama.datacenter

internal class SourceInfoPresenceCallback(
    val callback: (Boolean) -> Unit,
    val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        callback.invoke(dataCenter.getSourceInfo() != null)
    }
}
