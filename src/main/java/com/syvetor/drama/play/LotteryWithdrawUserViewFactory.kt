/*
 * Looks up the activity's TextView by resource id each time it is invoked, so the lookup waits
 * until a caller needs the view.
 */
package com.syvetor.drama.play

import android.widget.TextView
import com.syvetor.drama.R

class LotteryWithdrawUserViewFactory(private val activity: DramaPlayActivity) : () -> TextView {

    override fun invoke(): TextView {
        return activity.findViewById(R.id.tv_fl_use_movie_ticket_lotteryAndLevelWithdraw_user)
    }
}
