/*
 * Robolectric tests of the song-guessing list on the main screen. Rows show a question number, the
 * right-guess count and two answer options; a tap on an option is judged, counted in SpHelper,
 * throttled by the adapter's lastClickTime across all rows, and refused from 100 answers on. CD
 * taps play one song at a time through ShadowMediaPlayer.
 */
package com.midaza.shortvideo.greathit

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.activity.MainActivity
import com.midaza.shortvideo.greathit.adapter.SongGuessingPageAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.SpHelper

/**
 * The very tall screen lets all five rows lay out, so row(position) finds a holder for each.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class SongGuessingTest {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val list: RecyclerView = activity.findViewById(R.id.rv_songs)

    fun row(position: Int) = list.findViewHolderForAdapterPosition(position) as SongGuessingPageAdapter.viewHolder

    /**
     * Idles after the click so anything the handler posts lands before the asserts.
     */
    fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun launcherListsTheShippedSongs() {
        assertEquals(5, list.adapter!!.itemCount)
        for (position in 0 until 5) {
            val row = row(position)
            // Prints every row for reading in the test log; only a few values are asserted.
            println("${row.questionNum.text} ${row.rightNum.text} | ${row.firstAnswer.text} | ${row.secondAnswer.text}")
        }
        assertEquals("晨光小路", row(0).firstAnswer.text)
        assertEquals("海边的信", row(1).secondAnswer.text)
        assertEquals("1", row(0).questionNum.text)
        assertEquals("猜对数:0", row(0).rightNum.text)
    }

    @Test
    fun answersAreJudgedCountedAndShown() {
        tap(row(0).firstAnswer)
        assertEquals(View.VISIBLE, row(0).firstCorrectIcon.visibility)
        assertEquals(1, SpHelper.getInt("key_greathit_answer_num", 0))
        assertEquals(1, SpHelper.getInt("key_greathit_answer_right_num", 0))
        // Row 3 then shows question 2 and one right guess, from the updated counts.
        assertEquals("2", row(3).questionNum.text)
        assertEquals("猜对数:1", row(3).rightNum.text)

        // Any tap within 1 s of an answer is ignored, on every row; later, a row still takes one answer.
        tap(row(1).firstAnswer)
        assertEquals(0, activity.adapter.getVideoBean(1).isAnswer)
        // Moving lastClickTime back 1000 ms opens the throttle without waiting.
        activity.adapter.lastClickTime -= 1000
        tap(row(0).secondAnswer)
        assertEquals(1, activity.adapter.getVideoBean(0).isAnswer)
        // Row 0 kept its first answer; row 1's option is now taken as a wrong guess, so the total
        // is 2 and right stays 1.
        tap(row(1).firstAnswer)
        assertEquals(View.GONE, row(1).firstCorrectIcon.visibility)
        assertEquals(2, SpHelper.getInt("key_greathit_answer_num", 0))
        assertEquals(1, SpHelper.getInt("key_greathit_answer_right_num", 0))
    }

    @Test
    fun fromOneHundredAnswersOnlyTheToastIsNew() {
        // At 100 answers the tap only toasts and marks the row with isAnswer 2; the total is not
        // raised.
        SpHelper.putInt("key_greathit_answer_num", 100)
        tap(row(0).secondAnswer)
        assertEquals("题目已答完", ShadowToast.getTextOfLatestToast())
        assertEquals(2, activity.adapter.getVideoBean(0).isAnswer)
        assertEquals(100, SpHelper.getInt("key_greathit_answer_num", 0))
    }

    @Test
    fun optionsWithFewerThanTwoPiecesAreNotShown() {
        // Built and bound without a RecyclerView; a plain FrameLayout serves as parent.
        val adapter = SongGuessingPageAdapter()
        // Both options hold the single piece "only", so the bound row leaves its first answer
        // empty.
        adapter.addVideos(listOf(VideoBean(9, "t", "l", "u", "only", "only")))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("", holder.firstAnswer.text.toString())
    }

    @Test
    fun cdPlaysAndPausesTheSong() {
        val song = activity.adapter.getVideoBean(0)
        // A 1000 ms media entry lets the shadow player prepare this song's URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.sourceUrl), ShadowMediaPlayer.MediaInfo(1000, 0))
        tap(row(0).cdImage)
        assertTrue(song.isPlay)
        assertTrue((row(0).cdImage.tag as String).endsWith("img_cd_play.webp"))
        tap(row(0).cdImage)
        assertEquals(false, song.isPlay)
        assertTrue((row(0).cdImage.tag as String).endsWith("img_cd_pause.webp"))
    }

    @Test
    fun anotherCdTakesOverTheSong() {
        val songs = (0..1).map { activity.adapter.getVideoBean(it) }
        songs.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.sourceUrl), ShadowMediaPlayer.MediaInfo(1000, 0)) }
        tap(row(0).cdImage)
        // Starting row 1 stops row 0 and turns its CD back to the pause frame; row 0 can then
        // start again.
        tap(row(1).cdImage)
        assertEquals(false, songs[0].isPlay)
        assertTrue((row(0).cdImage.tag as String).endsWith("img_cd_pause.webp"))
        tap(row(0).cdImage)
        assertTrue(songs[0].isPlay)
    }
}
