/*
 * Loads the task-reward function description into Compose state, preferring fresh server text over
 * a cached copy in Preferences. Every description the server returns is cached, so a later failed
 * request can still show the last known text.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import app.capture.Preferences
import timber.log.Timber
import app.ui3.extractJsonString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadFunctionDesc(
    context: Context,
    funcDescState: MutableState<String>,
    loadingState: MutableState<Boolean>
) {
    var desc = Preferences(context).getStringPref("funDesc_task_reward", "")
    if (desc.isBlank()) desc = Preferences(context).getStringPref("funDesc_6", "")
    try {
        val response = RetrofitManger.userApi.allAppFunctionDesc()
        if (response.isSuccessful && response.body()?.data != null) {
            val rawData = response.body()!!.data
            // Cache every description, then take the first non-empty task reward one
            rawData.entrySet().forEach { (key, value) ->
                val text = extractJsonString(value)
                if (text.isNotEmpty()) Preferences(context).putStringPref("funDesc_$key", text)
            }
            // Keys are tried in this order and the first non-empty text wins. If none matches,
            // desc keeps the cached value.
            for (key in listOf("task_reward", "taskReward", "6")) {
                val text = extractJsonString(rawData[key])
                if (text.isNotEmpty()) { desc = text; break }
            }
        }
    } catch (e: Exception) {
        // A failed request is only logged, and the cached description is still published below.
        Timber.d(e, "loadFunctionDesc error")
    }
    // State is published on every path, so loading always ends, even when desc is empty.
    withContext(Dispatchers.Main) {
        funcDescState.value = desc
        loadingState.value = false
    }
}
