/*
 * Puts the song list from the Intent's "bean" extra into the practice adapter, shown as a vertical
 * list with spacing between rows.
 */
package com.midaza.shortvideo.greathit.activity

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.SpaceItemDecoration
import com.midaza.shortvideo.greathit.VideoBean
import com.midaza.shortvideo.greathit.adapter.PractiseAdapter

/**
 * The practice list of the songs in the "bean" extra; it shows each song's learned state anew on return.
 */
class PractiseListActivity : Activity() {
    val adapter = PractiseAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practise_list)
        val list = findViewById<RecyclerView>(R.id.rv_practise)
        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(SpaceItemDecoration())
        list.adapter = adapter
        // The extra must be an ArrayList of VideoBean, as MainActivity puts it. If the extra is
        // absent the cast fails on null, and the unchecked cast cannot check the element type.
        @Suppress("UNCHECKED_CAST")
        adapter.addVideos(intent.getSerializableExtra("bean") as ArrayList<VideoBean>)
    }

    override fun onResume() {
        super.onResume()
        // On first start this also runs right after onCreate, so the rows just added are bound a
        // second time.
        adapter.notifyDataSetChanged()
    }
}
