/*
 * Starts a state refresh on a separate IO scope, then suspends while reporting statistics event
 * 24.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger
import app.compose.runtime.u0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend inline fun CoroutineScope.trackEventFirstEffect(
    uiState: u0_2
) {
    // This new scope is not the receiver, so cancelling the caller does not cancel the refresh.
    CoroutineScope(Dispatchers.IO).launch {
        refreshFirstEffectState(uiState)
    }
    //上报一条统计事件到后台
    val userApi = RetrofitManger.userApi
    userApi.trackEvent(24)
}
