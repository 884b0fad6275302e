package com.syvetor.drama.play

import com.syvetor.drama.util.DramaConfig
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

/**
 * Decorates a two-array callback with tracking. Each invocation first reports the activity's
 * current drama item, module name, order and search keywords. The report uses a label that depends
 * on whether DramaConfig reports a valid open id. The call is then forwarded with the same
 * arguments.
 */
class MovieTicketSuccessRunnableB : Function2<IntArray?, IntArray?, Unit> {

    private val activity: DramaPlayActivity
    private val successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>

    /**
     * This is the only constructor, and it must set both fields because they are vals declared
     * without initializers.
     */
    constructor(
        activity: DramaPlayActivity,
        successMovieTicketDramaDialogRunnable: Function2<IntArray?, IntArray?, Unit>
    ) {
        this.activity = activity
        this.successMovieTicketDramaDialogRunnable = successMovieTicketDramaDialogRunnable
    }

    override fun invoke(p1: IntArray?, p2: IntArray?) {
        DramaTracker.trackActionExtra(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords, if (DramaConfig.getInstance()
                    .isOpenIdValid()
            ) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        // The arrays are passed through unchanged, including nulls, so any null handling is left
        // to the wrapped callback.
        successMovieTicketDramaDialogRunnable.invoke(p1, p2)
    }
}
