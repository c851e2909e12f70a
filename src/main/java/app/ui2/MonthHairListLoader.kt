/*
 * Requests the user's granted month-hair list and stores the response data in monthHairState. A
 * failed or body-less response is logged as an error and an exception at debug level; in either
 * case the state keeps its previous value.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.RetrofitManger
import androidx.compose.runtime.MutableState
import timber.log.Timber

class MonthHairListLoader(
    private val monthHairState: MutableState<Any?>,
) {
    suspend fun load() {
        try {
            val response = RetrofitManger.userApi.getUserGrantMonthHairList()
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // A successful body whose data is null sets the state to null.
                monthHairState.value = body.data as List<*>?
            } else {
                Timber.e("loadMonthHairList error: ${response.message()}")
            }
        } catch (e: Exception) {
            Timber.d(e, "loadMonthHairList exception")
        }
    }
}
