/*
 * Starts an account sync on the IO dispatcher, then after half a second clears focus and sends a
 * tracking event, and finally suspends until the sync finishes.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun TrackAccountJob(
    focusManager: FocusManager,
    nameState: MutableState<String>,
    accountState: MutableState<String>) {
    val syncJob = CoroutineScope(Dispatchers.IO).async(
        block = AccountSyncAction(nameState, accountState, null,2)
    )
    delay(500)
    focusManager.clearFocus()
    RetrofitManger.userApi.trackEvent(41)
    // Awaiting last lets the delay, focus clearing and event run while the sync is still going;
    // any failure of the sync is rethrown here.
    syncJob.await()
}
