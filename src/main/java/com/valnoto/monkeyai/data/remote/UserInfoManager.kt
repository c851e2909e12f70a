package com.valnoto.monkeyai.data.remote

import android.content.Context
import com.valnoto.monkeyai.util.getAppPreferences

/** Reads the signed-in user's stored identity from the app DataStore. */
object UserInfoManager {
    /** (encryptedUserId, token) as stored (blank after logout), or null before any login stored one. */
    suspend fun getUserFakeId(context: Context): Pair<String, String>? {
        val prefs = context.getAppPreferences()
        val token = prefs.getString("token") ?: return null
        return Pair(prefs.getString("encryptedUserId").orEmpty(), token)
    }
}

/** The encryptedUserId cached at login for [platform]'s requests; null when none is stored. */
suspend fun getEncryptedUserId(context: Context, platform: String): Result<String?> =
    runCatching { context.getAppPreferences().getString("encryptedUserId")?.takeIf { it.isNotEmpty() } }
