/*
 * Vertical ScrollView that acts as the nested-scrolling parent for a page whose list container
 * sits below a tab strip. onMeasure stretches that container to this view's own height, so it
 * fills the viewport once scrolled to its top. From there the inner scrolling child takes over.
 * Upward drags scroll this view first in onNestedPreScroll until it cannot move, and then the tab
 * strip gets its on-top background. Downward leftovers the child cannot use scroll this view back
 * and clear that background. onInterceptTouchEvent keeps a vertical gesture for this view while
 * the touch, in content coordinates, lies above the container's top.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import kotlin.math.abs

class HomeNestedScrollViewB @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    /**
     * Found by id in onFinishInflate; if the layout lacks it, sizing, pre-scroll handling and the
     * intercept check all skip it.
     */
    private var dramaTotalListLl: View? = null
    /**
     * Last applied tab state, so setTabOnTheTop only changes the background when the state
     * actually flips.
     */
    private var isTabOnTheTop: Boolean = false
    private var mTopMargin: Int = DimensionUtils.getDimensionPixelSize2(R.dimen.gz_dp_88)
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Created lazily by getScrollingParentHelper on first use.
     */
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Looked up once after inflation; measuring and scroll handling read these fields later.
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
        dramaTabLl = findViewById(R.id.drama_tab_ll)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.apply {
            val lp = layoutParams
            // Matching the container's height to this view's measured height lets it exactly fill
            // the viewport at its top. The check avoids resetting layout params, and with them
            // another layout request, on every measure pass.
            if (lp.height != this@HomeNestedScrollViewB.measuredHeight) {
                lp.height = this@HomeNestedScrollViewB.measuredHeight
                layoutParams = lp
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this@HomeNestedScrollViewB.measuredHeight)
            }
        }

        dramaTabLayout?.apply {
            dramaTabLayoutHeight = measuredHeight
        }
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    // tablayout 整个布局
    private var dramaTabLl: View? = null

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    /**
     * Returning false leaves flings to the child; this view does not pre-consume them.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        // Records the accepted axes in the helper, which onStopNestedScroll clears again.
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    /**
     * For a positive dy this view scrolls first and adds what it used to consumed[1], so the child
     * only gets the rest. When it used nothing, for example when already at its maximum scrollY,
     * the tab is marked as on top. A negative dy passes through untouched, so the child scrolls
     * back first.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dramaTotalListLl == null) return
        if (isScrollUp(dy)) {
            if (onNestedScrollInternal(dy, consumed) <= 0) {
                setTabOnTheTop(true)
            }
        }
    }

    override fun onNestedScroll(
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int,
            consumed: IntArray
    ) {
        // A negative unconsumed dy means the child could not use all of a downward move. This view
        // scrolls back by the leftover and clears the on-top state only when the child cannot
        // scroll further toward its top.
        if (isScrollDown(dyUnconsumed)) {
            if (!viewCanScrollDown(target)){
                onNestedScrollInternal(dyUnconsumed, consumed)
                setTabOnTheTop(false)
            }
        }
    }

    /**
     * Switches the tab strip background between the on-top drawable and none; repeated calls with
     * the same state return early.
     */
    private fun setTabOnTheTop(onTop: Boolean) {
        if (isTabOnTheTop == onTop) {
            return
        }
        isTabOnTheTop = onTop
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop)
        if (onTop) {
            dramaTabLl?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
        } else {
            dramaTabLl?.background = null
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    /**
     * Scrolls this view by dy and measures what actually moved, since ScrollView clamps scrollY to
     * its range. Example: at scrollY 900 of a maximum 1000, a dy of 300 ends at 1000, so 100 is
     * added to consumed[1] and returned. At 1000 the result is 0.
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldScrollY = scrollY
        scrollBy(0, dy)
        val myConsumed = scrollY - oldScrollY
        consumed?.apply {
            consumed[1] += myConsumed
        }

        return myConsumed
    }


    // 监听手势
    private val tabOutLocation = IntArray(2)
    /**
     * Down point of the current gesture, compared with the first move to decide its main
     * direction.
     */
    private var mDownX = 0
    private var mDownY = 0
    private var scaledTouchSlop: Int
    /**
     * Set after the first move of a gesture so the intercept decision is made once per gesture;
     * reset on down and up.
     */
    private var isInSameEvent: Boolean = false
    private var dramaTabLayout: TabLayout? = null
    private var dramaTabLayoutHeight = 0

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var intercept = false
        ev?.run {
            val x = x.toInt()
            val y = y.toInt()
            when (this.actionMasked) {
                // Records the down point; the super call keeps ScrollView's own touch tracking in
                // step.
                MotionEvent.ACTION_DOWN -> {
                    isInSameEvent = false
                    mDownY = y
                    mDownX = x
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!isInSameEvent) {
                        val yDistance = y - mDownY
                        val xDistance = x - mDownX
                        // Only a mainly vertical first move is considered; for example, dx 3 and
                        // dy 12 counts as vertical.
                        if (abs(yDistance) > abs(xDistance)) {
                            //竖直方向的移动

                            dramaTotalListLl?.run {
                                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this@HomeNestedScrollViewB.scrollY
                                        + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y
                                        + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top)
                                // scrollY + y turns the touch y into content coordinates. While
                                // that is above the container's top, this view intercepts and
                                // scrolls the header itself. Example: scrollY 200, y 150 and top
                                // 600 give 350 < 600, so it intercepts.
                                if (this@HomeNestedScrollViewB.scrollY + y < top) {
                                    // tab没有滑动到顶部
                                    intercept = true
                                }
                            }
                        }
                    }
                    isInSameEvent = true
                }
                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
            }
        }

        return intercept
    }
    /**
     * 是否向下
     *
     * @param dy
     * @return true 是向下滑动
     */
    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    /**
     * 是否向上
     *
     * @param dy
     * @return true 是向上
     */
    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

    /**
     * 是否可以向上滑动（向下滚动）
     *
     * @param target
     * @return true 可以向上滑动（向下滚动）
     */
    private fun viewCanScrollUp(target: View): Boolean {
        return target.canScrollVertically(1)
    }

    /**
     * 子view是否可以向下滑动
     *
     * @param target
     * @return true 可以向下滑动
     */
    private fun viewCanScrollDown(target: View): Boolean {
        return target.canScrollVertically(-1)
    }


    /**
     * 判断是否粘顶
     */
    private fun isTabScrolledTop(): Boolean {
        if (dramaTotalListLl == null) {
            return false
        } else {
            return getTabTopToWindow() <= mTopMargin
        }
    }

    /**
     * tab 距离顶部边距的距离
     */
    private fun getTabCanScrollY(): Int {
        return Math.max(getTabTopToWindow() - mTopMargin, 0)
    }

    /**
     * 获取tablayout距离窗体间距
     */
    private fun getTabTopToWindow(): Int {
        dramaTotalListLl?.apply {
            getLocationInWindow(tabOutLocation)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1])
            return tabOutLocation[1]
        }
        return 0

    }


    /**
     * Lazily creates the helper; after the first call it is never null.
     */
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null){
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    init {
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }


}
