/*
 * Adds addExp to the current experience p1 and asks DramaDataCenter for level p2's range. For
 * example, p1 100 and addExp 30 pass a total of 130 on to ExpLevelResult.
 */
package com.syvetor.drama.datacenter

class ExpLevelLambda(
    private val addExp: Long,
    private val self: DramaDataCenter
) : (Long, Int) -> Unit {
    override fun invoke(p1: Long, p2: Int) {
        this.self.getLevelRange(p2, ExpLevelResult(self, p1 + addExp, p2))
    }
}
