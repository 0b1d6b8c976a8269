/*
 * Shows a numbered list of song practice items, each with a button whose label and background
 * depend on a stored completion flag for that item's id. Items arrive only through addVideos,
 * which appends to the end. Tapping a row's button opens PractiseAct with the whole list and the
 * tapped index.
 */
package com.midaza.shortvideo.greathit.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean
import com.midaza.shortvideo.greathit.activity.PractiseAct
import unnamed.SpHelper

/**
 * 练习题目的列表Adapter类，用于将歌曲题目显示在列表中。
 */
class PractiseAdapter : RecyclerView.Adapter<PractiseAdapter.viewHolder>() {
    /**
     * Backing list for every row; an item's index here is its row position, and the number shown
     * on the row is that index plus one.
     */
    var videoBeans: ArrayList<VideoBean> = arrayListOf()

    // getItemCount方法返回视频列表的大小。这个方法被RecyclerView调用，以确定需要显示多少项。
    override fun getItemCount(): Int {
        return videoBeans.size
    }

    // addVideos方法允许将一个新的视频列表添加到当前的数据集中。这个方法会在列表的末尾添加新的视频，并通知RecyclerView有一系列的新项目插入。
    fun addVideos(list: List<VideoBean>) {
        // The old size is read before appending so the inserted range starts at the previous end:
        // with 3 items and 2 added, rows 3 and 4 are reported as inserted.
        val size = videoBeans.size
        videoBeans.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }

    // onCreateViewHolder方法在创建新的视图时被调用。这个方法会使用布局充气器（LayoutInflater）来创建一个新的视图，并将其包装在一个viewHolder对象中。
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): viewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.practise_adapter_item, parent, false)
        return viewHolder(view)
    }

    // onBindViewHolder方法在给定位置的数据被绑定到视图时被调用。这个方法会设置TextView的文本，以显示歌曲的标题，并根据用户是否已经完成这首歌来设置按钮的文本和背景。
    override fun onBindViewHolder(
        holder: PractiseAdapter.viewHolder,
        position: Int
    ) {
        // The flag key is the fixed prefix followed by the item id, so id 7 reads
        // key_is_learn_song7; a missing flag falls back to false and shows the not-completed
        // state.
        if(SpHelper.getBoolean("key_is_learn_song"+videoBeans[position].id,false)){ //已经完成
            holder.goNext.setText("已完成")
            holder.goNext.setBackgroundResource(R.drawable.shape_e7d8ff_crn18)
        }else{ //还没有完成
            holder.goNext.setText("去完成")
            holder.goNext.setBackgroundResource(R.drawable.shape_b284fc_crn18)

        }
        holder.goNext.setOnClickListener {
            val intent = Intent(holder.itemView.context, PractiseAct::class.java)
            // The whole list and the tapped index travel together in the intent, so every element
            // must be serializable for the extra to be written.
            intent.putExtra("bean", videoBeans)
            intent.putExtra("position", position)
            holder.itemView.context.startActivity(intent)

        }
        holder.title.text = videoBeans[position].title
        // Numbers are 1-based: position 0 shows 1.
        holder.num.text = "${position+1}"

    }

    // viewHolder类是内部类，它代表了列表中的一项。它包含了对列表中每一项的视图组件的引用。这个类主要用于保存列表中每一项的视图组件，避免每次都需要重新查找这些组件，以提高列表的滚动性能
    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var goNext = itemView.findViewById<TextView>(R.id.tv_go_next)
        var title = itemView.findViewById<TextView>(R.id.tv_title)
        var num = itemView.findViewById<TextView>(R.id.tv_num)
    }

}
