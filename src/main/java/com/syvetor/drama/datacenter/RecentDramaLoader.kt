/*
 * Walks the data center's saved episode records in order on a background executor. Each record is
 * resolved against the given progress list, and its viewing state is copied onto the resolved
 * drama. Collection stops at eight dramas, and the list is delivered on the UI thread.
 */
package com.syvetor.drama.datacenter

import unnamed.ExecutorManager
import unnamed.ThreadUtils2

internal class RecentDramaLoader(
    val dataCenter: DramaDataCenter,
    private val callback: (List<DramaProgress>) -> Unit
) : (List<DramaProgress>) -> Unit {
    override fun invoke(progress: List<DramaProgress>) {
        ExecutorManager.getInstance().execute {
            val result = ArrayList<DramaProgress>()
            // A null episode list yields an empty result.
            for (item in dataCenter.getEpisodes() ?: emptyList()) {
                val fetchDrama = dataCenter.fetchDrama(item.id, progress)
                if (fetchDrama != null) {
                    // Both the drama details' current episode and the progress's own lastViewNo
                    // take the record's value.
                    fetchDrama.dpDrama.currentEpisode = item.lastViewNo
                    fetchDrama.lastViewNo = item.lastViewNo
                    fetchDrama.lastViewTime = item.lastViewTime
                    fetchDrama.unlockEpisodes = item.unLockEpisodes
                    fetchDrama.finishEpisodes = item.finishEpisodes
                    fetchDrama.viewOrder = item.viewOrder
                    result.add(fetchDrama)
                }
                // At most eight recent dramas are returned
                if (result.size >= 8) {
                    break
                }
            }
            ThreadUtils2.runOnUiThread { callback.invoke(result) }
        }
    }

}
