/*
 * Receives an ali sign-in outcome: a result of type a, or a failure message.
 */
package com.telmeno.core.base.beans.ali;

public interface IAliCallback {
    void onLoginSuccessful(a result);

    void onLoginFailure(String message);
}
