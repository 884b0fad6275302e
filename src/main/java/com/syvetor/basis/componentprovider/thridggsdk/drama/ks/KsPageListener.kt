/*
 * Holds data only: var properties with zero, false or null defaults. channelData is typed Any?, so
 * callers must cast it back to the SDK's type.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks

/** A Kuaishou drama (tube) as the channel page lists it; [channelData] keeps the SDK's own object. */
class KsPageListener {
    var authorId: Long = 0
    var authorName: String? = null
    var tubeId: Long = 0
    var tubeName: String? = null
    var totalEpisodeCount: Int = 0
    var playCount: Long = 0
    var coverUrl: String? = null
    var isFinished: Boolean = false
    var freeEpisodeCount: Int = 0
    var unlockEpisodeCount: Int = 0
    var channelData: Any? = null
}
