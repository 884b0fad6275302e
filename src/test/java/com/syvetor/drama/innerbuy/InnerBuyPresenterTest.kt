package com.syvetor.drama.innerbuy

import android.app.Activity
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.basis.net.RequestUtils
import com.syvetor.basis.pay.wxpay.WxPayManager
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.DramaUserInfo
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.net.InetSocketAddress
import java.time.Duration
import unnamed.WxPayHelper

/**
 * Paying for a plan, as far as the purchase page's presenter goes: the page itself cannot open (README, "Hidden
 * strings"), so the test stands in the page's place. The order goes through the Application's order service to a
 * server on loopback, which answers the order and then the user info (under the hidden, so empty, key); the
 * payment is WeChat's, which is not installed unless the test has one take the request and answer.
 */
@RunWith(RobolectricTestRunner::class)
class InnerBuyPresenterTest {
    private lateinit var server: HttpServer
    private var memberType = 0
    private var requests = 0
    private var carousel: JSONArray? = null
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests++
            val member = JSONObject().put("userMemberInfo", JSONObject().put("memberType", memberType))
                .put("carouselDramas", carousel)
            val answer = JSONObject().put("", JSONObject().put("configInfo", JSONObject()).put("memberInfo", member))
                .toString().toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.write(answer)
            exchange.close()
        }
        server.start()
        System.setProperty(RequestUtils.HOST_PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stopServer() {
        WXAPIFactory.setTestResult(false)
        server.stop(0)
        System.clearProperty(RequestUtils.HOST_PROPERTY)
    }

    /** Places an order for plan m1 by WeChat and waits for the result the presenter hands to the page. */
    private fun order(weChatAnswers: Boolean = false): Boolean? {
        var paid: Boolean? = null
        InnerBuyPresenter(object : InnerBuyCallback {
            override fun goodsListCallback(goodsList: List<DramaUserInfo.MemberInfo.MemberGoods>) {}
            override fun carouselDramasCallback(dramaItemList: List<DramaProgress>, centerPosition: Int) {}
            override fun orderWithCommodityCallback(success: Boolean, value: String?) { paid = success }
        }).placeOrder(activity, "m1", ISyhInnerBuyService.PayMode.WEIXIN)
        for (i in 0 until 500) {
            if (paid != null) break
            // WeChat's pay answer, as its result page hands it on; heard only once the payment is under way
            if (weChatAnswers) WxPayManager.getInstance().resultListener.onResult(WxPayHelper.parsePayResult(paidByWeChat))
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return paid
    }

    private val paidByWeChat = object : BaseResp() {
        override fun getType() = ConstantsAPI.COMMAND_PAY_BY_WX
    }

    @Test
    fun anOrderReachesTheOrderServerAndWithoutWeChatIsUnpaidAndPollsNothing() {
        assertEquals(false, order())
        assertEquals(1, requests)
    }

    @Test
    fun aPaidOrderPollsMembershipUntilTheServerShowsItOrGivesUpAfterThreePolls() {
        WXAPIFactory.setTestResult(true)
        assertEquals(false, order(weChatAnswers = true))
        assertTrue(requests >= 2)

        memberType = 20
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        assertEquals(true, order(weChatAnswers = true))
    }

    /** A carousel whose centre drama is among the last ones shown starts on that drama, not on the first. */
    @Test
    fun theCarouselStartsOnItsCentreDramaWhenItIsAmongTheLast() {
        // a drama the drama SDK does not know (left out) and five shown as configured, the last the centre
        carousel = JSONArray().put(JSONObject().put("id", "7").put("dramaName", "X"))
        for (name in listOf("A", "B", "C", "D", "E")) carousel!!.put(JSONObject().put("dramaName", name).put("center", if (name == "E") 1 else 0))
        // the app's data centre may hold an earlier test's answer: have it fetch anew
        var fetched = false
        DramaDataCenter.getInstance().requestLoad(Long.MIN_VALUE) { fetched = true }
        idleUntil { fetched }

        var shown: Pair<List<String>, Int>? = null
        InnerBuyPresenter(object : InnerBuyCallback {
            override fun goodsListCallback(goodsList: List<DramaUserInfo.MemberInfo.MemberGoods>) {}
            override fun carouselDramasCallback(dramaItemList: List<DramaProgress>, centerPosition: Int) {
                shown = Pair(dramaItemList.map { it.dramaTitle }, centerPosition)
            }
            override fun orderWithCommodityCallback(success: Boolean, value: String?) {}
        }).loadCarouselDramas()
        idleUntil { shown != null }
        assertEquals(Pair(listOf("D", "E", "A", "B", "C", "D", "E", "A", "B"), 6), shown)
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
