/*
 * Watches activity lifecycle and, on each resume, may ask the controller to show its float window.
 * All other lifecycle events are ignored.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import com.syvetor.vipgift.StringDecoder

/**
 * 描述:浮窗页面生命周期监听
 *
 */
class WindowLifecycleCallbacks(private val controller: FloatWindowController) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        when {
            // 当前页面场景需强制显示浮窗
            controller.isSuppressedFor(activity) -> controller.show(activity)
            // The first matching branch wins, so this case applies only when the controller has
            // not already claimed the activity.
            activity is BaseTitleBarActivity ->  {
                // The match is case-insensitive and runs against the fully qualified class name.
                if (activity.javaClass.name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)) {
                    controller.show(activity)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
