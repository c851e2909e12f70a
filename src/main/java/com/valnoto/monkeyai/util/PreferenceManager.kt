/*
 * Process-wide holder for one Preferences instance built from the application context. init must
 * run before prefs is read, or the lateinit access throws. A second init replaces the instance.
 */
package com.valnoto.monkeyai.util

import android.content.Context
import app.capture.Preferences

object PreferenceManager {

    lateinit var prefs: Preferences
        private set

    fun init(context: Context) {
        prefs = Preferences(context.applicationContext)
    }
}
