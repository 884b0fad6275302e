/*
 * Implements the support service with two entry points and no state of its own.
 */
package com.syvetor.drama.router

import android.app.Activity
import android.content.Context
import com.syvetor.drama.constant.DramaUrls
import com.telmeno.core.base.common.ad.SceneAdPath
import com.telmeno.core.base.services.ISupportService

/**
 * The support service the Application registers with ServiceLocator for the launch chain's handlers: the
 * withdraw page is the drama's withdraw entry. The code has no general dialog page, so that launch opens nothing.
 */
class DramaSupportService : ISupportService {

    /**
     * The body is empty, so every call returns at once, whatever type, data or ad path it gets.
     */
    override fun LaunchGeneralDialog(context: Context?, type: Int, data: String?, sceneAdPath: SceneAdPath?) {
    }

    override fun launchWithdrawActivity(context: Context?) {
        // A context that is not an Activity becomes null through the safe cast, and openEntry
        // receives that null.
        DramaUrls.openEntry(context as? Activity)
    }
}
