/*
 * Shows song-guessing rows, each with a CD image that starts or pauses the item's audio and two
 * answer options parsed from the item's options string. Playback and answer state live on each
 * VideoBean (isPlay, isAnswer), and onBindViewHolder redraws a row from them, so the view changes
 * made by the click handlers must match what binding rebuilds. Starting a song clears whichever
 * other row is marked playing and refreshes it. Answer clicks share one adapter-wide debounce time
 * and lock the row after the first choice. Right or wrong results go to the AnswerListener only
 * while the stored answered count is below 100.
 */
package com.midaza.shortvideo.greathit.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean
import unnamed.ImageLoader
import unnamed.MusicPlayer
import unnamed.SpHelper
import unnamed.ToastHelper

/**
 * 听歌识曲的题目和答案显示在列表中
 */
class SongGuessingPageAdapter : RecyclerView.Adapter<SongGuessingPageAdapter.viewHolder>() {

    /**
     * Time in milliseconds of the last accepted answer click; both options of every row share it,
     * so it throttles answers across the whole list, not per row.
     */
    var lastClickTime = 0L

    /**
     * Receives right or wrong results; while it is null, answers are still recorded and coloured
     * but nothing is reported.
     */
    var listener: AnswerListener? = null

    /**
     * Row data; each VideoBean also carries the row's isPlay and isAnswer state, which binding
     * reads back.
     */
    var videoBeans: ArrayList<VideoBean> = arrayListOf()

    /**
     * 音乐播放处理
     */
    private fun onCdClick(position: Int, holder: viewHolder) {
        if (!videoBeans[position].isPlay) {
            // 新歌替换正在播放的歌：那一行恢复为暂停状态
            val playing = videoBeans.indexOfFirst { it.isPlay }
            // The other playing row is cleared and refreshed so that its rebind shows the pause
            // image again, because onBindViewHolder always loads that image.
            if (playing >= 0) {
                videoBeans[playing].isPlay = false
                notifyItemChanged(playing)
            }
            // 切换CD图片为播放状态
            ImageLoader.with(holder.itemView.context)
                .load("https://static.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-15/img_cd_play.webp")
                .into(holder.cdImage)

            // 更新视频剧本播放状态
            videoBeans[position].isPlay = true

            // 使用 MusicPlayer 的公共静态方法开始播放，并设置播放完成后的回调
            MusicPlayer.play(videoBeans[position].sourceUrl, {
                // 回调逻辑
                ImageLoader.with(holder.itemView.context)
                    .load("https://static.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                    .into(holder.cdImage)

                // The callback resets this row's flag and image through the holder and position
                // captured when the CD was clicked.
                videoBeans[position].isPlay = false

                // 停止播放
                MusicPlayer.stop()
            }, true)
        } else {
            // 切换CD图片为暂停状态
            MusicPlayer.pause()
            ImageLoader.with(holder.itemView.context)
                .load("https://static.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                .into(holder.cdImage)

            // 更新视频剧本播放状态
            videoBeans[position].isPlay = false
        }
    }


    /**
     * 用户答案选择
     */
    private fun onFirstAnswerClick(position: Int, holder: viewHolder) {
        // Debounce: with the last accepted click at 5000 ms, a click at 5800 ms is ignored (800 <
        // 1000), and one at 6000 ms goes through.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return
        }
        // isAnswer 0 means unanswered, 1 means the first option was chosen and 2 the second; once
        // it is set, the row ignores further answer clicks.
        if (videoBeans[position].isAnswer != 0) {
            return
        }

        // The time is recorded only after both checks pass, so ignored clicks do not extend the
        // debounce window.
        lastClickTime = System.currentTimeMillis()

        // At 100 or more stored answers a toast is shown, but the choice is still recorded and
        // coloured; only the listener calls below are skipped.
        if (SpHelper.getInt("key_greathit_answer_num", 0) >= 100) {
            ToastHelper.show(holder.itemView.context, "题目已答完")
        }
        videoBeans[position].isAnswer = 1
        holder.firstAnswer.setTextColor(Color.parseColor("#ffffff"))
        // Correctness is an exact match between the displayed option text and the item's answer
        // string.
        if (holder.firstAnswer.text == videoBeans[position].answer) {
            holder.firstAnswer.setBackgroundResource(R.drawable.shape_bg_item_right)
            holder.firstCorrectIcon.visibility = View.VISIBLE
            if (SpHelper.getInt("key_greathit_answer_num", 0) < 100) {
                listener?.onAnswerCorrect(position)
            }
        } else {
            holder.firstCorrectIcon.visibility = View.GONE
            holder.firstAnswer.setBackgroundResource(R.drawable.shape_bg_item_wrong)
            if (SpHelper.getInt("key_greathit_answer_num", 0) < 100) {
                listener?.onAnswerWrong(position)
            }
        }
        // The other option gets its normal background and a hidden icon; its text color is not
        // touched here.
        holder.secondCorrectIcon.visibility = View.GONE
        holder.secondAnswer.setBackgroundResource(R.drawable.shape_bg_item_normal)


    }

    /**
     * 用户答案选择
     */
    private fun onSecondAnswerClick(position: Int, holder: viewHolder) {
        // Mirrors onFirstAnswerClick with the two options swapped: it sets isAnswer to 2 and
        // resets the first option.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return
        }
        if (videoBeans[position].isAnswer != 0) {
            return
        }

        lastClickTime = System.currentTimeMillis()

        if (SpHelper.getInt("key_greathit_answer_num", 0) >= 100) {
            ToastHelper.show(holder.itemView.context, "题目已答完")
        }
        videoBeans[position].isAnswer = 2
        holder.secondAnswer.setTextColor(Color.parseColor("#ffffff"))
        if (holder.secondAnswer.text == videoBeans[position].answer) {
            holder.secondAnswer.setBackgroundResource(R.drawable.shape_bg_item_right)
            holder.secondCorrectIcon.visibility = View.VISIBLE
            if (SpHelper.getInt("key_greathit_answer_num", 0) < 100) {
                listener?.onAnswerCorrect(position)
            }
        } else {
            holder.secondCorrectIcon.visibility = View.GONE
            holder.secondAnswer.setBackgroundResource(R.drawable.shape_bg_item_wrong)
            if (SpHelper.getInt("key_greathit_answer_num", 0) < 100) {
                listener?.onAnswerWrong(position)
            }
        }
        holder.firstCorrectIcon.visibility = View.GONE
        holder.firstAnswer.setBackgroundResource(R.drawable.shape_bg_item_normal)
    }

