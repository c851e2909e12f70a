/*
 * Runs one sequence of data loads and an event report for a screen's dialog states. The two
 * DayIncomeKeys calls are awaited in order. The two DataLoadCoroutine blocks are then started
 * without waiting, and trackEvent(32) is sent at the end.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import app.compose.runtime.s0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrackEventSuspend(
    private val idLoadingDialogVisibile: s0_2,
    private val upgradeDialogShow: MutableState<Boolean>,
    private val idEdit: MutableState<Boolean>,
    private val withoutIdTips: MutableState<Boolean>,
    private val customerServiceDialogShow: MutableState<Boolean>,
    private val exportDialogShow: MutableState<Boolean>,
) {
    suspend fun run() {
        DayIncomeKeys.loadIncomeData(idLoadingDialogVisibile, upgradeDialogShow, idEdit)
        DayIncomeKeys.refreshIncomeData(idLoadingDialogVisibile, upgradeDialogShow, withoutIdTips)
        // Each launch uses its own new IO scope and is never joined, so run can reach trackEvent
        // and return before either block finishes. Cancelling the caller does not cancel these
        // blocks.
        CoroutineScope(Dispatchers.IO).launch(block = DataLoadCoroutine(5, customerServiceDialogShow, null))
        CoroutineScope(Dispatchers.IO).launch(block = DataLoadCoroutine(4, exportDialogShow, null))
        RetrofitManger.userApi.trackEvent(32)
    }
}
