package com.syvetor.drama.play

import unnamed.DramaTracker
import com.syvetor.vipgift.StringDecoder

class UpLevelDramaDialogRunnableFactory(private val activity: DramaPlayActivity) : () -> Runnable {

    override fun invoke(): Runnable {
        return Runnable {
            DramaTracker.trackShow(
                activity.dramaItem, activity.moduleName,
                activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            activity.upLevelDramaDialog.show()
        }
    }
}