    /**
     * onBindViewHolder方法在给定位置的数据被绑定到视图时被调用。
     * 这个方法会设置TextView的文本，以显示歌曲的选项和答案，并根据用户的答案来设置选项的背景。
     * 该方法还会设置CD图片的点击事件，以及选项的点击事件。
     */
    override fun onBindViewHolder(
        holder: viewHolder,
        position: Int
    ) {
        val options = videoBeans[position].options
        // Options may be separated by commas or semicolons: "A,B;C" gives [A, B, C], and only the
        // first two are shown; with fewer than two parts the option texts are left as they were.
        val split = options.split(",", ";")
        if (split.size >= 2) {
            holder.firstAnswer.text = split[0]
            holder.secondAnswer.text = split[1]
        }

        // Binding always shows the pause image, even when isPlay is true for this item.
        ImageLoader.with(holder.itemView.context)
            .load("https://static.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
            .into(holder.cdImage)
        // Both counters come from stored totals rather than from this row, so every row bound at
        // the same moment shows the same values.
        holder.rightNum.text = "猜对数:" + SpHelper.getInt("key_greathit_answer_right_num", 0)
        // The question number is the stored answered count plus one, so after 4 answers it shows
        // 5.
        holder.questionNum.text = (SpHelper.getInt("key_greathit_answer_num", 0) + 1).toString()
        // Holders are recycled, so the answer state is rebuilt from isAnswer. Every branch sets
        // both icons, text colors and backgrounds so nothing carries over from another row.
        if (videoBeans[position].isAnswer == 1) {
            holder.firstAnswer.setTextColor(Color.parseColor("#ffffff"))
            if (holder.firstAnswer.text == videoBeans[position].answer) {
                holder.firstAnswer.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.firstCorrectIcon.visibility = View.VISIBLE
            } else {
                holder.firstCorrectIcon.visibility = View.GONE
                holder.firstAnswer.setBackgroundResource(R.drawable.shape_bg_item_wrong)
            }
            holder.secondCorrectIcon.visibility = View.GONE
            holder.secondAnswer.setTextColor(Color.parseColor("#333333"))
            holder.secondAnswer.setBackgroundResource(R.drawable.shape_bg_item_normal)
        } else if (videoBeans[position].isAnswer == 2) {
            holder.secondAnswer.setTextColor(Color.parseColor("#ffffff"))
            if (holder.secondAnswer.text == videoBeans[position].answer) {
                holder.secondAnswer.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.secondCorrectIcon.visibility = View.VISIBLE
            } else {
                holder.secondCorrectIcon.visibility = View.GONE
                holder.secondAnswer.setBackgroundResource(R.drawable.shape_bg_item_wrong)
            }
            holder.firstCorrectIcon.visibility = View.GONE
            holder.firstAnswer.setTextColor(Color.parseColor("#333333"))
            holder.firstAnswer.setBackgroundResource(R.drawable.shape_bg_item_normal)
        } else {
            holder.firstAnswer.setTextColor(Color.parseColor("#333333"))
            holder.secondAnswer.setTextColor(Color.parseColor("#333333"))
            holder.firstCorrectIcon.visibility = View.GONE
            holder.secondCorrectIcon.visibility = View.GONE
            holder.firstAnswer.setBackgroundResource(R.drawable.shape_bg_item_normal)
            holder.secondAnswer.setBackgroundResource(R.drawable.shape_bg_item_normal)
        }


        // Each bind replaces these listeners, which capture position and holder at bind time, so a
        // recycled holder acts only for the row it was last bound to.
        holder.cdImage.setOnClickListener {
            // 处理CD图片点击事件
            onCdClick(position, holder)
        }

        holder.firstAnswer.setOnClickListener {
            // 处理第一个答案选项点击事件
            onFirstAnswerClick(position, holder)
        }

        holder.secondAnswer.setOnClickListener {
            // 处理第二个答案选项点击事件
            onSecondAnswerClick(position, holder)
        }
    }

    /**
     * getItemCount方法返回视频列表的大小。
     */
    override fun getItemCount(): Int {
        return videoBeans.size
    }

    /**
     * onCreateViewHolder方法在创建新的视图时被调用。
     * 这个方法会使用布局充气器（LayoutInflater）来创建一个新的视图，并将其包装在一个viewHolder对象中。
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): viewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.song_guessing_page_item, parent, false)
        return viewHolder(view)
    }

    /**
     * 这个方法允许将一个新的视频列表添加到当前的数据集中。这个方法会在列表的末尾添加新的视频，并通知RecyclerView有一系列的新项目插入
     */
    fun addVideos(list: List<VideoBean>) {
        val size = videoBeans.size
        videoBeans.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }

    /**
     * Returns the backing list itself, so changes made through it affect the adapter without any
     * notify call.
     */
    fun getVideoList(): List<VideoBean> {
        return videoBeans
    }

    fun setAnswerListener(listener: AnswerListener) {
        this.listener = listener
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getVideoBean(position: Int): VideoBean {
        return videoBeans[position]
    }

    /**
     * 答题结果回调
     */
    interface AnswerListener {
        /**
         * Called with the row position, but only while the stored answered count is below 100;
         * this adapter only reads that count and never updates it.
         */
        fun onAnswerCorrect(position: Int)
        fun onAnswerWrong(position: Int)
    }


    // viewHolder类是内部类，它代表了列表中的一项。它包含了对列表中每一项的视图组件的引用。这个类主要用于保存列表中每一项的视图组件，避免每次都需要重新查找这些组件，以提高列表的滚动性能
   inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These option views hold the text that the click handlers and binding compare against the
         * answer, so their content comes from the split done in onBindViewHolder.
         */
        var firstAnswer: TextView = itemView.findViewById(R.id.tv_answer_first)
        var secondAnswer: TextView = itemView.findViewById(R.id.tv_answer_second)
        var questionNum: TextView = itemView.findViewById(R.id.tv_question_num)
        var rightNum: TextView = itemView.findViewById(R.id.tv_right_num)
        var firstCorrectIcon: ImageView = itemView.findViewById(R.id.iv_correct_first)
        var secondCorrectIcon: ImageView = itemView.findViewById(R.id.iv_correct_second)
        var cdImage: ImageView = itemView.findViewById(R.id.iv_cd_img)
    }


}
