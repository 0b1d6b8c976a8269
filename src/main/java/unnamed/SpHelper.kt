/*
 * Thin wrappers over one private preferences file, which every call fetches through the app
 * context. apply updates memory at once, so a read right after a write sees the new value, while
 * the disk write finishes later.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * The app's one preference store, in the application's shared preferences.
 */
object SpHelper {
    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("greathit", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getInt(key: String, defValue: Int) = prefs.getInt(key, defValue)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getString(key: String, defValue: String?) = prefs.getString(key, defValue)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
