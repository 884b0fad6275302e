/*
 * Queues blocks until finish is called, then runs them in the order they were queued. After that,
 * each new block runs at once on the calling thread. Both listener methods go through
 * runWhenReady.
 */
package com.syvetor.main

import com.syvetor.basis.componentprovider.LaunchManager
import com.syvetor.basis.componentprovider.main.IMainService
import unnamed.LaunchListener

/** The launch as the host sees it: what waits for the launch runs once MainActivity has put its main page up. */
class MainLaunch : IMainService, LaunchManager {
    private val waiting = ArrayList<() -> Unit>()
    /**
     * Stays true once set; nothing resets it.
     */
    private var finished = false

    override fun registerLaunchListener(listener: LaunchListener) = runWhenReady { listener.onLaunchFinished() }

    override fun addLaunchListener(listener: () -> Unit) = runWhenReady(listener)

    override fun runWhenReady(block: () -> Unit) {
        if (finished) block() else waiting.add(block)
    }

    fun finish() {
        finished = true
        // finished is set before the blocks run, so a block that asks runWhenReady for more work
        // has it run at once rather than queued behind the copy.
        waiting.toList().forEach { it() }
        waiting.clear()
    }
}
