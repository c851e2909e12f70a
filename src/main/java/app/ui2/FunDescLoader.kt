/*
 * Fetches every app function description from the user API, stores each non-empty one as a
 * "funDesc_"-prefixed preference, and picks the "19" entry as the value to pass on. The value
 * starts as the current description, so a failed call, an exception or a blank entry keeps it.
 * Errors are logged and swallowed, and control always ends on the main dispatcher in StateTracker
 * with the chosen value and both states.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.Preferences
import app.logging.AppLogger
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Loads function descriptions from the API, stores each non-empty one in the preferences
 * and then hands the resulting description over on the main dispatcher.
 */
class FunDescLoader(
    private val appSettings: Context,
    private val description: MutableState<String>,
    private val merchantId: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val appName = Ref.ObjectRef<String>()
        appName.element = description.value
        try {
            val response = RetrofitManger.userApi.allAppFunctionDesc()
            if (response.isSuccessful && response.body()?.data != null) {
                val data = response.body()!!.data as JsonObject
                for ((key, value) in data.entrySet()) {
                    // Entries that convert to an empty string are skipped, so their earlier stored
                    // value stays as it was.
                    val s = elementToString(value)
                    if (s.length > 0) Preferences(appSettings)
                        .putString("funDesc_$key", s)
                }

                val created = elementToString(data.get("19"))
                // A blank entry such as "  " keeps the earlier value instead of replacing it.
                appName.element = if (created.isBlank()) appName.element else created
            }
        } catch (e: Exception) {
            AppLogger.log(e, "loadFunctionDesc error")
        }

        // This is reached after success and after a caught exception alike.
        withContext(Dispatchers.Main, StateTracker(appName, appSettings, description, merchantId))
    }
}
