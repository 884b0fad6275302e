/*
 * Exposes the float window's controller methods by delegation. On creation it registers lifecycle
 * callbacks with the application when the holder has one, so every new manager registers its own
 * set.
 */
package com.syvetor.drama.windows

import com.syvetor.basis.utils.AppContextHolder

/** The float layer's controller: a [DramaFloatWindow] that pages show as they resume (see [WindowLifecycleCallbacks]). */
class DramaWindowManager(
    private val floatWindow: DramaFloatWindow = DramaFloatWindow(),
) : FloatWindowController by floatWindow {

    init {
        AppContextHolder.getApplication()?.registerActivityLifecycleCallbacks(WindowLifecycleCallbacks(this))
    }

    fun refresh() {
        floatWindow.refresh()
    }
}
