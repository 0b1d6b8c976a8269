/*
 * Loads the songs from assets, shows them through the guessing adapter, and listens for each
 * answer. A right answer raises the stored right count before the stored total, while a wrong
 * answer raises only the total. After each answer every row is rebound. The same list goes to the
 * practice screen as the "bean" extra.
 */
package com.midaza.shortvideo.greathit.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean
import com.midaza.shortvideo.greathit.adapter.SongGuessingPageAdapter
import org.json.JSONArray
import unnamed.SpHelper

/**
 * The launcher: the song guessing list of the songs in assets/songs.json, which counts the answers,
 * and the ways to the practice list and the About screen.
 */
class MainActivity : Activity(), SongGuessingPageAdapter.AnswerListener {
    val adapter = SongGuessingPageAdapter()
    var songs = ArrayList<VideoBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        songs = readSongs()
        // The listener is set before any rows are added, so an answer on any shown row reaches
        // this activity.
        adapter.setAnswerListener(this)
        val list = findViewById<RecyclerView>(R.id.rv_songs)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.addVideos(songs)
        findViewById<View>(R.id.btn_practise).setOnClickListener {
            startActivity(Intent(this, PractiseListActivity::class.java).putExtra("bean", songs))
        }
        findViewById<View>(R.id.btn_about).setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
    }

    fun readSongs(): ArrayList<VideoBean> {
        // Reads the whole asset as text and then parses it. A missing file throws IOException, and
        // a missing or mistyped key in any object throws JSONException; onCreate catches neither.
        val array = JSONArray(assets.open("songs.json").bufferedReader().use { it.readText() })
        return (0 until array.length()).map { array.getJSONObject(it) }.mapTo(ArrayList()) {
            VideoBean(
                it.getInt("id"), it.getString("title"), it.getString("songValue"),
                it.getString("sourceUrl"), it.getString("options"), it.getString("answer")
            )
        }
    }

    override fun onAnswerCorrect(position: Int) {
        // The right count goes up before countAnswer raises the total. With 3 right out of 5, a
        // right answer leaves 4 of 6 and a wrong one leaves 3 of 6.
        SpHelper.putInt("key_greathit_answer_right_num", SpHelper.getInt("key_greathit_answer_right_num", 0) + 1)
        countAnswer()
    }

    override fun onAnswerWrong(position: Int) {
        countAnswer()
    }

    /** Counts one more answer, and every row shows the new numbers. */
    fun countAnswer() {
        SpHelper.putInt("key_greathit_answer_num", SpHelper.getInt("key_greathit_answer_num", 0) + 1)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }
}
