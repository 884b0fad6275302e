/*
 * Creates a new UpLevelDramaDialog bound to the activity on every invocation.
 */
package com.syvetor.drama.play

class UpLevelDramaDialogFactory(private val activity: DramaPlayActivity) : () -> UpLevelDramaDialog {

    override fun invoke(): UpLevelDramaDialog {
        return UpLevelDramaDialog(activity)
    }
}
