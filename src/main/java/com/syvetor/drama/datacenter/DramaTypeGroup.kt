/*
 * dramas starts as an empty list, not null, while typeName may stay null.
 */
package com.syvetor.drama.datacenter

/** One list of the home page: a drama type and its dramas in display order */
class DramaTypeGroup {
    var typeId: Int = 0
    var typeName: String? = null
    var dramas: List<DramaProgress> = ArrayList()
}
