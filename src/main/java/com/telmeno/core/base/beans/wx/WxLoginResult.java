/*
 * Mutable holder of the single int result code of the WeChat authorize step.
 */
package com.telmeno.core.base.beans.wx;

public class WxLoginResult {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
