/*
 * Lets the user practise one song at a time from a list passed in the launching intent.
 * createBinding reads the list and start index before inflating. initView fills the title, lyrics
 * and learned badge for currentIndex. The listeners move the index, toggle playback through
 * MusicPlayer and store learned state in SpHelper. isPlaying and the disc image are kept in step
 * on every start or stop, including completion and next.
 */
package com.midaza.shortvideo.greathit.activity

import android.media.MediaPlayer
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater

import com.blizzard.tool.base.activity.AbstractActivity
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean
import com.midaza.shortvideo.greathit.databinding.ActivityPractiseBinding

import unnamed.ImageLoader
import unnamed.MusicPlayer
import unnamed.SpHelper
import unnamed.ToastHelper

class PractiseAct : AbstractActivity<ActivityPractiseBinding>() {
    var videoList: ArrayList<VideoBean> = ArrayList()
    /**
     * Index used by every view update and playback call. btnNext keeps it within the list bounds.
     */
    var currentIndex: Int = 0
    var isPlaying: Boolean = false

    override fun createBinding(inflater: LayoutInflater): ActivityPractiseBinding {
       // This runs before initView, so "bean" must hold a non-empty list and "position" a valid
       // index. A missing "bean" fails the non-null cast.
       if(intent!=null) {
           videoList = intent.getSerializableExtra("bean") as ArrayList<VideoBean>
           currentIndex = intent.getIntExtra("position",0)
       }
        return ActivityPractiseBinding.inflate(inflater)
    }

    override fun initData() {
        setupClickListeners()
    }

    override fun initView() {
        binding.tvLyrics.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvTitle.text = videoList[currentIndex].title
        binding.tvLyrics.text = videoList[currentIndex].songValue
        // The learned flag is keyed by song id, so the badge follows the current song after each
        // index change.
        if (SpHelper.getBoolean("key_is_learn_song" + videoList[currentIndex].id, false)) {
            binding.tvLearned.setText("已完成")
            binding.tvLearned.setBackgroundResource(R.drawable.shape_e7d8ff_crn28)
        } else {
            binding.tvLearned.setText("已学会")
            binding.tvLearned.setBackgroundResource(R.drawable.shape_b284fc_crn28)
        }
        ImageLoader.with(this)
            .load("https://cdn.example/img_cd_pause.webp")
            .into(binding.ivCd)
    }

    fun setupClickListeners() {
       this.apply {
           binding.ivCd.setOnClickListener {
               // isPlaying decides the direction of the toggle. Stopping also swaps back to the
               // pause artwork.
               if (isPlaying) {
                   isPlaying = false
                   ImageLoader.with(this@PractiseAct).load("https://cdn.example/img_cd_pause.webp")
                       .into(binding.ivCd)
                   MusicPlayer.stop()
                   MusicPlayer.release()
               } else {
                   isPlaying = true
                   ImageLoader.with(this@PractiseAct).load("https://cdn.example/img_cd_play.webp")
                       .into(binding.ivCd)
                   MusicPlayer.play(videoList[currentIndex].sourceUrl, MediaPlayer.OnCompletionListener {
                       // On completion the disc returns to the pause image and isPlaying is
                       // cleared, so the next tap starts playback again.
                       ImageLoader.with(this@PractiseAct)
                           .load("https://cdn.example/img_cd_pause.webp")
                           .into(binding.ivCd)
                       isPlaying = false
                       MusicPlayer.release()
                   },true)
               }

           }
           binding.btnNext.setOnClickListener {
               // With three songs, indexes 0 and 1 advance, and index 2 shows the last-item toast.
               if (currentIndex < videoList.size - 1) {
                   MusicPlayer.stop()
                   MusicPlayer.release()
                   isPlaying = false
                   currentIndex++
                   ImageLoader.with(this@PractiseAct)
                       .load("https://cdn.example/img_cd_pause.webp")
                       .into(binding.ivCd)
                   // Reusing initView refreshes the title, lyrics and badge for the new index.
                   initView()
               } else {
                   ToastHelper.show(this@PractiseAct, "当前已是最大练习题数")
               }
           }
           //学会点击
           binding.tvLearned.setOnClickListener {
               //判断是否已经学会该歌曲
               if (SpHelper.getBoolean(
                       "key_is_learn_song" + videoList[currentIndex].id,
                       false
                   )
               ) {
                   ToastHelper.show(this@PractiseAct, "您已学会该歌曲")
               } else {
                   // This branch is only reached when the song is not yet marked learned, so the
                   // shared practice counter rises at most once per song id.
                   SpHelper.putInt(
                       "key_greathit_practise_answer_num",
                       SpHelper.getInt("key_greathit_practise_answer_num", 0) + 1
                   )
                   SpHelper.putBoolean(
                       "key_is_learn_song" + videoList[currentIndex].id,
                       true
                   )
                   finish()
               }
           }
           //返回
           binding.btnBack.setOnClickListener {
               finish()
           }
       }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback here as well, because leaving through back or the learned button does not
        // go through the disc toggle.
        MusicPlayer.stop()
        MusicPlayer.release()
    }
}
