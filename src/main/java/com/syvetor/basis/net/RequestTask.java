/*
 * Wraps one Volley request so a caller can cancel it or ask whether it was canceled. The four
 * static factories all build the same wrapper around the given request.
 */
package com.syvetor.basis.net;

import com.android.volley.Request;

/** A request handed to the queue, which the caller may cancel. */
public class RequestTask {
    private final Request<?> request;

    private RequestTask(Request<?> request) {
        this.request = request;
    }

    public static RequestTask of(Request<?> request) {
        return new RequestTask(request);
    }

    public static RequestTask enqueue(Request<?> request) {
        return of(request);
    }

    public static RequestTask wrap(Request<?> request) {
        return of(request);
    }

    public static RequestTask create(Request<?> request) {
        return of(request);
    }

    /**
     * Cancels the wrapped request itself, so every holder of that request sees it as canceled.
     */
    public void cancel() {
        request.cancel();
    }

    public boolean isCanceled() {
        return request.isCanceled();
    }
}
