/*
 * A process-wide singleton holding at most one callback. getResultListener returns a forwarder
 * that reads the field each time a result arrives, so the result reaches whatever callback is set
 * at that moment and is dropped when none is set.
 */
package com.syvetor.basis.pay.wxpay;

/**
 * Keeps the callback of the WeChat payment under way and hands the payment's result to it.
 */
public class WxPayManager {
    private static final WxPayManager instance = new WxPayManager();

    private WxPayCallback callback;

    public static WxPayManager getInstance() {
        return instance;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }

    public WxPayCallback getResultListener() {
        return result -> {
            if (callback != null) {
                callback.onResult(result);
            }
        };
    }
}
