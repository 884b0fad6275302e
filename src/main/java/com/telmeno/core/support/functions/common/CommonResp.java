/*
 * Immutable code and message pair; dealByVolleyError turns a Volley failure into one.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

/**
 * A code and message: 0 is success; a server error keeps the server's code; any other failure is {@link #CODE_ERROR}.
 */
public class CommonResp {
    public static final int CODE_ERROR = -1;
    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof StarbabaServerError) {
            return new CommonResp(((StarbabaServerError) error).getErrorCode(), error.getMessage());
        }
        // A null error still gives a result, with code -1 and a null message; other Volley errors
        // keep their own message.
        return new CommonResp(CODE_ERROR, error == null ? null : error.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
