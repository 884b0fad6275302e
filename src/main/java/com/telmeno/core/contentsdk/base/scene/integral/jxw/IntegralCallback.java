/*
 * Callback contract carrying string messages and a separate completion signal.
 */
package com.telmeno.core.contentsdk.base.scene.integral.jxw;

public interface IntegralCallback {

    void onMessage(String params);

    void onComplete();

}
