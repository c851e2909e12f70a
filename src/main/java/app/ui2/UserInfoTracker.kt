/*
 * Starts two independent loads that write into the given Compose states, then reports event 34
 * through the user API.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 在 IO 线程启动两项数据加载，并上报埋点事件
class UserInfoTracker(
    private val withdrawBalanceState: MutableState<String?>,
    private val hbSuccessTotalState: MutableState<List<*>?>
) {
    /**
     * 启动数据加载后上报事件 34
     */
    suspend fun CoroutineScope.track() {
        // Each load runs in its own new IO scope rather than the receiver scope. Cancelling the
        // caller therefore does not cancel the loads, and trackEvent runs without waiting for
        // either one.
        CoroutineScope(Dispatchers.IO).launch {
            loadWithdrawBalance(withdrawBalanceState)
        }

        CoroutineScope(Dispatchers.IO).launch {
            loadHbSuccessTotal(hbSuccessTotalState)
        }

        val apiService = RetrofitManger.userApi
        apiService.trackEvent(34)
    }
}
