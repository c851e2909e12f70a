/*
 * Holds the invite-friends screen state as one immutable snapshot that the UI observes as a
 * StateFlow. When the view model is created, one coroutine runs five loaders one after another:
 * user info, invite rules, compliance notice, marquee and invite records. Each loader writes only
 * its own fields and logs and swallows its exceptions, so a failure keeps the defaults and the
 * later loaders still run. Dialog flags and the toast are changed through small setters. Code
 * submission closes the input dialog and hands the work to SubmitInviteCodeJob.
 */
package app.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.GrowthContentItem
import com.valnoto.monkeyai.data.remote.GrowthContentResponse
import com.valnoto.monkeyai.data.remote.InviteData
import com.valnoto.monkeyai.data.remote.InviteMarqueeData
import com.valnoto.monkeyai.data.remote.InviteMarqueeItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserData
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class InviteFriendsViewModel : ViewModel() {
    val userApi = RetrofitManger.userApi

    /**
     * The defaults describe the screen before any loader succeeds: loading is true, the pair count
     * is "0", the lists are empty and both growth-content items are null.
     */
    data class InviteFriendsUiState(
        val isLoading: Boolean = true,
        val userInfo: UserData = UserData(),
        val inviteRules: GrowthContentItem? = null,
        val marqueeItems: List<InviteMarqueeItem> = emptyList(),
        val totalPairs: String = "0",
        val inviteRecords: List<InviteData> = emptyList(),
        val toastMessage: String? = null,
        val showInputDialog: Boolean = false,
        val showHelpDialog: Boolean = false,
        val complianceNotice: GrowthContentItem? = null
    )

    /**
     * Because this is internal, any code in the module can write to it; every write here goes
     * through update, which applies the copy atomically.
     */
    internal val _uiState = MutableStateFlow(InviteFriendsUiState())
    val uiState: StateFlow<InviteFriendsUiState> = _uiState.asStateFlow()

    init {
        /**
         * Each loader is awaited in turn, so the total wait is the sum of all five calls.
         */
        viewModelScope.launch {
            loadUserInfo()
            loadInviteRules()
            loadComplianceNotice()
            loadMarquee()
            loadInviteRecords()
            // This line is always reached, because every loader catches its own exceptions.
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    suspend fun loadUserInfo() {
        try {
            val response = userApi.getUserInfo()
            // A result needs both an HTTP success and a non-null body. This loader then treats
            // only code 0 as success, while the growth and marquee loaders pass the code to
            // isMemberApiSuccess.
            if (response.isSuccessful && response.body() != null) {
                val resp = response.body()!!
                if (resp.code == 0) {
                    _uiState.update { it.copy(userInfo = resp.data) }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadUserInfo error")
        }
    }

    suspend fun loadInviteRules() {
        try {
            val response = userApi.getGrowthContent("invite_rules")
            if (response.isSuccessful && response.body() != null) {
                val resp = response.body()!!
                if (isMemberApiSuccess(resp.code)) {
                    // If data is not a GrowthContentResponse, the cast throws and the catch below
                    // logs it. If the key is missing, the map lookup gives null, so inviteRules
                    // stays null.
                    val data = resp.data as GrowthContentResponse
                    _uiState.update { it.copy(inviteRules = data.contents["invite_rules"]) }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadInviteRules error")
        }
    }
    suspend fun loadComplianceNotice() {
        try {
            val response = userApi.getGrowthContent("compliance_notice")
            if (response.isSuccessful && response.body() != null) {
                val resp = response.body()!!
                if (isMemberApiSuccess(resp.code)) {
                    val data = resp.data as GrowthContentResponse
                    // The lookup uses the same key that was sent in the request; a missing key
                    // leaves complianceNotice null.
                    _uiState.update { it.copy(complianceNotice = data.contents["compliance_notice"]) }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadComplianceNotice error")
        }
    }
    suspend fun loadMarquee() {
        try {
            val response = userApi.getInviteMarquee(20)
            if (response.isSuccessful && response.body() != null) {
                val resp = response.body()!!
                if (isMemberApiSuccess(resp.code)) {
                    val data = resp.data as InviteMarqueeData
                    _uiState.update {
                        // Both fields are set in one copy, so the list and the total never show
                        // values from different responses.
                        it.copy(marqueeItems = data.items, totalPairs = data.totalPairs)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadMarquee error")
        }
    }

    suspend fun loadInviteRecords() {
        try {
            val response = userApi.getInviteList(1, 50)
            if (response.isSuccessful && response.body() != null) {
                val resp = response.body()!!
                if (resp.code == 0) {
                    // The records replace the list instead of being appended to it.
                    _uiState.update { it.copy(inviteRecords = resp.data) }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "loadInviteRecords error")
        }
    }

    fun setShowInputDialog(show: Boolean) {
        _uiState.update { it.copy(showInputDialog = show) }
    }

    fun setShowHelpDialog(show: Boolean) {
        _uiState.update { it.copy(showHelpDialog = show) }
    }

    /** Binds the typed invite code; the input dialog closes and the outcome comes back as a toast. */
    fun submitInviteCode(code: String) {
        // The dialog is closed before the launch, so it hides at once instead of after the network
        // call.
        _uiState.update { it.copy(showInputDialog = false) }
        // The job runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { SubmitInviteCodeJob(this@InviteFriendsViewModel, code)() }
    }

    /**
     * StateFlow skips values equal to the current one, so setting the same message twice without
     * clearing would not emit it again.
     */
    fun clearToast() {
        _uiState.update { it.copy(toastMessage = null) }
    }
}
