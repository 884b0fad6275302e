/*
 * Extends RecyclerView to trace touch interception and nested-scrolling calls through LogUtils
 * under TAG. Each overridden method forwards its arguments unchanged to the RecyclerView
 * implementation and returns that result, so scrolling behaves as in the base class and only
 * logging is added. The pre-scroll and scroll dispatches log their inputs before delegating and
 * the returned flag afterwards, while the two fling methods pass through without logging.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder

class NestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Pixel size of the gz_dp_84 dimension, resolved once when the view is constructed.
     */
    private var minTop : Int = 0;



    init {
        minTop = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_84)

    }



    /**
     * super runs first so the logged value is the actual intercept decision. Only down, move and
     * up are logged; other actions such as cancel pass without logging, and a null event still
     * returns the super result.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        val result =  super.onInterceptTouchEvent(e)
        e?.let {
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                }
                MotionEvent.ACTION_MOVE -> {
                    LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                }
                MotionEvent.ACTION_UP -> {
                    LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                }
            }
        }
        return result
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // Logged before delegating, so each enable or disable request is recorded even when the
        // base call changes nothing.
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled +"")
        super.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        val isFlag = super.isNestedScrollingEnabled()
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isFlag+"")
        return isFlag
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        // axes is a bit mask of the scroll axes and type separates touch from non-touch scrolling;
        // both are logged along with whether a cooperating parent was found.
        val result =  super.startNestedScroll(axes, type)
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + axes + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
        return result
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx +  StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type)
        // consumed is logged before super runs, so these are the values on entry, before the
        // parent writes its share into the array.
        consumed?.let {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[0] +  StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[1])
        }
        val result =  super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
        return result
    }

    /**
     * Overload without a type argument, which the base class handles as a touch scroll; it logs
     * the same four deltas as the typed overload below.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed)
        val result =  super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
        return result
    }

    /**
     * Typed overload for touch and non-touch scrolls. The unconsumed deltas are what is left for
     * the parent after this list scrolled; for example, a 40 px drag that reaches the list's end
     * could give dyConsumed = 30 and dyUnconsumed = 10.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type)
        val result = super.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
        LogUtils.log(TAG,StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
        return result
    }

    /**
     * Fling dispatches are not logged and only forward to the base class.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

}
