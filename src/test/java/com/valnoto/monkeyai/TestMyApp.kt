package com.valnoto.monkeyai

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.datastore.preferences.core.edit
import app.theme.dataStore
import kotlinx.coroutines.runBlocking
import java.time.Clock
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Robolectric runs this instead of MyApp: the emulated device is online (its network has internet
 * access) and has an Android ID, and the stand-in server is up before the app's clients exist.
 */
class TestMyApp : MyApp() {
    override fun onCreate() {
        val connectivity = getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // a test that moved the stand-in's clock or chose a skin leaves it to that test only
        AppTest.server.store().setClock(Clock.systemUTC())
        runBlocking { dataStore.edit { it.clear() } }
        super.onCreate()
    }
}
