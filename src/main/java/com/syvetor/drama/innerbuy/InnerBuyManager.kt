/*
 * Wraps goods lookup and order placement behind a lazily created singleton. fetchGoodsList passes
 * the record list from DramaDataCenter on unchanged. placeOrder builds single-quantity order
 * parameters for one commodity and hands them to the inner-buy service obtained from
 * ComponentProvider. The service's two callbacks are mapped onto the caller's startPolling and
 * failCallback. Each reads one decoded field from its JSON result, or passes a decoded fallback
 * message when the result is null.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.DramaUserInfo
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.Callback2

class InnerBuyManager private constructor() {
    /**
     * Hands DramaDataCenter's record list straight to the callback; the list may be null, and the
     * presenter turns null into an empty list.
     */
    fun fetchGoodsList(callback: Callback2<List<DramaUserInfo.MemberInfo.MemberGoods>?>) {
        DramaDataCenter.getInstance().requestRecordList { goodsList -> callback.accept(goodsList) }
    }

    /**
     * Linear scan that returns the first goods whose commodityId equals goodsId, or null when none
     * matches or the list is empty.
     */
    private fun findGoodsById(
        goodsId: String,
        goodsList: List<DramaUserInfo.MemberInfo.MemberGoods>
    ): DramaUserInfo.MemberInfo.MemberGoods? {
        for (goods in goodsList) {
            if (goods.commodityId == goodsId) {
                return goods
            }
        }
        return null
    }

    /**
     * Orders exactly one unit of goodsId. The order id from the first service callback reaches
     * startPolling; the message from the second callback, or a null result in either callback,
     * reaches failCallback.
     */
    fun placeOrder(
        activity: Activity,
        goodsId: String,
        @ISyhInnerBuyService.PayMode payMode: Int,
        startPolling: Callback2<String?>,
        failCallback: Callback2<String?>
    ) {
        val service = ComponentProvider.getInstance().getSyhInnerBuyService()
        val builder = ISyhInnerBuyService.OrderParams()
        builder.setCommodityId(goodsId)
        builder.setQuantity(1)
        service.orderWithCommodity(activity, builder, payMode,
            object : Callback2<JSONObject?>() {
                override fun accept(result: JSONObject?) {
                    if (null != result) {
                        // The field name is decoded at runtime. optString returns an empty string
                        // rather than null when the field is absent, so startPolling can receive
                        // an empty id.
                        val key=StringDecoder.decode(byteArrayOf(0x51,0xF0.toByte(),0xF8.toByte(),0xFB.toByte(),0xE5.toByte(),0x25,0x42,0x24,0x77,0x06,0x28,0x71,0xF8.toByte(),0xBF.toByte(),0x39,0x0E,0xF8.toByte(),0x68,0x42,0xC9.toByte(),0xDB.toByte(),0xA6.toByte(),0x0A),byteArrayOf(0x50,0xD3.toByte(),0x9D.toByte(),0x88.toByte(),0xA7.toByte(),0x4C,0x63,0x41,0x72,0x6F,0x42,0x1D,0x8B.toByte(),0x99.toByte(),0x58,0x69,0xAD.toByte(),0x0D,0x0D,0xA1.toByte(),0x9B.toByte(),0xC9.toByte(),0x64))
                        val orderId = result.optString(key)
                        startPolling.accept(orderId)
                    } else {
                        // A null result still ends in failCallback, with a decoded fallback
                        // message instead of an order id.
                        val fallback=StringDecoder.decode(byteArrayOf(0x51,0xE5.toByte(),0xC8.toByte(),0xF9.toByte(),0xE0.toByte(),0x44,0x7E,0x0C,0x32,0x23,0x0E,0x26,0xA9.toByte(),0xDE.toByte(),0x58,0x52),byteArrayOf(0x50,0xC0.toByte(),0xA4.toByte(),0x95.toByte(),0xB4.toByte(),0x77,0x29,0x19,0x15,0x11,0x2B,0x4C,0xCE.toByte(),0xEF.toByte(),0x7A,0x38))
                        failCallback.accept(fallback)
                    }
                }
            },
            object : Callback2<JSONObject?>() {
                override fun accept(result: JSONObject?) {
                    if (null != result) {
                        // Decoded from the same bytes as the key in the first callback, so the
                        // same field is read, but here its value is passed on as the failure
                        // message.
                        val key=StringDecoder.decode(byteArrayOf(0x51,0xF0.toByte(),0xF8.toByte(),0xFB.toByte(),0xE5.toByte(),0x25,0x42,0x24,0x77,0x06,0x28,0x71,0xF8.toByte(),0xBF.toByte(),0x39,0x0E,0xF8.toByte(),0x68,0x42,0xC9.toByte(),0xDB.toByte(),0xA6.toByte(),0x0A),byteArrayOf(0x50,0xD3.toByte(),0x9D.toByte(),0x88.toByte(),0xA7.toByte(),0x4C,0x63,0x41,0x72,0x6F,0x42,0x1D,0x8B.toByte(),0x99.toByte(),0x58,0x69,0xAD.toByte(),0x0D,0x0D,0xA1.toByte(),0x9B.toByte(),0xC9.toByte(),0x64))
                        val errorMsg = result.optString(key)
                        failCallback.accept(errorMsg)
                    } else {
                        val fallback=StringDecoder.decode(byteArrayOf(0x51,0xE5.toByte(),0xC8.toByte(),0xF9.toByte(),0xE0.toByte(),0x44,0x7E,0x0C,0x32,0x23,0x0E,0x26,0xA9.toByte(),0xDE.toByte(),0x58,0x52),byteArrayOf(0x50,0xC0.toByte(),0xA4.toByte(),0x95.toByte(),0xB4.toByte(),0x77,0x29,0x19,0x15,0x11,0x2B,0x4C,0xCE.toByte(),0xEF.toByte(),0x7A,0x38))
                        failCallback.accept(fallback)
                    }
                }
            })
    }

    companion object {
        /**
         * Renames the property's JVM getter so it does not clash with getInstance() below; lazy is
         * synchronized by default, so only one manager is ever built.
         */
        @get:JvmName("instanceRef")
        private val instance: InnerBuyManager by lazy { InnerBuyManager() }
        fun getInstance(): InnerBuyManager {
            return instance
        }
    }
}
