/*
 * Small device and install helpers: a clipboard copy, the ANDROID_ID setting, and the install
 * channel from manifest meta-data. The first channel seen is kept in preferences.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import com.blankj.utilcode.util.Utils

object ClipboardHelper {
    fun copy(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Plain text with no label; it replaces whatever clip was there before.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}

object DeviceHelper {
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}

object ChannelHelper {
    /** The install channel, from the manifest's CHANNEL meta-data. */
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""

    /** The first channel this install ever saw, kept from then on. */
    fun getOriginalChannel(context: Context): String {
        // Once a value is stored it wins, even if the manifest channel changes later. When the
        // manifest has no CHANNEL, that empty result is stored and kept as well.
        SpHelper.getString("key_original_channel", null)?.let { return it }
        return getChannel(context).also { SpHelper.putString("key_original_channel", it) }
    }
}

object ActivityChannelHelper {
    /** The campaign channel; with no campaign source here, the install channel. */
    fun getActivityChannel(): String = ChannelHelper.getChannel(Utils.getApp())
}
