/*
 * Opens support screens: a general dialog of a given type and data, or the withdraw screen.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

public interface ISupportService {
    void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath sceneAdPath);

    void launchWithdrawActivity(Context context);
}
