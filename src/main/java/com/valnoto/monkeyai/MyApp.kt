package com.valnoto.monkeyai

import android.app.Application
import app.capture.BuglyInitializer
import app.share2.WeChatShare
import app.eltario.ocr.ActivationTrackingCoroutine
import app.ui3.PrivacyConsent
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.util.PreferenceManager
import app.capture.Preferences
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

open class MyApp : Application() {
    private val activationTracked = Preferences.BooleanPreference("isActivationTracked", false)

    /** Set once the install-attribution ping was accepted, so it is sent once per install. */
    var isActivationTracked by activationTracked

    override fun onCreate() {
        super.onCreate()
        PreferenceManager.init(this)
        RetrofitManger.init(this)
        WeChatShare.register(this)
        // Crash reporting and the attribution ping collect device data: only after privacy consent.
        if (PrivacyConsent.consented) {
            BuglyInitializer.initBugly(this)
            if (!isActivationTracked) {
                MainScope().launch { ActivationTrackingCoroutine(this@MyApp, activationTracked) }
            }
        }
    }
}
