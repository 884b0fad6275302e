/*
 * Builds a runnable that, when run, records a view event for the current drama item and then shows
 * the activity's upgrade dialog. The dialog is read from the activity at run time, not when the
 * runnable is built.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import com.syvetor.vipgift.StringDecoder

class UpLevelDramaDialogRunnableFactory(private val activity: DramaPlayActivity) : () -> Runnable {

    override fun invoke(): Runnable {
        return Runnable {
            DramaTracker.trackView(
                activity.dramaItem, activity.moduleName,
                activity.moduleOrder, activity.searchKeywords)
            activity.upLevelDramaDialog.show()
        }
    }
}
