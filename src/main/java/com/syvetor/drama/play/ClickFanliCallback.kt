/*
 * Fills in and shows the fanli success dialog for a given added balance. Closing it resets the
 * fanli state and then reports the balance. Watching the video calls goAction and then resets the
 * red pocket state.
 */
package com.syvetor.drama.play

class ClickFanliCallback(
    private val view: RadarRedPacketsView
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
            view.fanliSuccessDialog.addBalance =addBalance
            view.fanliSuccessDialog.closeRunnable = {
                view.resetFanliState()
                view.addBalanceAction?.invoke(addBalance)
            }
            view.fanliSuccessDialog.watchVideoRunnable = {
                view.goAction?.invoke(addBalance)
                view.resetRedPocketState()
            }
            // The balance and both runnables are assigned before the award text, preparation and
            // show, so they are in place once the dialog is visible.
            view.awardTextAction?.invoke(addBalance)
            view.prepareFanliDialog()
            view.fanliSuccessDialog.show()
    }
}
