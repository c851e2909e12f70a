package com.valnoto.monkeyai.util

import android.content.Context
import app.capture.Preferences as Prefs

object PreferenceManager {

    lateinit var prefs: Prefs
        private set

    /**
     * Call this before reading prefs, or lateinit throws; only the application context is passed
     * on.
     */
    fun init(context: Context) {
        prefs = Prefs(context.applicationContext)
    }
}
