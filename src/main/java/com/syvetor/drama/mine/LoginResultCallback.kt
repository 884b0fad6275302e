/*
 * Posts a failed LoginResultEvent on the default EventBus when the web view reports false; true or
 * null is ignored.
 */
package com.syvetor.drama.mine

import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.LoginResultEvent

class LoginResultCallback : Callback2<Boolean>() {
    override fun accept(result: Boolean?) {
        if (result != null && !result) {
            EventBus.getDefault().post(LoginResultEvent(false, "", 0L, ""))
        }
    }
}
