/*
 * A generic callback that reports either a typed result or a failure message.
 */
package com.telmeno.core.base.net;

public interface NetCallback<T> {
    void onSuccess(T result);

    void onFail(String message);
}
