/*
 * Starts IO-dispatcher loads of unlock data, the bill list and the app list, then initializes OCR,
 * sends tracking event 15 and marks the "eltaRioList" guide shown.
 */
package accounting

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class EltaRioTrackingTask(
    private val context: Context,
    private val unlockDataState: MutableState<*>,
    private val billListState: MutableState<*>,
    private val appListState: MutableState<*>,
) {
    suspend fun invoke() {
        // Each launch gets its own new scope, so the later steps run without waiting for any load.
        CoroutineScope(Dispatchers.IO).launch {
            loadUnlockData(unlockDataState)
        }
        CoroutineScope(Dispatchers.IO).launch {
            loadBillList(billListState)
        }
        CoroutineScope(Dispatchers.IO).launch {
            loadAppList(appListState)
        }
        ScreenCaptureManager.initOcr(context)
        com.valnoto.monkeyai.data.remote.RetrofitManger.userApi
            .trackEvent(15)
        GuideState.markShown("eltaRioList")
    }
}
