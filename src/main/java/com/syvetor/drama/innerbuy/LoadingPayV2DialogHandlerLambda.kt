/*
 * Builds a new Handler on the main looper at each call, so posted work runs on the UI thread.
 */
package com.syvetor.drama.innerbuy

import android.os.Handler
import android.os.Looper

internal object LoadingPayV2DialogHandlerLambda : () -> Handler {

    override operator fun invoke(): Handler = Handler(Looper.getMainLooper())
}
