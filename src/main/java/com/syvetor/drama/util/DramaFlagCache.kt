/*
 * Keeps two on/off flags and a mode number in memory so callers can read them without another
 * query. fetchFlag and fetchFlagWithMode answer from the cache when it is set. Otherwise they ask
 * DramaDataCenter, store the answer, then run the callback.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DramaDataCenter

object DramaFlagCache {

    val instance: DramaFlagCache get() = this
    private var cachedFlag: Boolean? = null
    private var cachedSecondFlag: Boolean? = null
    /**
     * Mode is 0 until fetchFlagWithMode or setCachedMode stores 1 or 2.
     */
    private var cachedMode: Int = 0
        fun setCachedFlag(flag: Boolean?) { this.cachedFlag = flag }

        fun setCachedSecondFlag(flag: Boolean?) { this.cachedSecondFlag = flag }


        fun setCachedMode(mode: Int) { this.cachedMode = mode }

        /**
         * A stored false is still a cached answer, so only null triggers checkEnabled.
         */
        fun fetchFlag(callback: (Boolean) -> Unit) {
            val flag = cachedFlag
            if (flag != null) {
                callback(flag)
                return
            }
            DramaDataCenter.getDataCenter().checkEnabled {
                setCachedFlag(it)
                callback(it)
            }
        }

        /**
         * Uses its own cache slot and checkSwitch, apart from fetchFlag.
         */
        fun fetchFlagWithMode(callback: (Boolean, Int) -> Unit) {
            val flag = cachedSecondFlag
            if (flag != null) {
                callback(flag, cachedMode)
                return
            }
            DramaDataCenter.getDataCenter().checkSwitch {
                setCachedSecondFlag(it)


                // The mode is worked out once, right after the switch answer arrives. Later cached
                // calls return the stored mode, even if theme validity has changed since.
                if (DramaConfig.getInstance().isThemeValid()) {
                    setCachedMode(2)
                } else {
                    setCachedMode(1)
                }
                callback(it, getCachedMode())
            }
        }
    fun getCachedFlag(): Boolean? = cachedFlag
    fun getCachedSecondFlag(): Boolean? = cachedSecondFlag
    fun getCachedMode(): Int  = cachedMode
}
