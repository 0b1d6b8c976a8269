/*
 * Robolectric tests of SplashAdAdapter over the splash ad it exposes as splashAd: loading and
 * showing into a container, the countdown signal, bidding prices from the token, failures reported
 * to the listener and the stats sender, and refusal to show where it cannot.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.qq.e.comm.util.AdError
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashAdAdapterTest {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val container = FrameLayout(activity).also { activity.setContentView(it) }
    val listener = RecordingAdListener()

    /**
     * Sets the bid token before fetchAd, then idles so load callbacks run before the test reads
     * anything.
     */
    fun adapter(positionId: String = "pos", token: String? = null, box: FrameLayout = container) =
        SplashAdAdapter(activity, AdConfig("GDT"), PositionConfigBean.PositionConfigItem(), listener, AdContainer(box, false), positionId)
            .apply { bidToken = token; fetchAd(); idle() }

    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun loadsShowsCountsDownAndCloses() {
        val ad = adapter()
        // Without a token there is no bid price, so -1.
        assertEquals(-1, ad.biddingEcpm)
        assertEquals("pos", ad.extraInfo["pos_id"])
        ad.show(activity)
        assertEquals(1, container.childCount)
        // Five seconds let the ad tick down and close on its own.
        idle(5)
        assertEquals(listOf("loaded", "showed", "countdown", "closed"), listener.events)
    }

    @Test
    fun countdownEndIsToldOnceFrom900Millis() {
        val ad = adapter()
        // Ticks above 900 ms report nothing; the first at or below 900 reports the countdown end,
        // and later ones do not.
        ad.splashAd.listener.onADTick(901)
        assertEquals(listOf("loaded"), listener.events)
        ad.splashAd.listener.onADTick(900)
        ad.splashAd.listener.onADTick(100)
        assertEquals(listOf("loaded", "countdown"), listener.events)
    }

    @Test
    fun biddingKeepsTheEcpmAndTellsTheSdkWinAndLoss() {
        // The price follows "price-" in the token, giving 350; the splash records each win and
        // loss notification it is told.
        val ad = adapter(token = "price-350")
        assertEquals(350, ad.biddingEcpm)
        ad.notifyWin()
        ad.notifyLoss("adn", 400)
        assertEquals(listOf("win:350", "loss:400:1:adn"), ad.splashAd.notifications)
    }

    @Test
    fun noAdBeforeAndAfterLoadReachTheCallerAndTheStats() {
        StatsEventSender.SENT.clear()
        UroiStatsReporter.initialized = true
        try {
            val none = adapter(positionId = "")
            // Code and message are joined with no separator, so code 4001 reads "4001position id
            // is empty".
            assertEquals(listOf("failed:4001position id is empty"), listener.events)
            assertTrue(none.loadFailed)
            listener.events.clear()
            val ad = adapter()
            ad.splashAd.listener.onNoAD(AdError(5004, "expired"))
            assertEquals(listOf("loaded", "failed:5004expired"), listener.events)
            // A no-ad after loading leaves the adapter neither failed nor ready.
            assertEquals(false, ad.loadFailed || ad.ready)
            // Stats record a load with code 3, then a show failure with the SDK's 5004.
            assertEquals(listOf("load:3", "show_fail:5004"), StatsEventSender.SENT.map {
                JSONObject(it).run { getString("type") + ":" + getInt("code") }
            })
        } finally {
            UroiStatsReporter.initialized = false
        }
    }

    @Test
    fun showsOnlyIntoAnAttachedContainerOfALiveActivity() {
        val detached = FrameLayout(activity)
        // Neither a detached container nor a finished activity gets the view; each show tells the
        // listener an empty failure.
        adapter(box = detached).show(activity)
        assertEquals(0, detached.childCount)
        val ad = adapter()
        activity.finish()
        ad.show(activity)
        assertEquals(0, container.childCount)
        assertEquals(listOf("loaded", "failed:", "loaded", "failed:"), listener.events)
    }
}
