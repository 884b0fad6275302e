/*
 * Contract for a view wrapper that can be moved to given coordinates and shown or hidden.
 */
package unnamed

import android.view.View

interface DraggableView {
    val view: View
    fun moveTo(x: Float, y: Float)
    fun show()
    fun hide()
}
