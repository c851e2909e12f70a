/*
 * Fetches all function description texts and caches each non-empty one in preferences under
 * "funDesc_" plus its key. It then picks the entry keyed "18" for display. The cached copy is the
 * fallback when the request fails or lacks that entry. NameValidator receives the chosen text on
 * the main thread.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.capture.Preferences

private suspend fun loadRedPacketInviteRules(
    context: Context,
    show: Boolean,
    rulesState: MutableState<String?>,
    showRules: MutableState<Boolean>
) {
    // A Ref holder lets the try block replace the text while NameValidator still gets the same
    // holder.
    val fallback = Ref.ObjectRef<String?>()
    fallback.element = Preferences(context).getStringPref("funDesc_18", "")
    try {
        val response = RetrofitManger.userApi.allAppFunctionDesc()
        if (response.isSuccessful && response.body()?.data != null) {
            val json = response.body()!!.data as JsonObject
            json.entrySet().forEach { (key, value) ->
                val text = jsonToString(value)
                if (text.isNotEmpty()) Preferences(context).putStringPref("funDesc_$key", text)
            }
            // ifBlank keeps the cached text when the server's entry is blank.
            fallback.element = jsonToString(json.get("18")).ifBlank { fallback.element }
        }
    } catch (e: Exception) {
        Timber.d(e, "loadInviteRules error")
    }
    withContext(Dispatchers.Main) {
        NameValidator(fallback, show, context, rulesState, showRules)
    }
}
