/*
 * Holds the quota page's state and fetches channel quotas from the remote video API. Every change
 * goes through MutableStateFlow.update on one UiState, which QuotaScreen collects through
 * uiStateFlow. Construction starts a first quota load and, alongside it, LoadTutorialJob; later
 * loads come from pull-to-refresh and the purchase dialog.
 */
package app.bill.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.ChannelQuota
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class QuotaViewModel : ViewModel() {

    data class UiState(
        val channels: List<ChannelQuota> = emptyList(),
        val isLoading: Boolean = false,
        val isRefreshing: Boolean = false,
        val errorMessage: String = "",
        val appTutorialV2: JsonObject = JsonObject()
    )

    /**
     * Internal rather than private, so code in the module, such as LoadTutorialJob, which receives
     * this ViewModel, can reach it. The screen sees only the read-only uiStateFlow.
     */
    internal val mutableState = MutableStateFlow(UiState())
    val uiStateFlow: StateFlow<UiState> = mutableState.asStateFlow()

    init {
        loadQuota(false)
        /**
         * Both coroutines run in viewModelScope, so they are cancelled when the ViewModel is
         * cleared.
         */
        viewModelScope.launch {
            LoadTutorialJob(this@QuotaViewModel).invoke()
        }
    }

    fun loadQuota(silent: Boolean) {
        viewModelScope.launch {
            // A non-silent load sets isLoading only when no channels are held yet; a silent one
            // sets isRefreshing. Either way, the old error is cleared and the existing channels
            // stay visible.
            mutableState.update { current ->
                val loading = !silent && current.channels.isEmpty()
                current.copy(
                    isLoading = loading,
                    isRefreshing = silent,
                    errorMessage = ""
                )
            }
            try {
                val response = RetrofitManger.videoApi.getQuota()
                if (response.isSuccessful && response.body() != null) {
                    val result = response.body()!!.data
                    // On success, the whole channel list is replaced and both flags are cleared.
                    mutableState.update { current ->
                        current.copy(
                            channels = result.channels,
                            isLoading = false,
                            isRefreshing = false,
                            errorMessage = ""
                        )
                    }
                } else {
                    // On a failed response the channels are kept, so a failed refresh still shows
                    // the last data alongside the error message.
                    mutableState.update { current ->
                        current.copy(
                            isLoading = false,
                            isRefreshing = false,
                            errorMessage = "加载渠道信息失败"
                        )
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the call end up here. The flags are still reset so that the pull
                // indicator stops.
                Timber.d(e, "加载配额失败")
                mutableState.update { current ->
                    current.copy(
                        isLoading = false,
                        isRefreshing = false,
                        errorMessage = "网络错误，请重试"
                    )
                }
            }
        }
    }
}
