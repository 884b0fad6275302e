/*
 * Picks which success dialog the activity uses, stores that choice on the activity and hands the
 * dialog to the callback.
 */
package com.syvetor.drama.play

class SuccessDialogProvider(
    private val activity: DramaPlayActivity,
    private val callBack: (SuccessMovieTicketDramaDialog) -> Unit
) : (Boolean, Int) -> Unit {

    override fun invoke(hasDouble: Boolean, doubleType: Int) {
        if (activity.successMovieTicketDramaDialog == null) {
            // The choice is made only while no dialog is stored. hasDouble true with doubleType 2
            // picks dialog 2; anything else, for example (true, 1), picks dialog 1. Later calls
            // reuse the stored dialog whatever the arguments.
            if (hasDouble && doubleType == 2) {
                activity.successMovieTicketDramaDialog = activity.successMovieTicketDramaDialog2
                callBack(activity.successMovieTicketDramaDialog!!)
                return
            } else {
                activity.successMovieTicketDramaDialog = activity.successMovieTicketDramaDialog1
            }
        }
        callBack(activity.successMovieTicketDramaDialog!!)
    }
}
