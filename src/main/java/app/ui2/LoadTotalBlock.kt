/*
 * Reads the current status, platform and month selections from Compose state and makes one
 * suspending call to getUserAssetInvalidates on RetrofitManger.chainApi, handing back its result
 * as Any?.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope

/**
 * Requests the user's asset invalidation records, optionally limited to one month ("yyyy-MM").
 */
suspend inline fun CoroutineScope.LoadTotalBlock(
    selectedStatusState: MutableIntState,
    selectedPlatformState: MutableIntState,
    useMonthFilter: MutableState<Boolean>,
    selectedMonth: MutableState<YearMonth>,
): Any? {
    val api = RetrofitManger.chainApi
    val statusIndex = selectedStatusState.intValue
    val platformIndex = selectedPlatformState.intValue
    // The value passed third is taken from the platform index via PlatformType.apiChannelValue,
    // not from the status index.
    val statusFilter = PlatformType.apiChannelValue(platformIndex)
    val monthFilter =
        if (useMonthFilter.value) buildString {
            append(selectedMonth.value.year.toString())
            append('-')
            // Month 3 is padded to "03"; when useMonthFilter is false, null is passed as the month
            // argument instead.
            append(selectedMonth.value.monthValue.toString().padStart(2, '0'))
        } else {
            null
        }

    return api.getUserAssetInvalidates(statusIndex, 20, statusFilter, monthFilter)
}
