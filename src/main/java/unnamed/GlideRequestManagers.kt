/*
 * Returns a Glide request manager, swapping any activity for its application context so loads
 * follow the application lifecycle rather than the activity's.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideRequestManagers {
    fun getRequestManager(context: Context): RequestManager {
        return if (context is Activity) {
            Glide.with(context.application)
        } else {
            Glide.with(context)
        }
    }
}
