/*
 * Receives the loaded entrance on success, or the Volley error on failure.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.android.volley.VolleyError;

public interface XiaomanEntranceListener {
    void onSuccess(XiaomanEntrance entrance);

    void onError(VolleyError error);
}
