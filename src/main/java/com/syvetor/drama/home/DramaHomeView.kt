/*
 * Defines the callback the presenter uses to deliver the fetched drama groups.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaTypeGroup

interface DramaHomeView {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaTypeGroup>)
}
