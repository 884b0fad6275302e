/*
 * Keeps a list of keywords and shows each one as a clickable TextView, placed left to right and
 * wrapped to a new row when the next view would pass the right edge. List changes rebuild all
 * views later through post. onMeasure and onLayout walk the children with the same wrap rule, so
 * any change to one must be made to the other.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

/** Lays the search history keywords out in rows that wrap; a click on one hands its text to the listener. */
class SearchFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val keywords = ArrayList<String>()
    private var onKeywordClick: ((String) -> Unit)? = null
    /**
     * Eight dp in pixels, used as the gap between items and between rows, and as the text padding.
     */
    private val spacing = (8 * resources.displayMetrics.density).toInt()

    /**
     * Returns a copy, so changes made by the caller never reach the shown list.
     */
    fun getKeywords(): MutableList<String> = ArrayList(keywords)

    fun setKeywords(list: List<String>) {
        keywords.clear()
        keywords.addAll(list)
        // The views are rebuilt on a later message, so until then the list and the shown views can
        // differ.
        post { showKeywords() }
    }

    /** Puts [keyword] first; returns false when it is blank. */
    fun addKeyword(keyword: String): Boolean {
        if (keyword.isBlank()) return false
        // Removing first keeps the keyword once and moves it to the front. For example, adding a
        // to [b, a, c] gives [a, b, c].
        keywords.remove(keyword)
        keywords.add(0, keyword)
        post { showKeywords() }
        return true
    }

    fun setOnKeywordClickListener(listener: (String) -> Unit) {
        onKeywordClick = listener
    }

    private fun showKeywords() {
        removeAllViews()
        for (keyword in keywords) {
            addView(TextView(context).apply {
                text = keyword
                gravity = Gravity.CENTER
                setPadding(spacing, spacing / 2, spacing, spacing / 2)
                // The listener is read at click time, so one set after the views exist still takes
                // effect.
                setOnClickListener { onKeywordClick?.invoke(keyword) }
            })
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The check x > 0 keeps the first item of a row in that row even when it is wider than
            // the layout, so no row is empty. For example, with width 300, items 120 wide and
            // spacing 8, the third item starts at 256 and 256 + 120 > 300, so it wraps to a new
            // row.
            if (x > 0 && x + child.measuredWidth > width) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The height is the last row's top plus its tallest item, with no spacing after the last
        // row. The width is the spec size as given.
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Same wrap rule as onMeasure, applied against the width actually laid out.
            if (x > 0 && x + child.measuredWidth > width) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
