/*
 * Decides the level for a new experience total and saves both through
 * DramaDataCenter.saveTimeAndLevel.
 */
package com.syvetor.drama.datacenter

class ExpLevelResult(private val self: DramaDataCenter, private val totalExp: Long, private val curLevel: Int):(Pair<Long, Long>?)->Unit{
    override fun invoke(p1: Pair<Long, Long>?) {
        var level = curLevel
        if (p1 != null) {
            // With range (0, 200), a total of 250 raises level 3 to 4; a null range keeps the
            // level unchanged. At most one level is gained per call.
            if (totalExp >= p1.second) {
                level += 1
            }
        }
        self.saveTimeAndLevel(totalExp, level)
    }
}
