/*
 * A vertical ScrollView that shares vertical drags with the list container found as
 * drama_total_list_ll, acting as its nested-scrolling parent. Touch interception claims a gesture
 * whose first vertical move starts above the container, so the header area scrolls this view
 * directly. Nested scrolls from the list are split between two callbacks. onNestedPreScroll lets
 * this view move first when dy is positive. onNestedScroll takes leftover negative distance once
 * the child is at its top, with both routes going through onNestedScrollInternal and
 * setTabOnTheTop.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat.NestedScrollType
import com.google.android.material.tabs.TabLayout
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.math.abs
import kotlin.math.max

class HomeNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    private var scaledTouchSlop = 0
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    /**
     * Reused buffer that getLocationInWindow fills in getTabTopToWindow.
     */
    private val tabOutLocation = IntArray(2)
    private var mDownY = 0
    private var mDownX = 0
    /**
     * Set after the first MOVE of a gesture has been judged, so later moves skip the check; DOWN
     * and UP clear it.
     */
    private var isInSameEvent = false
    /**
     * Window y line that isTabScrolledTop and getTabCanScrollY compare the container's top
     * against.
     */
    private var mTopMargin: Int = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_88)
    private var dramaTabLayoutHeight = 0
    /**
     * Last state applied by setTabOnTheTop, so the background changes only on a transition.
     */
    private var isTabOnTheTop = false

    init {
        val config = ViewConfiguration.get(context)
        scaledTouchSlop = config.scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both stay null if the layout lacks these ids, and every method checks for that.
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (dramaTotalListLl != null) {
            val layoutParams = dramaTotalListLl!!.layoutParams
            // Assigning layoutParams requests another layout, so reassigning only on a height
            // change stops each measure pass from triggering a new one.
            if (layoutParams.height != measuredHeight) {
                layoutParams.height = measuredHeight
                dramaTotalListLl!!.layoutParams = layoutParams
                LogUtils.a(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight)
            }
        }
        if (dramaTabLayout != null) {
            dramaTabLayoutHeight = dramaTabLayout!!.measuredHeight
        }
        LogUtils.a(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * 每次手势的首个纵向滑动若落在列表上方，则拦截
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var shouldIntercept = false
        if (ev != null) {
            val x = ev.x.toInt()
            val y = ev.y.toInt()
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = y
                    mDownX = x
                    isInSameEvent = false
                    // Lets ScrollView record its own down state; its result is ignored, so DOWN is
                    // never intercepted.
                    super.onInterceptTouchEvent(ev)
                }

                MotionEvent.ACTION_MOVE -> {
                    // isInSameEvent is set even after a sideways first move, so a gesture that
                    // starts horizontally is never intercepted later.
                    if (!isInSameEvent) {
                        val deltaY = y - mDownY
                        val deltay = x - mDownX
                        if (abs(deltaY) > abs(deltay)) {
                            if (dramaTotalListLl != null) {
                                LogUtils.a(
                                    TAG,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaTotalListLl!!.top
                                )
                                // scrollY + y turns the touch into content coordinates, comparable
                                // to the container's top. Example: scrollY 200 and y 300 give 500,
                                // which is above a top of 600, so the gesture is taken.
                                if (scrollY + y < dramaTotalListLl!!.top) {
                                    shouldIntercept = true
                                }
                            }
                        }
                        isInSameEvent = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
            }
        }
        return shouldIntercept
    }

    override fun onStartNestedScroll(
        child: View, target: View, axes: Int, type: Int
    ): Boolean {
        // Accepts every axis and type, so all child scrolls reach the pre-scroll and scroll
        // callbacks below.
        return true
    }

    override fun onNestedScrollAccepted(
        child: View,
        target: View,
        axes: Int,
        @NestedScrollType type: Int,
    ) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onNestedFling(
        target: View, velocityX: Float, velocityY: Float, consumed: Boolean
    ): Boolean {
        // Flings are never consumed here, so the child keeps them.
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        @NestedScrollType type: Int,
    ) {
        if (dramaTotalListLl == null) {
            return
        }
        // For positive dy this view scrolls before the child sees the distance.
        if (isScrollUp(dy)) {
            val scrollY = onNestedScrollInternal(dy, consumed)
            // A result of 0 means this view is already at its scroll end, so the tab is marked on
            // top and all of dy goes to the child. Example: at max scroll, dy 40 consumes 0 and
            // the child gets 40.
            if (scrollY <= 0) {
                setTabOnTheTop(true)
            }
        }
    }

    private fun setTabOnTheTop(onTheTop: Boolean) {
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            LogUtils.a(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop)
            if (onTheTop) {
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLayout?.background = null
            }
        }
    }

    /**
     * Does nothing; the overload with the consumed array handles leftover distance.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
    }


    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {
        if (isScrollDown(dyUnconsumed)) {
            // canScrollVertically(-1) false means the child is at its top, so this view scrolls
            // back by the leftover. Example: dyUnconsumed -30 at scrollY 100 gives scrollY 70 and
            // consumed[1] -30.
            if (!viewCanScrollDown(target)) {
                onNestedScrollInternal(dyUnconsumed, consumed)
                setTabOnTheTop(false)
            }
        }
    }

    override fun onStopNestedScroll(target: View, @NestedScrollType type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    @Suppress("SameParameterValue")
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        // scrollBy is clamped to the scroll range, so the real movement comes from the scrollY
        // difference, not dy. Example: scrollY 280 with max 300 and dy 50 moves only 20.
        val oldScrollY = scrollY
        scrollBy(0, dy)
        val myConsumed = scrollY - oldScrollY
        if (consumed != null) {
            // Added, not assigned, so distance already consumed earlier in the chain is kept.
            consumed[1] += myConsumed
        }
        return myConsumed
    }

    private fun viewCanScrollUp(view: View): Boolean {
        // Direction 1 asks whether the view can move further toward its end, and -1 toward its
        // start.
        return view.canScrollVertically(1)
    }

    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    private fun isTabScrolledTop(): Boolean {
        return dramaTotalListLl != null && this.getTabTopToWindow() <= mTopMargin
    }

    private fun getTabCanScrollY(): Int {
        // Distance left before the container's top reaches mTopMargin, never below 0. A top of 350
        // with margin 200 gives 150; a top of 150 gives 0.
        return max(0, this.getTabTopToWindow() - mTopMargin)
    }

    private fun getTabTopToWindow(): Int {
        // getLocationInWindow returns Unit, so let runs whenever the container exists and yields
        // its window y; with no container the result is 0.
        dramaTotalListLl?.getLocationInWindow(tabOutLocation)?.let {
            LogUtils.a(
                TAG,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            )
            return tabOutLocation[1]
        }
        return 0
    }

    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        // Created on first use, so despite the nullable type it returns a helper after this point.
        if (this.mScrollingParentHelper == null) {
            this.mScrollingParentHelper = NestedScrollingParentHelper(this as ViewGroup)
        }
        return this.mScrollingParentHelper
    }

    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

}
