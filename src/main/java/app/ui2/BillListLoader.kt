/*
 * Fetches the bill list for the id held in source and writes it into billsState, where Compose
 * readers see it.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TimerTaskData
import timber.log.Timber

class BillListLoader(
    private val source: MutableIntState,
    private val billsState: MutableState<List<TimerTaskData>?>,
) {
    suspend fun load() {
        val response = RetrofitManger.billApi.userTimerTaskList(source.intValue)
        // On failure or a missing body, billsState keeps its previous value and only the response
        // message is logged. On success, the body's data replaces the list.
        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            billsState.value = body.data
        } else {
            Timber.e("response: ${response.message()}")
        }
    }
}
