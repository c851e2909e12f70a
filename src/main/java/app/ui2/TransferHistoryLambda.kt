/*
 * Fetches one page of asset transfers, 20 per page, for the selected chain's channel value,
 * optionally limited to one month.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import java.time.YearMonth

class TransferHistoryLambda(
	private val pageState: MutableIntState,
	private val chainState: MutableIntState,
	private val filterByMonth: MutableState<Boolean>,
	private val selectedMonth: MutableState<YearMonth>,
) : suspend (CoroutineScope) -> Any? {

	override  suspend fun invoke(receiver: CoroutineScope): Any? {
			// The month filter is written as the year, a hyphen and the month number padded to two
			// digits, so month 3 becomes "03".
			return RetrofitManger.chainApi.getUserAssetTransfers(pageState.intValue,
														  20, PlatformType.apiChannelValue(chainState.intValue),
														  (if (filterByMonth.value) {
															  "${selectedMonth.value.year}-${selectedMonth.value.monthValue.toString()
																  .padStart(2, '0')}"
														  } else {
															  // When filtering is off, null is passed as the month
															  // argument.
															  null
														  }))

	}
}
