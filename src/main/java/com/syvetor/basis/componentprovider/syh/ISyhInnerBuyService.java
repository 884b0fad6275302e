/*
 * Places a membership order. The commodity id and quantity travel in OrderParams, the pay mode
 * comes from the PayMode constants, and exactly one of the two callbacks answers with a
 * JSONObject.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import org.json.JSONObject;

import unnamed.Callback2;

/** Orders a membership commodity; the order answers through ok (the order) or fail. */
public interface ISyhInnerBuyService {

    void orderWithCommodity(Activity activity, OrderParams params, @PayMode int payMode,
                            Callback2<JSONObject> ok, Callback2<JSONObject> fail);

    /**
     * Only WEIXIN (1) and ALIPAY (2) are defined. The plain annotation checks nothing at compile
     * time, so any int can be passed as payMode.
     */
    @interface PayMode {
        int WEIXIN = 1;
        int ALIPAY = 2;
    }

    /**
     * A mutable holder: commodityId stays null and quantity 0 until they are set.
     */
    class OrderParams {
        private String commodityId;
        private int quantity;

        public String getCommodityId() { return commodityId; }
        public void setCommodityId(String commodityId) { this.commodityId = commodityId; }
        public int getQuantity() { return quantity; }
        public void setQuantity(int quantity) { this.quantity = quantity; }
    }
}
