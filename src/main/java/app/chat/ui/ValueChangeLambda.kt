/*
 * Two two-argument callbacks share one class: kind 0 stores a message id and text as the selected
 * message, and any other kind turns a pointer change into a dragged-up flag.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

@Suppress("UNCHECKED_CAST")
class ValueChangeLambda(val state: MutableState<*>, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (this.kind) {
            0 -> selectMessage(state as MutableState<Pair<String, String?>>, first as String, second as String?)
            else -> trackDrag(state as MutableState<Boolean>, first as PointerInputChange)
        }
    }

    private companion object {
        private fun selectMessage(selectedMessage: MutableState<Pair<String, String?>>, msgId: String, messageText: String?) {
            selectedMessage.value = msgId to messageText
        }

        private fun trackDrag(isDraggedUp: MutableState<Boolean>, change: PointerInputChange) {
            // Consumes the change so it counts as handled, then judges it only by its vertical
            // position.
            change.consume()
            // vertical pointer position
            val y: Float = change.position.y
            // Example: y = -150 sets the flag, while a y of -100 or more, such as -50, clears it
            // again.
            if (y < -100.0F) {
                isDraggedUp.value = true
            } else {
                isDraggedUp.value = false
            }
        }
    }
}
