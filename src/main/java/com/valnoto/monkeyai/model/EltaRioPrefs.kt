package com.valnoto.monkeyai.model

import app.capture.Preferences as Prefs

object EltaRioPrefs {
    /**
     * The stored key is "autoEnable", not the property name. Renaming the key orphans saved
     * values.
     */
    var autoInit by Prefs.BooleanPreference("autoEnable", false)
    var autoPermission by Prefs.BooleanPreference("autoPermission", false)
    /**
     * -1 means no channel is stored yet. EltaRioData uses this value as its default.
     */
    var channel by Prefs.IntPreference("channel", -1)
    var yearMonth by Prefs.StringPreference("yearMonth", "")

    var token by Prefs.StringPreference("token", "")
    var deviceId by Prefs.StringPreference("deviceId", "")
    var timestamp by Prefs.StringPreference("timestamp", "")
    var handleHeader by Prefs.StringPreference("handleHeader", "{}")
    var isOpen by Prefs.BooleanPreference("isOpen", false)
}
