/*
 * Close handler for the upgrade dialog. It records a click, then posts PlayPosition(1) whatever
 * its Boolean argument is.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaTracker
import com.syvetor.vipgift.StringDecoder

/**
 * 升级弹出框关闭回调
 */
class TicketDialogCloseAction(private val activity: DramaPlayActivity) : (Boolean) -> Unit {

    override fun invoke(isCloseRunnable: Boolean) {
        DramaTracker.trackClick(activity.dramaItem, activity.moduleName,
            activity.moduleOrder, activity.searchKeywords)
        EventBus.getDefault().post(PlayPosition(1))
    }
}
