package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.capture.RedPacketInviteManager
import app.capture.RedPacketNotifyState
import com.valnoto.monkeyai.data.local.LoginManager
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Sign-in state of the root screen: the login screen reports success, logout (also on 401) ends it. */
class LoginViewModel(private val loginManager: LoginManager) : ViewModel() {
    val isLoggedIn: StateFlow<Boolean> = loginManager.isLoggedIn

    /** The login screen stored the token: show the home graph. */
    fun onLoginSuccess() {
        viewModelScope.launch { loginManager.setLoggedIn(true) }
    }

    /** Back to the login screen; the pending red-packet notice and share token belong to the old user. */
    fun logout() {
        viewModelScope.launch {
            RedPacketNotifyState.resetNotifyState()
            RedPacketInviteManager.clearShareToken()
            loginManager.setLoggedIn(false)
        }
    }
}
