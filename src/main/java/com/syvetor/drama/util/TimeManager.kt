/*
 * Estimates the server's clock. It stores the difference between the last server time passed to
 * calibrate and the device clock, then adds that difference to the device time on each read.
 */
package com.syvetor.drama.util

typealias TimeCalibrator = TimeManager

/** The current time on the server's clock, from the offset of the last server time seen */
class TimeManager private constructor() {

    @Volatile
    private var offset = 0L

    fun calibrate(serverTime: Long) {
        // Server times of zero or less are ignored and the previous offset is kept, which before
        // any calibration is zero, so plain device time is returned.
        if (serverTime > 0) {
            offset = serverTime - System.currentTimeMillis()
        }
    }

    fun getCurrentTime(): Long = System.currentTimeMillis() + offset

    companion object {
        private val holder by lazy { TimeManager() }

        @JvmStatic
        fun getInstance(): TimeManager = holder
    }
}
