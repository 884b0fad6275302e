/*
 * Tests the player's two red-packet views on a Robolectric host. The progress view is bound at 1
 * of 3, and the main looper is run forward in time to play its fill animation. The radar view
 * first gets a click with no cached ad. Then an ad source, a loader factory and a position config
 * are registered so AdCacheManager caches an ad from FillingLoader. A second click must then open
 * the big dialog, and AdPreloader must still hold that ad afterwards.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.MmkvManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.ad.cache.AdCacheManager
import com.telmeno.core.adcore.ad.data.PositionConfigBean
import com.telmeno.core.adcore.ad.loader.AdLoader
import com.telmeno.core.adcore.ad.source.AdSource
import com.telmeno.core.adcore.core.AdSourceManager
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.adcore.core.IAdListener
import com.telmeno.core.base.common.ad.SceneAdRequest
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
    /**
     * JUnit makes a new test instance per case, so each case gets its own resumed host.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * idleFor moves the looper clock forward and runs everything posted within that span, such as
     * animation steps.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** A progress red packet at 1 of 3, shown on the host. */
    private fun progressRedPacket() = DoubleItRedEnvelopeView(host).apply {
        host.setContentView(this)
        bindData(ProgressRedpack().apply {
            // The circle starts at "1/3"; the next case shows that 5 s of animation brings it to
            // "3/3" and shows the full tip.
            progress = ProgressRedpack.RedEnvelopeProgress().apply { current = 1; total = 3; animationTimes = 1; balances = listOf(0.1, 0.2) }
        })
    }

    @Test
    fun progressRedPacketFillsWithProgress() {
        val view = progressRedPacket()
        val circle = view.findViewById<TextView>(R.id.tv_circle)
        assertEquals("1/3", circle.text.toString())
        idle(5)
        assertEquals("3/3", circle.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.iv_full_tip).visibility)
    }

    @Test
    fun resetStopsTheProgressRedPacketWithoutFillingIt() {
        val view = progressRedPacket()
        // A reset before idling leaves the text at "1/3" and the tip invisible.
        view.reset()
        idle(5)
        assertEquals("1/3", view.findViewById<TextView>(R.id.tv_circle).text.toString())
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.iv_full_tip).visibility)
    }

    /** A network loader that fills at eCPM 5. */
    class FillingLoader(context: Context?, source: AdSource?, item: PositionConfigBean.PositionConfigItem?,
                        listener: IAdListener?, params: AdWorkerParams?, sceneAdId: String?) :
        AdLoader(context, source, item, listener, params, sceneAdId) {
        /**
         * Reports a load straight away at eCPM 5, at or above the eCPM of 1 that the judge list
         * sets for videos 0 to 10.
         */
        override fun loadAfterInit() {
            setCurADSourceEcpmPrice(5.0)
            adListener.onAdLoaded()
        }

        /**
         * Showing the ad is never needed here, so it does nothing.
         */
        override fun doShow(activity: Activity?) {}
    }

    @Test
    fun radarOpensTheBigRedPacketOnlyForAnAdTheAdCoreHasCached() {
        val view = RadarRedPacketsView(host)
        host.setContentView(view)
        view.bindData(RadarRedpack())
        // the user info the (started) data centre keeps, under its hidden, so empty, key: eCPM 1 and up counts for the first 10 videos
        DramaDataCenter.getInstance()
        MmkvManager.getInstance().getMmkv("").encode("", """{"balanceInfo":{"balance":2},
            "userStatisticalData":{"dataTime":${System.currentTimeMillis()}},
            "highEcpmJudgeList":[{"startVideoTimes":0,"endVideoTimes":10,"ecpm":"1"}]}""")
        // No ad is cached yet, so the click opens no dialog.
        view.redPocketImage.performClick()
        idle(1)
        assertNull(ShadowDialog.getLatestDialog())

        // the ad core caches an ad for the radar's positions (hidden, so empty)
        AdSourceManager.getInstance().addAdSource(AdSource("radar-test"))
        AdSourceManager.getInstance().addLoaderFactory(::FillingLoader)
        AdSourceManager.getInstance().putPositionConfig(PositionConfigBean().apply {
            adPositionId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            adConfig = listOf(PositionConfigBean.PositionConfigItem().apply { adPlatform = "radar-test"; adId = "r1" })
        })
        // Requesting the ad runs FillingLoader, which fills the cache the radar reads on its next
        // click.
        AdCacheManager.getInstance().requestAd(host, SceneAdRequest(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.redPocketImage.performClick()
        idle(1)
        assertTrue(view.bigDialog.isShowing)
        // asking whether an ad is ready keeps the ad the radar has taken
        val cacheId = ComponentProvider.getInstance().sdkCacheHandler().useValidCache(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)[0].cacheId
        assertTrue(AdPreloader.instance.hasReadyAd())
        assertTrue(AdPreloader.instance.containsLoaded(cacheId))
    }
}
