/*
 * Callback for a failed request, given its code and message as a CommonResp.
 */
package com.telmeno.core.support.functions.common;

public interface CallBackErrorListener {
    void onError(CommonResp resp);
}
