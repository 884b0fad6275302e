/*
 * Shows the unlock dialog for one episode, in a mode picked from the boolean argument and the
 * activity's state.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.util.DramaConfig

class ShowUnlockDialogCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaProgress.EpisodeInfo
) : Function1<Boolean, Unit> {

    override fun invoke(hintTicket: Boolean) {
        // A true hintTicket always selects mode 3, whatever the fragment or open ID state.
        if (hintTicket) {
            activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 3)
        } else {
            // Mode 1 needs both conditions: no ksDramaPlayFragment and an invalid open ID. If
            // either fails, mode 2 is used.
            if (activity.ksDramaPlayFragment == null && !DramaConfig.getInstance().isOpenIdValid()) {
                activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 1)
            } else {
                activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 2)
            }
        }
    }

}
