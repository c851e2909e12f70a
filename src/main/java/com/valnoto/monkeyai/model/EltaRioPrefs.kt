package com.valnoto.monkeyai.model

import app.capture.Preferences

object EltaRioPrefs {
    /**
     * The stored key is "autoEnable", not the property name. Renaming the key orphans saved
     * values.
     */
    var autoInit by Preferences.BooleanPreference("autoEnable", false)
    var autoPermission by Preferences.BooleanPreference("autoPermission", false)
    /**
     * -1 means no channel is stored yet. EltaRioData uses this value as its default.
     */
    var channel by Preferences.IntPreference("channel", -1)
    var yearMonth by Preferences.StringPreference("yearMonth", "")

    var token by Preferences.StringPreference("token", "")
    var deviceId by Preferences.StringPreference("deviceId", "")
    var timestamp by Preferences.StringPreference("timestamp", "")
    var handleHeader by Preferences.StringPreference("handleHeader", "{}")
    var isOpen by Preferences.BooleanPreference("isOpen", false)
}
