/*
 * Has a single method, so callers pass a lambda, as SyhInnerBuyService does.
 */
package com.syvetor.basis.pay.wxpay;

import android.util.Pair;

/**
 * Told how a WeChat payment ended: the pay status ({@code PayEvent.PayStatus}) and its message.
 */
public interface WxPayCallback {
    void onResult(Pair<Integer, String> result);
}
