package com.syvetor.drama.web

import android.app.Activity
import com.syvetor.drama.windows.DramaWindowManager
import com.syvetor.drama.windows.FloatWindowController

/** Holds the full-screen H5 float layer's controller; pages open, refresh and hand back presses to it here. */
class DramaWindowHolder {

    val windowLazy: FloatWindowController by lazy {
        DramaWindowManager()
    }

    fun show(activity: Activity) {
        windowLazy.show(activity)
    }

    fun open(activity: Activity) {
        show(activity)
    }

    /** Reloads the layer's page if its last load failed. */
    fun refresh() {
        (windowLazy as DramaWindowManager).refresh()
    }

    /** A back press closes the layer while it shows. */
    fun handleBackPressed(): Boolean {
        if (!windowLazy.isShowing()) {
            return false
        }
        windowLazy.dismiss()
        return true
    }

    /** The state the layer's page last reported. */
    class WebNavigator {
        var state: String? = null

        companion object {
            private val navigator = WebNavigator()

            @JvmStatic
            fun getInstance(): WebNavigator = navigator
        }
    }

    companion object {

        @get:JvmName("instance")
        val instance by lazy {
            DramaWindowHolder()
        }

        val windowLazy: DramaWindowHolder get() = instance

        fun getInstance(): DramaWindowHolder = instance
    }

}
