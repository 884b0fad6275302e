/*
 * A contract for a float window that pages can show, dismiss and query, and that activity
 * lifecycle callbacks drive through show and isSuppressedFor.
 */
package com.syvetor.drama.windows

import android.app.Activity

/**
 * 浮窗控制器的基础接口，用于统一管理浮窗的展示与状态。
 */
interface FloatWindowController {

    fun release()

    fun onActivityStart(activity: Activity)

    fun onPageStart(activity: Activity, url: String)

    fun setPageTag(pageTag: String)

    fun dismiss()

    /**
     * 在当前页面显示浮窗。
     *
     * @param activity 展示浮窗的目标页面
     */
    fun show(activity: Activity)

    fun isShowing(): Boolean

    /**
     * 为 true 时，页面恢复时直接在该页面显示浮窗。
     *
     * @param activity 需要检测的页面
     */
    fun isSuppressedFor(activity: Activity): Boolean

    fun detach(activity: Activity)
}
