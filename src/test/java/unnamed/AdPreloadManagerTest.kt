/*
 * Robolectric tests of AdPreloadManager: one load per position id, results cached with their load
 * time until the refresh interval passes, at most five loads in flight with the rest queued, and
 * failed loads freeing their slot. Loads finish when the main looper idles.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import com.xiang.yun.common.base.common.ad.XYAdRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdPreloadManagerTest {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val manager = AdPreloadManager()

    fun request(positionId: String) = manager.requestAd(activity, XYAdRequest(positionId))

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun resetInterval() = manager.setRefreshIntervalMinutes(45)

    @Test
    fun loadsOncePerPositionAndCachesUntilTheIntervalPasses() {
        request("p1")
        // A repeat while the first is pending adds nothing.
        request("p1")
        assertEquals(1, manager.pendingRequests.size)
        idle()
        assertTrue(manager.pendingRequests.isEmpty())
        assertEquals("p1", manager.loaders["p1"]!!.adRequest.positionId)
        assertTrue(manager.loadTimes["p1"]!! > 0)
        request("p1")
        assertTrue(manager.pendingRequests.isEmpty())
        // With a 0-minute interval the cached load counts as stale, so the request loads again.
        manager.setRefreshIntervalMinutes(0)
        request("p1")
        assertEquals(1, manager.pendingRequests.size)
    }

    @Test
    fun theSixthConcurrentRequestWaitsForAFreeSlot() {
        (1..6).forEach { request("p$it") }
        // Five are in flight and p6 is queued; idling finishes them and drains the queue.
        assertEquals(5, manager.pendingRequests.size)
        assertEquals("p6", manager.requestQueue.peek()!!.positionId)
        idle()
        assertEquals((1..6).map { "p$it" }.toSet(), manager.loaders.keys)
        assertTrue(manager.requestQueue.isEmpty())
    }

    @Test
    fun aFailedLoadFreesItsSlot() {
        // An empty position id fails to load.
        request("")
        idle()
        assertTrue(manager.pendingRequests.isEmpty())
        assertTrue(manager.loaders.isEmpty())
    }
}
