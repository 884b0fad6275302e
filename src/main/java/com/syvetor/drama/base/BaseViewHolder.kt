/*
 * Base RecyclerView holder that sends one DramaTracker enter event for its bound DramaProgress
 * once the item view is fully shown. onBind, onScrollStop and onResume each call trackModuleShow,
 * which runs the check later on the main thread in two stages. It first tests the holder's layout
 * position against the LinearLayoutManager's visible range, then the view's local visible rect
 * against its measured height.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected var dramaItem: DramaProgress? = null
    protected var moduleName: String? = null
    protected var moduleOrder: Int = 0
    val TAG = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * Must be set by the owner; while it is null, checkViewInListVisible returns false and nothing
     * is tracked.
     */
    var recyclerView: RecyclerView? = null

    open fun onBind(item: DramaProgress, order: Int) {
        dramaItem = item
        trackModuleShow()
    }

    /**
     * Turns false after the first report and nothing here resets it, so rebinding this holder does
     * not report again.
     */
    private var callOnBindTrackModuleShow = true
    fun trackModuleShow() {
        // Posting defers the check to a later main-thread message instead of running it during
        // binding, when the view may not be laid out yet.
        itemView.post {
            if (callOnBindTrackModuleShow && dramaItem != null && checkViewFullVisible()) {
                if (checkViewFullVisible()) {
                    DramaTracker.trackEnter(dramaItem!!, moduleName, moduleOrder)
                }
                callOnBindTrackModuleShow = false
            }
        }
    }

    fun onScrollStop() {
        trackModuleShow()
    }

    open fun onResume() {
        trackModuleShow()
    }

    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) {
            return false
        }
        val currentRect = Rect()
        // Returns false when no part of the view is on screen.
        val visible = itemView.getLocalVisibleRect(currentRect)
        LogUtils.debug(
            TAG,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + visible
        )
        if (visible) {
            currentRect.height()
            LogUtils.debug(
                TAG,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + currentRect.bottom
            )
            // Example: a 300 px item with its lower 40 px clipped gives a rect bottom of 260,
            // which is under 300, so the check fails; an unmeasured height of 0 also fails.
            val height = itemView.measuredHeight
            LogUtils.debug(
                TAG,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + height
            )
            // Fully visible only when the visible part reaches the view's bottom
            if (height > 0 && currentRect.bottom >= height) {
                LogUtils.debug(
                    TAG,
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                return true
            }
        }
        LogUtils.debug(
            TAG,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        return false
    }

    fun checkViewInListVisible(): Boolean {
        if (recyclerView == null) {
            return false
        }
        val layoutManager = recyclerView!!.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val index = layoutPosition
            LogUtils.debug(
                TAG,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + firstCompletelyVisibleItemPosition
            )
            LogUtils.debug(
                TAG,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + lastVisibleItemPosition
            )
            LogUtils.debug(
                TAG,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + index
            )
            // -1 is RecyclerView.NO_POSITION, meaning the holder has no current layout position.
            if (index == -1) {
                return false
            }
            // With first 3 and last 7, any index below 7 returns here, while 7 passes only through
            // the range check below and 8 returns false.
            if (lastVisibleItemPosition > index) {
                return true
            }
            if (index >= firstCompletelyVisibleItemPosition && index <= lastVisibleItemPosition) {
                return true
            }
        }
        return false
    }
}
