/*
 * Resumes the ad preloader only when the source string is non-null and the primary callback
 * reports it as a primary tag.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter

object ResumeScanRedPacketCallback : (String?) -> Unit {

    override fun invoke(from: String?) {
        if (from != null && DramaDataCenter.getPrimaryCallback().hasPrimaryTag(from)) {
            AdPreloader.instance.resume()
        }
    }
}
