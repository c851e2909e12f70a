package com.valnoto.monkeyai.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_prefs")

/** The app's DataStore: login token, appKey, encryptedUserId and the device values sent at login. */
class AppPreferences(val dataStore: DataStore<Preferences>) {
    suspend fun put(key: String, value: String) {
        dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    suspend fun getString(key: String): String? = dataStore.data.first()[stringPreferencesKey(key)]
}

fun Context.getAppPreferences(): AppPreferences = AppPreferences(applicationContext.appDataStore)
