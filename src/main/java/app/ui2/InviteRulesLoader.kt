/*
 * Fetches the app's function descriptions, stores each non-empty one in Preferences under
 * "funDesc_<key>", and passes the text for key "17" to DescriptionUpdater. The stored "funDesc_17"
 * value is read before the request, so a failed or empty response still delivers the last saved
 * text, or an empty string if nothing was saved.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.Preferences
import app.ui3.jsonElementToString
import com.google.gson.JsonObject
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class InviteRulesLoader(
    private val context: Context,
    private val reload: Boolean,
    private val visibleState: MutableState<Boolean>,
    private val ruleState: MutableState<String?>,
) {
    suspend fun load() {
        val descKey = "funDesc_17"
        // This is the fallback result; it is replaced only by a non-blank remote value.
        var resultDesc = Preferences(context).getStringPref(descKey, "")

        try {
            val response = RetrofitManger.userApi.allAppFunctionDesc()
            if (response.isSuccessful && response.body()?.data != null) {
                val jsonObject = response.body()!!.data as JsonObject
                jsonObject.entrySet().forEach { (key, value) ->
                    val descStr = jsonElementToString(value)
                    // A whitespace-only value passes this isNotEmpty check and gets saved, yet it
                    // fails the isNotBlank check below, so it does not replace the result this
                    // time.
                    if (descStr.isNotEmpty()) {
                        Preferences(context).putStringPref("funDesc_$key", descStr)
                    }
                }
                val targetDesc = jsonObject.get("17")
                val remoteDesc = jsonElementToString(targetDesc)
                if (remoteDesc.isNotBlank()) {
                    resultDesc = remoteDesc
                }
            }
        } catch (e: Exception) {
            // Any exception is logged at debug level only; execution continues and the fallback
            // text is still delivered.
            Timber.d(e, "loadChannelInviteRules error")
        }

        // The request runs on the caller's dispatcher; only the hand-off of the text and both
        // states switches to Main.
        withContext(Dispatchers.Main) {
            DescriptionUpdater(resultDesc, reload, context, ruleState, visibleState).update()
        }
    }
}
