/*
 * A receiver for search results: past search records as strings, and four separate lists of drama
 * progress entries.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DramaProgress

interface SearchCallback {
    fun searchRecordListCallback(records: List<String>)

    fun guestYouLikeDramaListCallback(dramas: List<DramaProgress>)

    fun allSeeDramaListCallback(dramas: List<DramaProgress>)

    fun searchDramaTipCallback(dramas: List<DramaProgress>)

    fun searchDramaResultCallback(dramas: List<DramaProgress>)
}
