/*
 * Sends a tracking event when the app goes to the background, passing DramaTracker the play
 * screen's current drama item, module name, module order and search keywords; coming to the
 * foreground does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

internal class AppStatusChangeListener(
    private val dramaActivity: DramaPlayActivity,
) : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity?) {
    }

    override fun onBackground(activity: Activity?) {
        DramaTracker.trackActionPairAlt(
                dramaActivity.dramaItem,
                dramaActivity.moduleName,
                dramaActivity.moduleOrder,
                dramaActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
