/*
 * Abstract base for a dialog with a fixed animation style. It holds an account info bean and
 * optional go and close callbacks, each of which takes two nullable int arrays.
 */
package com.syvetor.drama.play

import android.app.Activity

import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.model.UserAccountInfo

abstract class SuccessMovieTicketDramaDialog(activity: Activity) :
    NavBarColor000000Dialog(activity, com.syvetor.drama.R.style.drama_common_animation_dialog2) {

    var movieTicketBalanceBean: UserAccountInfo? = null

    var goRunnable: ((IntArray?, IntArray?) -> Unit)? = null
    var closeRunnable: ((IntArray?, IntArray?) -> Unit)? = null

}
