/*
 * Returns a view's window x, y, width and height, or null until the view has a nonzero size.
 */
package com.syvetor.drama.util

import android.view.View

object ViewRectHelper {

    val instance: ViewRectHelper get() = this
    fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }
}
