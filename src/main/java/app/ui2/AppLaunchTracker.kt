/*
 * Starts the account book load in a new coroutine on the IO dispatcher, then reports a tracking
 * event. The function returns once the event call finishes, even if the load is still running.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.ui.bill.AccountBookLoader
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * 在 IO 协程中异步加载账本信息，并上报统计事件
 */
suspend fun AppLaunchTracker(
    accountBookId: MutableState<Long?>,
    accountBookLoadResult: MutableState<ResultX<*>>,
    totalExpend: MutableState<BigDecimal>,
    uiState: MutableState<StatisticsUIState>,
    todayExpend: MutableState<BigDecimal>
) {
    // This job belongs to a fresh scope, not the caller's. Cancelling the calling coroutine
    // therefore leaves the load running.
    CoroutineScope(Dispatchers.IO).launch {
        // 加载账本信息，不等待其完成
        AccountBookLoader(accountBookId, accountBookLoadResult, totalExpend, uiState, todayExpend)
    }

    // 上报统计事件
    RetrofitManger.userApi.trackEvent(50)
}
