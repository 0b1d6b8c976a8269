/*
 * Robolectric tests of the about screen reached from the main screen's about button. They check
 * the version label, the two agreement links opened as ACTION_VIEW intents, the back button, a tap
 * countdown on the app name that reveals device info, and copying that info to the clipboard with
 * a toast. Each test gets a fresh main and about activity through the fields below.
 */
package com.midaza.shortvideo.greathit

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.midaza.shortvideo.greathit.activity.AboutActivity
import com.midaza.shortvideo.greathit.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    /**
     * The about activity is built from the intent the main screen recorded on the about click, so
     * every test also covers that navigation.
     */
    val about: AboutActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().let {
        it.findViewById<View>(R.id.btn_about).performClick()
        Robolectric.buildActivity(AboutActivity::class.java, shadowOf(it).nextStartedActivity).setup().get()
    }
    val clipboard = about.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun text(id: Int) = about.findViewById<TextView>(id)

    /**
     * Reads the latest toast's text through its view's android.R.id.message; view!! throws if the
     * toast has no view.
     */
    fun lastToast() = (ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)).text.toString()

    @Test
    fun showsTheVersionOpensTheAgreementsAndGoesBack() {
        assertEquals("Version 1.0.0", text(R.id.about_app_version).text)
        about.findViewById<View>(R.id.about_proto).performClick()
        val protocol = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, protocol.action)
        assertTrue(protocol.dataString!!.endsWith("user_protocol.html"))
        about.findViewById<View>(R.id.about_privacy).performClick()
        assertTrue(shadowOf(about).nextStartedActivity.dataString!!.endsWith("privacy_policy.html"))
        about.findViewById<View>(R.id.about_back).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun tapsOnTheNameCountDownThenRevealAndCopyTheDeviceInfo() {
        val name = text(R.id.about_app_name)
        // Worked count: taps 1 to 4 show nothing, tap 5 toasts a remaining count of 3, taps 6 to 8
        // bring it to 0, and tap 9 reveals the info.
        repeat(4) { name.performClick() }
        assertEquals(null, ShadowToast.getLatestToast())
        name.performClick()
        assertEquals("还有3展示设备信息", lastToast())
        repeat(3) { name.performClick() }
        assertEquals("还有0展示设备信息", lastToast())
        val info = text(R.id.app_info)
        assertEquals(View.GONE, info.visibility)
        name.performClick()
        assertEquals(View.VISIBLE, info.visibility)
        assertTrue(info.text.startsWith("渠道：official===official 活动渠道：official 设备:"))
        assertTrue(info.text.endsWith("sdk版本:stand-in 1.0 "))

        info.performClick()
        assertEquals(info.text, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", lastToast())
    }

    @Test
    fun emptyTextCopiesNothing() {
        // A fresh TextView has empty text, which copyText treats as nothing to copy.
        about.copyText(TextView(about))
        assertFalse(clipboard.hasPrimaryClip())
        assertEquals(null, ShadowToast.getLatestToast())
    }
}
