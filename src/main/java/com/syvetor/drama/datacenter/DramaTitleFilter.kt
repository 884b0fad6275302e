/*
 * Keeps the drama progress entries whose drama title contains dramaName and appends them to the
 * caller-owned dramaItemResult list. It then delivers that list to callback on the UI thread.
 */
package com.syvetor.drama.datacenter

import unnamed.ThreadUtils2

class DramaTitleFilter(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaProgress>,
    private val callback: (List<DramaProgress>) -> Unit
) : (List<DramaProgress>) -> Unit {
    override fun invoke(p1: List<DramaProgress>) {
        var list = p1
        for (p in list) {
            val drama = p.dpDrama
            // Entries with no drama are skipped.
            if(drama!=null){
                val title = drama.dramaTitle
                // Case-sensitive match; an empty dramaName matches every title.
                if(title.contains(dramaName)){
                    dramaItemResult.add(p)
                }
            }
        }
        ThreadUtils2.runOnUiThread {
            // Callback gets the same mutable list, not a copy.
            this.callback.invoke(dramaItemResult)
        }
    }
}
