/*
 * Fetches the user's daily amount grant records through the remote user API and stores the
 * response data in a Compose state; failures are only logged and leave the state unchanged.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class DayCashListLoader(
   private val cashListState: MutableState<List<*>?>,
) {
        suspend operator fun invoke() {
        try {
        val response = RetrofitManger.userApi.getUserDayAmountGrantRecordList()
        if (response.isSuccessful && response.body() != null) {
                             cashListState.value = response.body()!!.data as List<*>?
         } else {
              Timber.e("loadDayCashList error: ${ response.message() }")
  }
  } catch (e: Exception) {
              // Cancellation is rethrown so the calling coroutine actually stops.
              if (e is CancellationException) throw e
              Timber.e(e, "loadDayCashList exception")
 }
  }
}
