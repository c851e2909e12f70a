/*
 * Same as the first effect, but refreshes the second effect state and reports event 52.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger
import app.compose.runtime.u0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend inline fun CoroutineScope.trackEventSecondEffect(
    uiState: u0_2
) {
    // The refresh runs independently on its own IO scope while this function waits for the report.
    CoroutineScope(Dispatchers.IO).launch {
        refreshSecondEffectState(uiState)
    }
    //上报一条统计事件到后台
    val userApi = RetrofitManger.userApi
    userApi.trackEvent(52)
}
