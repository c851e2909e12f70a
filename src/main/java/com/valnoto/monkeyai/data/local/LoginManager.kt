package com.valnoto.monkeyai.data.local

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether a user is signed in, kept across launches. Every instance shares one state, so a logout
 * through any of them reaches the root screen.
 */
class LoginManager(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("login_state", Context.MODE_PRIVATE)

    init {
        if (state == null) state = MutableStateFlow(prefs.getBoolean(KEY, false))
    }

    val isLoggedIn: StateFlow<Boolean> = state!!.asStateFlow()

    fun setLoggedIn(loggedIn: Boolean) {
        prefs.edit().putBoolean(KEY, loggedIn).apply()
        state!!.value = loggedIn
    }

    private companion object {
        const val KEY = "isLoggedIn"
        var state: MutableStateFlow<Boolean>? = null
    }
}
