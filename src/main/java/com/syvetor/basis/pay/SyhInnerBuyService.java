/*
 * Places an order for a commodity and then pays it. The order body holds the commodity id,
 * quantity and pay mode on top of the requester's base parameters, and it is posted as JSON to the
 * host's request path. A network error goes straight to fail, and a reply goes to pay, which
 * checks the pay mode and starts the WeChat flow. When the WeChat result comes back, pay clears
 * WxPayManager's callback and then reports ok with the server's order or fail with null.
 */
package com.syvetor.basis.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.net.BaseRequester;
import com.syvetor.basis.net.JsonRequest;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Callback2;
import unnamed.PayEvent;
import unnamed.WxPayHelper;
import unnamed.WxPayParams;

/**
 * The membership order the Application registers: the order goes to the order server through the app's net layer
 * (host from {@link RequestUtils#getHost}), and the order it answers is paid through WeChat by {@link WxPayHelper}
 * (pay mode 1); ok hears of a paid order, fail of any other end. The code has no Alipay payment, so an order with
 * pay mode 2 ends in fail once placed.
 */
public class SyhInnerBuyService extends BaseRequester implements ISyhInnerBuyService {

    public SyhInnerBuyService() {
        super(AppContextHolder.getContext());
    }

    @Override
    protected String getPath() {
        return "order";
    }

    @Override
    public void orderWithCommodity(Activity activity, OrderParams params, @PayMode int payMode,
                                   Callback2<JSONObject> ok, Callback2<JSONObject> fail) {
        // Copies baseParams, so this order's fields do not change the shared base parameters kept
        // by BaseRequester.
        JSONObject body = RequestUtils.createParams(baseParams);
        try {
            body.put("commodityId", params.getCommodityId());
            body.put("quantity", params.getQuantity());
            body.put("payMode", payMode);
        } catch (JSONException ignored) {
        }
        String url = RequestUtils.buildUrl("", getRequestPath(), DebugUtils.isDebug());
        // fail also gets null on a network error, so the argument cannot tell a failed request
        // from an unpaid order.
        requestQueue.add(new JsonRequest(url, RequestUtils.buildBody(body, DebugUtils.isDebug()),
                order -> pay(activity, order, payMode, ok, fail), error -> fail.accept(null)));
    }

    /** Pays the order the server answered; its WeChat pay parameters are under {@link WxPayParams}' field names. */
    private static void pay(Activity activity, JSONObject order, int payMode,
                            Callback2<JSONObject> ok, Callback2<JSONObject> fail) {
        if (payMode != PayMode.WEIXIN) {
            fail.accept(null);
            return;
        }
        // The org.json reply is converted through its text into a fastjson-parsed WxPayParams.
        WxPayHelper.pay(activity, JSON.parseObject(order.toString(), WxPayParams.class), result -> {
            // Clears the callback WxPayManager holds before reporting, so nothing keeps forwarding
            // results after this payment ends.
            WxPayManager.getInstance().setCallback(null);
            // Only SUCCESS counts as paid. Any other status goes to fail with null, while ok
            // receives the server's order.
            if (result.first == PayEvent.PayStatus.SUCCESS) {
                ok.accept(order);
            } else {
                fail.accept(null);
            }
        });
    }
}
