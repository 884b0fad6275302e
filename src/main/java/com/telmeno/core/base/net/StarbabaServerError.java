/*
 * A Volley error that carries the server's own int code and a message, both set through setters
 * after construction.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * The server answered with an error code of its own.
 */
public class StarbabaServerError extends VolleyError {
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns only the value given to setMessage, which is null until then, never the detail
     * message held by VolleyError itself.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
