/*
 * Builds the per-episode lock and finish state for each requested drama id on a background
 * executor, then hands the resulting list to a callback on the UI thread. Each id is resolved
 * through the data center against the supplied list. Ids that resolve to nothing, or lack drama
 * details, are dropped. Episodes start locked, become unlocked through unlock entries and the
 * indexUnlock prefix, and are then marked finished by list position.
 */
package com.syvetor.drama.datacenter

import com.syvetor.vipgift.StringDecoder
import unnamed.ExecutorManager
import unnamed.LogWriter
import unnamed.ThreadUtils2

internal class DramaProgressLoader(
    val dramaId: List<String>,
    val dataCenter: DramaDataCenter,
    private val successCallback: (List<DramaProgress>) -> Unit
) : (List<DramaProgress>) -> Unit {

    /**
     * Nothing here runs on the calling thread; results reach successCallback only through the
     * UI-thread post at the end.
     */
    override fun invoke(sub: List<DramaProgress>) {
        ExecutorManager.getInstance().execute {
            val s = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val s2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogWriter.log(s, s2)

            val result = ArrayList<DramaProgress>()
            for (id in dramaId) {
                val progress = dataCenter.fetchDrama(id, sub)
                // Ids the data center cannot resolve, or that resolve without drama details,
                // contribute nothing to the result.
                if (progress?.dpDrama != null) {
                    // Every episode starts out locked
                    val allEpisodes = sortedSetOf<DramaProgress.EpisodeInfo>()
                    // Episode numbers are 1-based, so a totalEpisodes of 3 yields locked entries
                    // 1, 2 and 3.
                    for (next in 0 until progress.dpDrama.totalEpisodes) {
                        allEpisodes.add(DramaProgress.EpisodeInfo.create(next + 1, true))
                    }
                    // Unlocked entries are collected separately, from the unlock list and the
                    // indexUnlock prefix, before being merged into allEpisodes.
                    val unLockEpisodes = sortedSetOf<DramaProgress.EpisodeInfo>()
                    val unlockRanges = progress.unlockEpisodes
                    if (unlockRanges != null) {
                        // Each entry is either a single episode number or a "start..end" pair
                        for (next in unlockRanges) {
                            val split = next.split(*arrayOf<String>())
                            if (split.isEmpty()) {
                                continue
                            }
                            // A non-numeric value throws NumberFormatException, which is caught,
                            // so only that one entry is skipped.
                            try {
                                if (split.size > 1) {
                                    for (i in split[0].toInt()..split[1].toInt()) {
                                        unLockEpisodes.add(DramaProgress.EpisodeInfo.create(i, false))
                                    }
                                } else {
                                    unLockEpisodes.add(DramaProgress.EpisodeInfo.create(split[0].toInt(), false))
                                }
                            } catch (ignore: Exception) {
                            }
                        }
                    }
                    // Episodes 1 through indexUnlock are also unlocked; when indexUnlock is 0 or
                    // less, the range is empty and nothing is added.
                    for (i in 1..progress.indexUnlock) {
                        unLockEpisodes.add(DramaProgress.EpisodeInfo.create(i, false))
                    }
                    // Replace the locked entries with their unlocked counterparts
                    allEpisodes.removeAll(unLockEpisodes)
                    allEpisodes.addAll(unLockEpisodes)
                    // The finish marking below indexes this list by episode number minus one, so
                    // it depends on list position matching episode number.
                    progress.episodes = ArrayList(allEpisodes)
                    val finishRanges = progress.finishEpisodes
                    if (finishRanges != null) {
                        for (any in finishRanges) {
                            val split = any.split(*arrayOf<String>())
                            if (split.isEmpty()) {
                                continue
                            }
                            try {
                                if (split.size > 1) {
                                    for (i in split[0].toInt()..split[1].toInt()) {
                                        // An episode number outside the list throws
                                        // IndexOutOfBoundsException, which the catch absorbs; in a
                                        // range, episodes marked before the bad one stay finished.
                                        progress.episodes!![i - 1].finished = true
                                    }
                                } else {
                                    progress.episodes!![split[0].toInt() - 1].finished = true
                                }
                            } catch (ignore: Exception) {
                            }
                        }
                    }
                    // The completed progress is handed back to the data center before it is
                    // collected into the result.
                    dataCenter.applyEpisode(progress)
                    result.add(progress)
                }
            }
            // The callback receives the list even when it is empty, for example when no id
            // resolved.
            ThreadUtils2.runOnUiThread { successCallback.invoke(result) }
        }
    }
}
