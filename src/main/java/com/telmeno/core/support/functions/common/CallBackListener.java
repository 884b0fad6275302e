/*
 * Callback for a successful request, given its result typed as T.
 */
package com.telmeno.core.support.functions.common;

public interface CallBackListener<T> {
    void onSuccess(T result);
}
