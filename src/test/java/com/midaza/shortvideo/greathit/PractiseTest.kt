/*
 * Robolectric tests of the practise list opened from the main screen and of the song screen it
 * starts: marking a song learned only once, stepping to the next song, and CD playback on
 * ShadowMediaPlayer. Songs come from the main activity's list; the learned count is read back
 * through SpHelper, and looper time is advanced by hand.
 */
package com.midaza.shortvideo.greathit

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.activity.MainActivity
import com.midaza.shortvideo.greathit.activity.PractiseAct
import com.midaza.shortvideo.greathit.activity.PractiseListActivity
import com.midaza.shortvideo.greathit.adapter.PractiseAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.SpHelper
import java.time.Duration

/**
 * The tall qualifier gives the RecyclerView room to lay out the rows the tests read, so
 * findViewHolderForAdapterPosition returns holders instead of null.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class PractiseTest {
    val main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Takes and removes the next intent recorded as started in the application.
     */
    fun nextStarted(): Intent = shadowOf(main.application).nextStartedActivity

    fun openList(): ActivityController<PractiseListActivity> {
        main.findViewById<View>(R.id.btn_practise).performClick()
        return Robolectric.buildActivity(PractiseListActivity::class.java, nextStarted()).setup()
    }

    fun openSong(position: Int) = song(position).get()

    fun song(position: Int): ActivityController<PractiseAct> {
        // Same extras the list sends, "bean" with all songs and "position" with the index, so a
        // song opens without going through the list.
        val intent = Intent(main, PractiseAct::class.java).putExtra("bean", main.songs).putExtra("position", position)
        return Robolectric.buildActivity(PractiseAct::class.java, intent).setup()
    }

    fun row(list: PractiseListActivity, position: Int) = list.findViewById<RecyclerView>(R.id.rv_practise)
        .findViewHolderForAdapterPosition(position) as PractiseAdapter.viewHolder

    @Test
    fun practiceListOpensTheChosenSong() {
        val list = openList().get()
        assertEquals("3", row(list, 2).num.text)
        assertEquals("星星灯", row(list, 2).title.text)
        assertEquals("去完成", row(list, 2).goNext.text)
        row(list, 2).goNext.performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(PractiseAct::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("position", -1))
        assertEquals(5, (intent.getSerializableExtra("bean") as ArrayList<*>).size)
    }

    @Test
    fun learningASongCountsOnceAndShowsInTheList() {
        val list = openList()
        val act = openSong(1)
        assertEquals("海边的信", act.binding.tvTitle.text)
        assertTrue(act.binding.tvLyrics.text.startsWith("把想念写进一封信"))
        assertEquals("已学会", act.binding.tvLearned.text)
        act.binding.tvLearned.performClick()
        assertTrue(act.isFinishing)
        // Pausing and resuming the list lets it reread progress after the song screen finished;
        // idle then runs anything posted, so row 1 shows finished and row 0 does not.
        list.pause().resume()
        idle()
        assertEquals("已完成", row(list.get(), 1).goNext.text)
        assertEquals("去完成", row(list.get(), 0).goNext.text)

        // Reopening the learned song shows it finished; tapping again only toasts, and the stored
        // count stays 1, so each song counts once.
        val again = openSong(1)
        assertEquals("已完成", again.binding.tvLearned.text)
        again.binding.tvLearned.performClick()
        assertEquals("您已学会该歌曲", ShadowToast.getTextOfLatestToast())
        assertEquals(1, SpHelper.getInt("key_greathit_practise_answer_num", 0))
    }

    @Test
    fun nextGoesOnUntilTheLastSongAndBackCloses() {
        val act = openSong(3)
        // From index 3 one next reaches the last song; the next tap there stays put and only
        // toasts.
        act.binding.btnNext.performClick()
        assertEquals("雨后彩虹", act.binding.tvTitle.text)
        act.binding.btnNext.performClick()
        assertEquals("当前已是最大练习题数", ShadowToast.getTextOfLatestToast())
        act.binding.btnBack.performClick()
        assertTrue(act.isFinishing)
    }

    @Test
    fun cdPlaysStopsAndCompletes() {
        val url = main.songs[0].sourceUrl
        // Gives the shadow player a 3000 ms entry for this URL so it can prepare and later
        // complete the song.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        var started: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { player, _ -> started = player }
        val controller = song(0)
        val act = controller.get()
        val cd = act.binding.ivCd
        cd.performClick()
        idle()
        assertTrue(started!!.isPlaying)
        assertTrue((cd.tag as String).endsWith("img_cd_play.webp"))
        // The second tap stops and releases the player, so its shadow reaches END and the CD shows
        // the pause frame again.
        cd.performClick()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(started).state)
        assertTrue((cd.tag as String).endsWith("img_cd_pause.webp"))

        cd.performClick()
        // Four seconds pass the 3000 ms duration, so completion ends playback and restores the
        // pause frame without a tap.
        idle(4)
        assertEquals(false, act.isPlaying)
        assertTrue((cd.tag as String).endsWith("img_cd_pause.webp"))
        cd.performClick()
        idle()
        val playing = started!!
        assertTrue(playing.isPlaying)
        // Destroying the activity releases the player that was still playing.
        controller.destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).state)
    }
}
