/*
 * Runs one of two suspend tasks, chosen by variant, and reports the outcome through two Compose
 * states or through showMessage. Variant 0 loads the channel's description text and stores it. Any
 * other variant asks the server for the channel list on the IO dispatcher and stores the channel
 * id if that channel is available. availableState becomes true only on success; failures leave it
 * unchanged and show a message instead.
 */
package app.share.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.capture.showMessage
import app.counter.RemoteApiCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber as AppLogger

class ChannelLoadJob(
    val variant: Int,
    val channelId: Int,
    val context: Context,
    val descriptionState: MutableState<Any>,
    val availableState: MutableState<Any>,
) {
    suspend fun run() {
        if (variant == 0) {
            loadDescription()
        } else {
            checkChannelAvailable()
        }
    }

    private suspend fun loadDescription() {
        // descriptionState is written before the blank check, so a blank result also replaces any
        // earlier description.
        val desc = loadFunDesc(context, channelId)
        descriptionState.value = desc
        if (desc.isBlank()) {
            showMessage(context, "\u6682\u65e0\u529f\u80fd\u8bf4\u660e")
        } else {
            availableState.value = true
        }
    }

    private suspend fun checkChannelAvailable() {
        // Any exception from the request is logged at debug level and turned into a message
        // instead of being thrown to the caller.
        try {
            val response = withContext(Dispatchers.IO, RemoteApiCoroutine(2, 16, null))
            if (response.isSuccessful && response.body() != null) {
                val list = response.body()!!.data
                // A channel missing from the list counts as unavailable, because firstOrNull
                // yields null and null?.available is not true.
                val channel = list.firstOrNull { it.id == channelId }
                if (channel?.available == true) {
                    // Here descriptionState holds an Int channel id, while the other path stores a
                    // String, which is why it is typed MutableState<Any>.
                    descriptionState.value = channelId
                    availableState.value = true
                } else {
                    // Ids 1 and 2 get their own names in the message, and every other id falls
                    // back to a generic label.
                    val name = when (channelId) {
                        1 -> "\u5fae\u4fe1"
                        2 -> "\u652f\u4ed8\u5b9d"
                        else -> "\u8be5\u6e20\u9053"
                    }
                    showMessage(context, "${name}\u6682\u4e0d\u652f\u6301\u89c6\u9891\u8bb0\u8d26")
                }
            } else {
                showMessage(context, "\u68c0\u67e5\u6e20\u9053\u53ef\u7528\u6027\u5931\u8d25")
            }
        } catch (e: Exception) {
            AppLogger.d(e, "\u68c0\u67e5\u6e20\u9053\u53ef\u7528\u6027\u5931\u8d25")
            showMessage(context, "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
        }
    }
}
