/*
 * Handles the boolean result of adding a movie ticket on the play screen, with two paths. When the
 * result is true, it sets the close and open actions of the activity's drama-over dialog and then
 * shows that dialog. When the result is false and the account's current ticket count is nonzero,
 * it marks the account as vip and opens the success dialog, whose actions start a fly animation on
 * the balance view. The open action and the go action each navigate through ARouter and then
 * finish the activity, so the play screen does not stay behind the destination. Closing either
 * dialog posts PlayPosition(1) on the default EventBus.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.model.UserAccountInfo
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.ThreadUtils2

class AddMovieTicketByOverSuccessCallback(
    activity: DramaPlayActivity,
    movieTicketBalanceBean: UserAccountInfo
) : Function1<Boolean, Unit> {
    private val activity: DramaPlayActivity = activity
    private val movieTicketBalanceBean: UserAccountInfo = movieTicketBalanceBean

    override fun invoke(p1: Boolean) {
        if (p1) {
            // Both actions are assigned before show() is called, so the dialog already holds them
            // when it appears.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                EventBus.getDefault().post(PlayPosition(1))
            }
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                ARouter.getInstance().build(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ).withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ).navigation()

                // Finishing right after navigation() removes the play screen from the back stack.
                activity.finish()
            }
            activity.dramaOverDramaDialog.show()
        } else {
            // With a zero balance, nothing is shown and the callback ends without any visible
            // effect.
            if (movieTicketBalanceBean.currMovieTicket != 0) {
                // The flag is set on the same account object that is then given to the dialog and
                // to both animations, so all of them see vip as true.
                movieTicketBalanceBean.vip = true
                activity.successMovieTicketDramaDialog({ dramaDialog ->
                    dramaDialog.movieTicketBalanceBean = movieTicketBalanceBean
                    // Closing the dialog posts the play position first and then animates from the
                    // two values the dialog supplies, using the overlay container flAni.
                    dramaDialog.closeRunnable = { pairA, pairB ->
                        EventBus.getDefault().post(PlayPosition(1))
                        activity.dramaBalanceView.startFlyAnimation(
                            activity.flAni as ViewGroup,
                            pairA,
                            pairB,
                            movieTicketBalanceBean
                        )
                    }
                    dramaDialog.goRunnable = { pairA, pairB ->
                        activity.dramaBalanceView.startFlyAnimation(
                            activity.flAni as ViewGroup,
                            pairA,
                            pairB,
                            movieTicketBalanceBean
                        )
                        ThreadUtils2.postDelayedOnUiThread(
                            {
                                // This block runs 1000 ms after the fly animation starts, which
                                // gives the animation time to play before the activity navigates
                                // away and finishes.
                                ARouter.getInstance().build(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                ).withString(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                ).navigation()

                                activity.finish()
                            }, 1000
                        )
                    }
                    dramaDialog.show()
                })
            }
        }
    }
}
