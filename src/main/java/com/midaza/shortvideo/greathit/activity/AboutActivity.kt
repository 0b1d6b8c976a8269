/*
 * Shows the app version on an about screen and wires up its taps. Back closes the screen, and two
 * rows open the user agreement and the privacy policy through AppRouter. Tapping the app name
 * counts down to a hidden panel that shows channel, activity channel, device id and ad SDK
 * version. Tapping that panel copies its text. onCreate sets the layout before showAppVersion
 * runs, and showAppVersion then installs the listeners, because both look up views in that layout.
 */
package com.midaza.shortvideo.greathit.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.midaza.shortvideo.greathit.R
import com.xiang.yun.common.base.services.IModuleSceneAdService

import unnamed.ActivityChannelHelper
import unnamed.AppRouter
import unnamed.ChannelHelper
import unnamed.ClipboardHelper
import unnamed.DeviceHelper
import unnamed.ModuleServices

class AboutActivity : Activity() {
    /**
     * Taps on the app name still needed before the info panel fills. It only goes down and is
     * never reset.
     */
    var clicksRemaining = 8


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        showAppVersion()
    }

    /**
     * 显示app版本
     */
    fun showAppVersion() {
        val versionTextView = findViewById<TextView>(R.id.about_app_version)
        val versionName = AppUtils.getAppVersionName()
        versionTextView.text = String.format("Version %s", versionName)
        setupClickListeners()
    }

    fun setupClickListeners() {
      this.apply {
         findViewById<ImageView>(R.id.about_back).setOnClickListener {
              //返回点击事件
             finish()
          }
          findViewById<LinearLayout>(R.id.about_proto).setOnClickListener {
              AppRouter.getInstance().getAgreementService().openUserProtocol(this@AboutActivity)
          }
          findViewById<LinearLayout>(R.id.about_privacy).setOnClickListener {
              AppRouter.getInstance().getAgreementService().openPrivacyPolicy(this@AboutActivity)
          }
          findViewById<TextView>(R.id.about_app_name).setOnClickListener {
              // Starting from 8, the first eight taps count down to 0. The ninth tap shows the
              // info, and any later tap rebuilds it.
              if (clicksRemaining == 0) {
                  findViewById<TextView>(R.id.app_info).visibility = View.VISIBLE
                  val sdkVersionName = ModuleServices.getService(IModuleSceneAdService::class.java).sdkVersionName
                  findViewById<TextView>(R.id.app_info).text = String.format(
                      "渠道：%s===%s 活动渠道：%s 设备:%s sdk版本:%s ",
                      ChannelHelper.getChannel(this@AboutActivity),
                      ChannelHelper.getOriginalChannel(this@AboutActivity),
                      ActivityChannelHelper.getActivityChannel(),
                      DeviceHelper.getDeviceId(this@AboutActivity),sdkVersionName
                  )
              } else {
                  clicksRemaining--
                  if (clicksRemaining <= 3) {
                      val msg = String.format("还有%s展示设备信息", clicksRemaining)
                      ToastUtils.showShort(msg)
                  }
              }
          }
          findViewById<TextView>(R.id.app_info).setOnClickListener {
              copyText(findViewById(R.id.app_info))
          }
      }
    }


    /**
          * 复制文本
          * @param textView 源文本
          */
    fun copyText(textView: TextView?) {
        // Does nothing for a null view or empty text, so no success toast appears without a copy.
        if (textView != null && !TextUtils.isEmpty(textView.text)) {
            ClipboardHelper.copy(this, textView.text.toString())
            ToastUtils.showShort("复制成功")
        }
    }
}
