/*
 * Fetches every app function description from the user API and saves each one as a string
 * preference named funDesc_ plus its key. A failed or empty response is only logged.
 */
package app.ui.bill

import android.content.Context
import app.capture.Preferences
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber

class FunDescLoader(
    private val context: Context
) {
    suspend fun load() {
        val response = RetrofitManger.userApi.allAppFunctionDesc()
        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            // Example: an entry with key scan is stored under funDesc_scan. Exceptions from the
            // network call are not caught here and reach the caller.
            for (entry in body.data.entrySet()) {
                Preferences(context)
                    .putStringPref(
                        "funDesc_${entry.key}",
                        entry.value.asString
                    )
            }
        } else {
            Timber.e("response: ${response.message()}")
        }
    }
}
