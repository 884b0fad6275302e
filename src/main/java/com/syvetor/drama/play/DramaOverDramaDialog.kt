/*
 * A dialog with open and close buttons that cannot be dismissed by back or outside touches. Each
 * button stores the matching runnable the caller set and dismisses, and callDismiss then runs the
 * stored one.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog

 class DramaOverDramaDialog (var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    var openRunnable : Runnable? = null
    var closeRunnable : Runnable? = null
    /**
     * Stays null unless a button was clicked, so dismissing any other way runs nothing.
     */
    private var runnable : Runnable? = null
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_over_drama_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
    }

    override fun callDismiss() {
        super.callDismiss()
        // Runs after the parent's dismissal steps, so the chosen action follows the dialog
        // closing.
        runnable?.run()
    }
}
