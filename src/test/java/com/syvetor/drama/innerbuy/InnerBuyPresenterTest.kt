package com.syvetor.drama.innerbuy

import android.app.Activity
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.basis.net.RequestUtils
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.DramaUserInfo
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

/**
 * Paying for a plan, as far as the purchase page's presenter goes: the page itself cannot open (README, "Hidden
 * strings"), so the test stands in the page's place. The membership server is on loopback; the hidden field
 * names are empty, so it answers the user info under the empty key.
 */
@RunWith(RobolectricTestRunner::class)
class InnerBuyPresenterTest {
    private lateinit var server: HttpServer
    private var memberType = 0
    private var requests = 0
    private val unpaid = ComponentProvider.getInstance().getSyhInnerBuyService()
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests++
            val member = JSONObject().put("userMemberInfo", JSONObject().put("memberType", memberType))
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
        ComponentProvider.getInstance().register(ISyhInnerBuyService::class.java, unpaid)
        server.stop(0)
        System.clearProperty(RequestUtils.HOST_PROPERTY)
    }

    /** Places an order for plan m1 by Alipay and waits for the result the presenter hands to the page. */
    private fun order(): Boolean? {
        var paid: Boolean? = null
        InnerBuyPresenter(object : InnerBuyCallback {
            override fun goodsListCallback(goodsList: List<DramaUserInfo.MemberInfo.MemberGoods>) {}
            override fun carouselDramasCallback(dramaItemList: List<DramaProgress>, centerPosition: Int) {}
            override fun orderWithCommodityCallback(success: Boolean, value: String?) { paid = success }
        }).placeOrder(activity, "m1", ISyhInnerBuyService.PayMode.ALIPAY)
        for (i in 0 until 500) {
            if (paid != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return paid
    }

    @Test
    fun anOrderThroughThePaymentStandInIsUnpaidAndPollsNothing() {
        assertEquals(false, order())
        assertEquals(0, requests)
    }

    @Test
    fun aPaidOrderPollsMembershipUntilTheServerShowsItOrGivesUpAfterThreePolls() {
        ComponentProvider.getInstance().register(ISyhInnerBuyService::class.java,
            ISyhInnerBuyService { _, _, _, ok, _ -> ok.accept(JSONObject()) })
        assertEquals(false, order())
        assertTrue(requests >= 1)

        memberType = 20
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        assertEquals(true, order())
    }
}
