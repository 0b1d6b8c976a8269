/*
 * Robolectric tests of small library pieces: PathKeyframe's path, ScanUtils image sizes and corner
 * clamping, UroiStatsReporter's init gate and error logging, and DatabaseOpenCallback's open step
 * run on a real in-memory SQLite database.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.room.DatabaseConfiguration
import androidx.room.DatabaseOpenCallback
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.value.Keyframe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * Native graphics lets Bitmap.compress write a real PNG that ScanUtils can read back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryPartsTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A keyframe from frame 0 to 10 with no interpolator, between start and end.
     */
    fun keyframe(start: PointF, end: PointF?) =
        PathKeyframe(LottieComposition(), Keyframe(LottieComposition(), start, end, null, 0f, 10f))

    @Test
    fun pathKeyframeHasAPathOnlyBetweenTwoDistinctPoints() {
        assertNotNull(keyframe(PointF(0f, 0f), PointF(10f, 5f)).path)
        assertNull(keyframe(PointF(3f, 3f), PointF(3f, 3f)).path)
        assertNull(keyframe(PointF(3f, 3f), null).path)
    }

    @Test
    fun scanUtilsReadsImageSizesAndClampsCorners() {
        val png = folder.newFile("scan.png")
        png.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertArrayEquals(intArrayOf(30, 20), ScanUtils.getImageSize(png.path))
        // A text file has no image size, so null.
        assertNull(ScanUtils.getImageSize(folder.newFile("scan.txt").apply { writeText("no image") }.path))

        // Corners are x,y pairs; worked with bounds 100 by 50 and mode 0: (-5,-1) becomes (0,0),
        // (120,10) becomes (100,10), (90,60) becomes (90,50).
        val corners = intArrayOf(-5, -1, 120, 10, 90, 60, 0, 0)
        assertArrayEquals(intArrayOf(0, 0, 100, 10, 90, 50, 0, 0), ScanUtils.clampScanBound(intArrayOf(100, 50), corners, 0))
        // With -1 the input is ignored and the full image rectangle comes back, clockwise from the
        // top left.
        assertArrayEquals(intArrayOf(0, 0, 100, 0, 100, 50, 0, 50), ScanUtils.clampScanBound(intArrayOf(100, 50), corners, -1))
    }

    @Test
    fun statsReporterSendsOnlyWhenInitializedAndLogsSenderErrors() {
        // SENT is a shared list, cleared so only this test's sends count.
        StatsEventSender.SENT.clear()
        val event = AdEvent("pos", "show_fail", -500, "not attached")
        UroiStatsReporter.reportAdEvent(event)
        // Before init, reportAdEvent only logs a warning in StatsLogger's "method: message" form
        // and sends nothing.
        assertEquals("onAdEvent: need init first", ShadowLog.getLogsForTag("UROIStatsSdk").last().msg)
        UroiStatsReporter.initialized = true
        try {
            UroiStatsReporter.reportAdEvent(event)
            assertEquals(listOf(event.toJson().toString()), StatsEventSender.SENT)
            // A null event raises inside reportAdEvent; the exception is caught and logged as an
            // error with its throwable.
            UroiStatsReporter.reportAdEvent(null)
            val error = ShadowLog.getLogsForTag("UROIStatsSdk").last()
            assertEquals("onAdEvent: exception", error.msg)
            assertNotNull(error.throwable)
        } finally {
            // initialized is shared state, reset so later tests start uninitialized.
            UroiStatsReporter.initialized = false
        }
    }

    /**
     * Minimal RoomDatabase: createOpenHelper throws, so the test supplies its own database; the
     * tracker watches "songs".
     */
    class SongDatabase : RoomDatabase() {
        override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = throw UnsupportedOperationException()
        override fun createInvalidationTracker() = InvalidationTracker(this, "songs")
        override fun clearAllTables() = Unit
    }

    @Test
    fun databaseOpenCallbackRunsRoomsOpenStep() {
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE songs (id INTEGER)")
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        // A null name gives an in-memory database; onCreate makes the songs table the tracker
        // refers to.
        val db = FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
            .builder(RuntimeEnvironment.getApplication()).name(null).callback(callback).build()).writableDatabase
        // apply returns null, and the open step leaves Room's room_table_modification_log temp
        // table behind.
        assertNull(DatabaseOpenCallback(SongDatabase()).apply(db))
        db.query("SELECT name FROM sqlite_temp_master WHERE name = 'room_table_modification_log'").use {
            assertEquals(1, it.count)
        }
    }
}
