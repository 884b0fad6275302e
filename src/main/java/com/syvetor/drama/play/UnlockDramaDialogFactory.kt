/*
 * Creates a new UnlockDramaDialog bound to the activity on every invocation.
 */
package com.syvetor.drama.play

class UnlockDramaDialogFactory(private val activity: DramaPlayActivity) : () -> UnlockDramaDialog {

    override fun invoke(): UnlockDramaDialog {
        return UnlockDramaDialog(activity)
    }
}
