/*
 * Starts two IO loads without awaiting them, runs StateValueSetter on valueState, then calls
 * trackEvent with 29.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun BudgetTrackLaunch(
    detailState: MutableState<Any?>,
    valueState: MutableState<Any?>,
    timerState: MutableState<Any?>
) {
    // Fresh IO scopes that are never awaited, so the caller continues at once and cancelling it
    // does not stop these loads.
    CoroutineScope(Dispatchers.IO).async { loadDetail(detailState) }
    StateValueSetter(valueState)
    CoroutineScope(Dispatchers.IO).async { loadTimer(timerState) }
    RetrofitManger.userApi.trackEvent(29)
}
