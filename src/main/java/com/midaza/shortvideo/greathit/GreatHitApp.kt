/*
 * Registers the application with the utility library at startup, so later Utils.getApp() calls can
 * find it.
 */
package com.midaza.shortvideo.greathit

import android.app.Application
import com.blankj.utilcode.util.Utils

class GreatHitApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }
}
