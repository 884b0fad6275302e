/*
 * When the ticket panel's show animation ends, it detaches itself and replaces any pending hide
 * with a new one. That hide slides the panel down by its own height after 2000 ms. Red-packet
 * scanning then resumes.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 隐藏购票卡
 */
internal class HideMovieTicketAnimatorListener(
    private val activity: DramaPlayActivity,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The view's ViewPropertyAnimator keeps its listener, so it is cleared first; otherwise
        // the later hide translation would end here again and schedule another hide.
        activity.flUseMovieTicket.animate().setListener(null)
        activity.flUseMovieTicket.animate().cancel()
        // handler is null while the view is detached, and then no hide is scheduled.
        if (activity.flUseMovieTicket.handler != null) {
            val hideRunnable = activity.flUseMovieTicketHideRunnable
            if (null != hideRunnable) {
                activity.flUseMovieTicket.handler.removeCallbacks(
                        hideRunnable)
            }
            activity.flUseMovieTicketHideRunnable = Runnable {
                hideMovieTicketView(activity)
            }
            activity.flUseMovieTicket.handler.postDelayed(
                    activity.flUseMovieTicketHideRunnable!!, 2000)
        }
        activity.resumeScanRedPacked()
    }

    private companion object {
        private fun hideMovieTicketView(activity: DramaPlayActivity) {
            activity.flUseMovieTicket.animate().translationY(
                    activity.flUseMovieTicket.height.toFloat(),
            ).setDuration(300).start()
        }
    }
}
