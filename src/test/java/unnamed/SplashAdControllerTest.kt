/*
 * Robolectric tests of SplashAdController: loading and showing the splash, close types, load and
 * render failures, download listeners, ad slot sizes and the bidding token, and the icon mode that
 * hands a closed splash to ClickEyeManager. An anonymous subclass can swap in a TTAdNative so a
 * test drives the render callbacks itself.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean
import com.xiang.yun.major.adcore.global.AdSourceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class SplashAdControllerTest {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val container = FrameLayout(activity).also { activity.setContentView(it) }
    val listener = RecordingAdListener()

    /**
     * Passing native replaces getAdNative; without it the controller's own SDK client loads.
     */
    fun controller(codeId: String, useIcon: Boolean = false, box: FrameLayout = container, native: TTAdNative? = null) =
        object : SplashAdController(activity, AdConfig("CSJ"), PositionConfigBean.PositionConfigItem().apply { isUseIcon = useIcon },
            listener, AdContainer(box, true), codeId) {
            override fun getAdNative() = native ?: super.getAdNative()
        }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun loaded(codeId: String = "887", useIcon: Boolean = false) = controller(codeId, useIcon).also { it.fetchAd(); idle() }

    @After
    fun clearClickEye() = ClickEyeManager.getInstance().clear()

    @Test
    fun loadsShowsAndReportsTheSplashAd() {
        val ad = loaded()
        assertEquals(listOf("loaded"), listener.events)
        assertSame(ad.splashAd, ad.ad)
        assertEquals("887", ad.extraInfo["code_id"])
        assertEquals(AdSourceType.SPLASH, ad.adSourceType)
        ad.show(activity)
        assertSame(ad.splashAd.splashView, container.getChildAt(0))
        ad.splashAd.splashView.performClick()
        assertEquals(listOf("loaded", "showed", "clicked"), listener.events)
        assertNull(ad.splashAd.downloadListener)
    }

    @Test
    fun eachCloseTypeReachesTheCaller() {
        val ad = loaded()
        // Types 2 and 4 report the video finish before closing; 1, 3 and 9 only close.
        for ((type, expected) in listOf(1 to "closed", 2 to "finish,closed", 3 to "closed", 4 to "finish,closed", 9 to "closed")) {
            listener.events.clear()
            ad.splashAd.splashAdListener.onSplashAdClose(ad.splashAd, type)
            assertEquals(expected, listener.events.joinToString(","))
        }
    }

    @Test
    fun loadAndRenderFailuresReachTheCaller() {
        val empty = controller("").also { it.fetchAd(); idle() }
        // An empty code id fails before loading, with code 40006 joined to the message.
        assertEquals(listOf("failed:40006code id is empty"), listener.events)
        assertTrue(empty.loadFailed)
        listener.events.clear()
        // The injected client reports a render failure at once, with code 2, and the controller
        // passes it on.
        controller("887", native = TTAdNative { _, l, _ -> l.onSplashRenderFail(null, CSJAdError(2, "render")) }).fetchAd()
        assertEquals(listOf("failed:2render"), listener.events)
    }

    @Test
    fun downloadAdsGetADownloadListener() {
        // A splash built with 4 as its second argument gets an AdDownloadListener once rendered.
        val download = CSJSplashAd(View(activity), 4, emptyMap())
        controller("887", native = TTAdNative { _, l, _ -> l.onSplashRenderSuccess(download) }).fetchAd()
        assertTrue(download.downloadListener is AdDownloadListener)
    }

    @Test
    fun slotsFollowTheModeTheContainerAndTheBid() {
        idle()
        val iconSlot = controller("887", useIcon = true).buildAdSlot()
        assertEquals(container.width to container.height, iconSlot.imgAcceptedWidth to iconSlot.imgAcceptedHeight)
        assertTrue(container.width > 0)
        // A container not yet laid out has no width, so the screen width is used.
        val unlaid = controller("887", useIcon = true, box = FrameLayout(activity)).buildAdSlot()
        assertEquals(ScreenUtils.getAppScreenWidth(), unlaid.imgAcceptedWidth)
        val plain = controller("887").apply { bidResponse = "adm" }.buildAdSlot()
        // Without icon mode the slot asks for 1080 by 1920 and passes bidResponse on as bidAdm.
        assertEquals(listOf("887", 1080, 1920, "adm"), listOf(plain.codeId, plain.imgAcceptedWidth, plain.imgAcceptedHeight, plain.bidAdm))
        val token = String(Base64.getDecoder().decode(controller("887").biddingToken))
        // The token is Base64 text of fields joined by "|", starting with the code id, the size,
        // true and 3.
        assertTrue(token.startsWith("887|1080x1920|true|3"))
    }

    @Test
    fun iconModeShrinksTheClosedSplashIntoTheClickEye() {
        val ad = loaded(useIcon = true)
        ad.show(activity)
        val manager = ClickEyeManager.getInstance()
        assertSame(ad.splashAd, manager.splashAd)
        ad.splashAd.splashClickEyeListener.onSplashClickEyeReadyToShow(ad.splashAd)
        assertTrue(manager.isClickEyeReady)
        // A close after the ready callback keeps it ready until the shrink animation ends.
        ad.splashAd.splashAdListener.onSplashAdClose(ad.splashAd, 1)
        assertTrue(manager.isClickEyeReady)
        idle(ClickEyeManager.ANIMATION_DURATION + 100L)
        // After the animation a second view sits in the container, the ready flag is off and the
        // manager no longer holds the splash.
        assertEquals(2, container.childCount)
        assertEquals(false, manager.isClickEyeReady)
        assertNull(manager.splashAd)
    }

    @Test
    fun closingBeforeTheClickEyeIsReadyClearsIt() {
        val ad = loaded(useIcon = true)
        ad.show(activity)
        // Closing before the ready callback drops the splash from the manager at once.
        ad.splashAd.splashAdListener.onSplashAdClose(ad.splashAd, 1)
        assertNull(ClickEyeManager.getInstance().splashAd)
    }
}
