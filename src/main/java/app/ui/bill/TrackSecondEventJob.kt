/*
 * Starts the bill tracking job with its eight state holders and preference on an IO scope, then
 * sends tracking event 8 through the user API.
 */
package app.ui.bill

import app.capture.Settings.StringPreference
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import app.ui3.async
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class TrackSecondEventJob(
    @JvmField val billState: MutableState2,
    @JvmField val dataSource: StringPreference,
    @JvmField val amountState: MutableState2,
    @JvmField val countState: MutableState2,
    @JvmField val totalState: StateHolder,
    @JvmField val statusState: MutableState2,
    @JvmField val reasonState: StateHolder,
    @JvmField val dateState: MutableState2,
) {
    suspend fun run() {
        // A new scope is created on each call and is not stored, so nothing here can cancel the
        // job later.
        CoroutineScope(Dispatchers.IO).async {
            TrackBillEventJob(
                billState = billState,
                dataSource = dataSource,
                amountState = amountState,
                countState = countState,
                totalState = totalState,
                statusState = statusState,
                reasonState = reasonState,
                dateState = dateState
            ).invoke()
        }
        // Sent in run after the job is handed to async, with no await on its result in this
        // method.
        RetrofitManger.userApi.trackEvent(8)
    }
}
