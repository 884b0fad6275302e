/*
 * Extends InjectJsContainer, so it can be passed wherever a plugin expects the container.
 */
package com.syvetor.basis.componentprovider.web

/** The container's callback, handed to the page's plugins: here, that the page paused or resumed. */
interface WebPageCallback : InjectJsContainer {
    fun onPauseStateChanged(z: Boolean)
}
