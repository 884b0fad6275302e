/*
 * Pauses AdPreloader only when the privilege string is non-null and carries the primary tag;
 * otherwise it does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter

internal object PauseScanRedPackedCallback : (String?) -> Unit {

    override fun invoke(privilegeList: String?) {
        if (privilegeList != null && DramaDataCenter.instance.hasPrimaryTag(privilegeList))
            AdPreloader.instance.pause()
    }

}
