/*
 * A generic callback: a typed result on success, a message on failure.
 */
package com.telmeno.core.base.net;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailure(String message);
}
