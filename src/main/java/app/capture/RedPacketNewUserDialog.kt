package app.capture

import com.valnoto.monkeyai.data.remote.RedPacketNewUserData
import com.valnoto.monkeyai.util.PreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The new-user red packet the root screen shows once per install. */
object RedPacketNewUserDialog {
    private val state = MutableStateFlow<RedPacketNewUserData?>(null)
    val data: StateFlow<RedPacketNewUserData?> = state.asStateFlow()

    fun show(data: RedPacketNewUserData) {
        PreferenceManager.prefs.getSharedPreferences().edit().putBoolean("redpacket_new_user_dialog_shown", true).apply()
        state.value = data
    }

    fun dismiss() {
        state.value = null
    }
}
