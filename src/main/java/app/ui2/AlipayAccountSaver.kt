/*
 * Acts as a (name, account) callback: it copies both values into the given Compose states, clears
 * the saving flag, and starts a background save of the two values as JSON on the IO dispatcher.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class AlipayAccountSaver(
    private val nameState: MutableState<String>,
    private val accountState: MutableState<String>,
    private val savingState: MutableState<Boolean>,
    private val context: Context,
    private val variant: Int
) : (String, String) -> Unit {
    override fun invoke(name: String, account: String) {
        nameState.value = name
        accountState.value = account
        savingState.value = false

        // The JSON reads back from the states that were just written, so alipayName and
        // alipayAccount hold the new arguments.
        val json = JsonObject()
        json.addProperty("alipayName", nameState.value)
        json.addProperty("alipayAccount", accountState.value)

        // A new scope is created on every call and the returned Deferred is not kept.
        CoroutineScope(Dispatchers.IO).async(
            block = SaveAccountAction(json, context, null, variant))
    }
}
