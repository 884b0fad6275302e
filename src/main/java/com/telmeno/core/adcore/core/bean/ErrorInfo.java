/*
 * A mutable code and message pair; the no-argument constructor leaves code 0 and message null for
 * the setters to fill.
 */
package com.telmeno.core.adcore.core.bean;

/** An error code and message passed to the ad listeners. */
public class ErrorInfo {
    private int code;
    private String message;

    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Code 3 with message "timeout" prints as ErrorInfo{code=3, message='timeout'}.
        return "ErrorInfo{code=" + code + ", message='" + message + "'}";
    }
}
