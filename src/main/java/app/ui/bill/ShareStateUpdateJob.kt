/*
 * Sets the flag state to true, copies the string held in the shared Ref into the text state, then
 * reports true to the optional callback.
 */
package app.ui.bill

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class ShareStateUpdateJob(
    private val resultRef: Ref.ObjectRef<String>,
    private val callback: Function1<Boolean, Unit>?,
    private val flagState: MutableState<Boolean>,
    private val textState: MutableState<String>
) {
    /**
     * Both states are written before the callback runs, so the callback already sees the new
     * values.
     */
    suspend fun run() {
                flagState.value = true
                textState.value = resultRef.element
                callback?.invoke(true)
    }
}
