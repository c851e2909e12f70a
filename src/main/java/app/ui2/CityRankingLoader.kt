/*
 * Builds a date string from the caller's range type and YearMonth, requests the city ranking for
 * that range, and stores the returned list in rankingState. A failed or empty response is only
 * logged, so rankingState keeps its previous value.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import com.valnoto.monkeyai.data.remote.RankingData
import timber.log.Timber

suspend fun cityRankingLoader(
    rangeTypeState: MutableIntState,
    yearMonthState: MutableState<YearMonth>,
    rankingState: MutableState<List<RankingData>?>
) {
    val rangeType = rangeTypeState.intValue
    // Range type 1 gives a zero-padded month such as "2024-03" for March 2024. Any other value
    // gives just the year, "2024".
    val date = if (rangeType == 1) {
        "${yearMonthState.value.year}-${
            yearMonthState.value.monthValue.toString().padStart(2, '0')
        }"
    } else {
        yearMonthState.value.year.toString()
    }

    val response = RetrofitManger.userApi.getCityRanking(queryType = rangeTypeState.intValue, dateStr = date)
    if (response.isSuccessful && response.body() != null) {
        rankingState.value = response.body()!!.data
    } else {
        Timber.e("response: ${response.message()}")
    }
}
