/*
 * Callbacks for a finish-activity request and a received title string.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

public interface ExtraFunction {

    void onFinishActivity();

    void onReceivedTitle(String title);

}
