/*
 * Binds an invite code for `InviteFriendsViewModel` and reports the outcome as a toast in its UI
 * state. On success, it starts a separate `viewModelScope` coroutine that reloads five sections in
 * order, wrapped in `isLoading`. Because of that, `invoke` returns before the reload finishes.
 */
package app.coupon

import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class SubmitInviteCodeJob(
        private val viewModel: InviteFriendsViewModel,
        private val inviteCode: String,
) {
    suspend operator fun invoke() {
        val uiState = viewModel._uiState
        try {
            // Surrounding whitespace is trimmed before sending.
            val response = viewModel.userApi.createInvite(inviteCode.trim())
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // A response code of 0 also counts as success, as well as whatever
                // `isMemberApiSuccess` accepts.
                if (body.code == 0 || isMemberApiSuccess(body.code)) {
                    uiState.update { it.copy(toastMessage = "绑定成功") }
                    // The reload runs in the view model's scope, not in this call, so the success
                    // toast appears at once.
                    viewModel.viewModelScope.launch {
                        uiState.update { it.copy(isLoading = true) }
                        viewModel.loadUserInfo()
                        viewModel.loadInviteRules()
                        viewModel.loadMarquee()
                        viewModel.loadInviteRecords()
                        viewModel.loadComplianceNotice()
                        uiState.update { it.copy(isLoading = false) }
                    }
                } else {
                    uiState.update { it.copy(toastMessage = body.message) }
                }
            } else {
                uiState.update { it.copy(toastMessage = "绑定失败，请稍后重试") }
            }
        } catch (e: Exception) {
            Timber.d(e, "submitInviteCode error")
            uiState.update { it.copy(toastMessage = "网络错误，请稍后重试") }
        }
    }
}
