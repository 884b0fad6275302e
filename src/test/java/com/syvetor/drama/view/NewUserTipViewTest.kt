/*
 * Builds a NewUserTipView inside a real AppCompatActivity while every server request fails. It
 * clicks the free-get button once the view has finished its first load, and it records the
 * visibility reports the view sends to its listener. await polls the main looper, because both the
 * view's data and the ad arrive asynchronously.
 */
package com.syvetor.drama.view

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sun.net.httpserver.HttpServer
import com.syvetor.basis.net.RequestUtils
import com.syvetor.drama.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** The new-user popup's free get: its ad position has no source here, so the ad fails and the popup goes on to the drama. */
@RunWith(RobolectricTestRunner::class)
class NewUserTipViewTest {
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        server.start()
        System.setProperty(RequestUtils.HOST_PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty(RequestUtils.HOST_PROPERTY)
    }

    /**
     * This gives up after about five seconds (500 rounds of 10 ms) without failing. The assertion
     * that follows reports the timeout.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun freeGetGoesOnAfterAFailedAd() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tip = NewUserTipView(host)
        val shown = mutableListOf<Boolean>()
        // The listener is set before the view is attached, so a report sent during attachment is
        // still captured.
        tip.listener = object : NewUserTipView.TipListener {
            override fun onTipShown(view: View) {}
            override fun onTipClosed() {}
            override fun onTipVisibilityChanged(view: View, visible: Boolean) {
                shown.add(visible)
            }
        }
        host.setContentView(tip)

        val freeGet = tip.findViewById<View>(R.id.free_get_btn_v)
        // the popup colours its button once the data centre's first load has answered
        await { freeGet.background != null }
        freeGet.performClick()
        await { shown.isNotEmpty() }
        // no drama to play was loaded, so the popup reports it has nothing to show
        assertEquals(listOf(false), shown)
    }
}
