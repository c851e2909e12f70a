/*
 * Collects a Boolean refresh flag and acts only on true. kind 0 reloads the user data and then
 * resets taskIdentityRefresh to false. Any other kind fetches the balance, starts a data load with
 * argument 7, and resets taskWithdrawRefresh to false. Resetting the key leaves a later true to
 * start a new refresh.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import app.ui3.TaskComposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class RefreshFlagCollector(
    private val kind: Int,
    private val savedStateHandle: SavedStateHandle,
    private val identityRefreshTick: MutableState<Any?>,
    private val popupRefreshTick: MutableState<Any?>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        when (kind) {
            0 -> {
                // False values are ignored for either kind.
                if (value) {
                    WalletScreens.loadUserData(identityRefreshTick, popupRefreshTick)
                    savedStateHandle["taskIdentityRefresh"] = false
                }
            }
            else -> {
                if (value) {
                    TaskComposables.LaunchBalanceFetch(identityRefreshTick)
                    // The standalone IO scope is not tied to this collector, so emit returns
                    // without waiting and the load keeps running if collection is cancelled.
                    CoroutineScope(Dispatchers.IO).launch { DataLoadCoroutine(7, popupRefreshTick) }
                    savedStateHandle["taskWithdrawRefresh"] = false
                }
            }
        }
    }
}
