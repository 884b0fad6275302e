package com.syvetor.drama.play

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.SdkCacheHandler
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.basis.utils.MmkvManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.model.RadarRedpack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The player's two red packets: the progress one fills as episodes are watched, the radar one finds preloaded ads. */
@RunWith(RobolectricTestRunner::class)
class RedPacketsTest {
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun progressRedPacketFillsWithProgress() {
        val view = DoubleItRedEnvelopeView(host)
        host.setContentView(view)
        view.bindData(ProgressRedpack().apply {
            progress = ProgressRedpack.RedEnvelopeProgress().apply { current = 1; total = 3; animationTimes = 1; balances = listOf(0.1, 0.2) }
        })
        val circle = view.findViewById<TextView>(R.id.tv_circle)
        assertEquals("1/3", circle.text.toString())
        idle(5)
        assertEquals("3/3", circle.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.iv_full_tip).visibility)
    }

    @Test
    fun radarOpensTheBigRedPacketOnlyForAValidPreloadedCache() {
        val caches = mutableListOf<ValidCache>()
        ComponentProvider.getInstance().register(SdkCacheHandler::class.java, object : SdkCacheHandler {
            override fun useValidCache(position: String, count: Int) = caches
        })
        val view = RadarRedPacketsView(host)
        host.setContentView(view)
        view.bindData(RadarRedpack())
        // the user info the (started) data centre keeps, under its hidden, so empty, key: eCPM 1 and up counts for the first 10 videos
        DramaDataCenter.getInstance()
        MmkvManager.getInstance().getMmkv("").encode("", """{"balanceInfo":{"balance":2},
            "userStatisticalData":{"dataTime":${System.currentTimeMillis()}},
            "highEcpmJudgeList":[{"startVideoTimes":0,"endVideoTimes":10,"ecpm":"1"}]}""")
        view.redPocketImage.performClick()
        idle(1)
        assertNull(ShadowDialog.getLatestDialog())

        caches.add(ValidCache().apply { cacheId = "c1"; ecpm = 5.0 })
        view.redPocketImage.performClick()
        idle(1)
        assertTrue(view.bigDialog.isShowing)
    }
}
