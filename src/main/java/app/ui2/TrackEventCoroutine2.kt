/*
 * Updates the given activator state first, then sends event 35 through the user API's trackEvent.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger

suspend fun trackEventCoroutine2(
    activatorState: MutableState<Boolean?>
) {
    updateActivatorState(activatorState)
    RetrofitManger.userApi.trackEvent(35)
}
