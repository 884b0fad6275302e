/*
 * Every activity lifecycle callback has an empty body, so registering it changes nothing for the
 * activities. Any reaction to activity changes would go into these overrides, which receive each
 * activity as the system drives it.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The activity callbacks registered once, on the drama SDK's first start; the stand-in SDK follows
 * no activity, so they have nothing to pass on.
 */
class SdkLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
