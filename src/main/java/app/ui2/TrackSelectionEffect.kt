/*
 * Sets the toggle path to 2 when the switch is on and to 1 when it is off. It then starts the
 * matching outside or inside loader on its own IO coroutine and sends tracking event 58.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun TrackSelectionEffect(
    isOn: Boolean,
    toggleValuePath: MutableIntState,
    valueOutside: MutableState<Boolean>,
    valueInside: MutableState<Boolean>
) {
    if (isOn) {
        toggleValuePath.intValue = 2
        // The load runs in a detached scope, so the tracking call below may finish before it.
        CoroutineScope(Dispatchers.IO).launch {
            loadOutsideValue(valueOutside)
        }
    } else {
        toggleValuePath.intValue = 1
        CoroutineScope(Dispatchers.IO).launch {
            loadInsideValue(valueInside)
        }
    }
    // This is sent on every call, whichever branch ran.
    RetrofitManger.userApi.trackEvent(58)
}
