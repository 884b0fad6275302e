package com.syvetor.basis.componentprovider.main

import unnamed.LaunchListener

/** The main page's launch: listeners hear when it is done; with no main service registered it is done already. */
interface IMainService {
    fun registerLaunchListener(listener: LaunchListener) = listener.onLaunchFinished()
    fun addLaunchListener(listener: LaunchListener) = registerLaunchListener(listener)
    fun runWhenReady(block: () -> Unit) = block()
}
