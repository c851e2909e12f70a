/*
 * Starts applyInput on a new IO coroutine without waiting for it, then suspends for 500 ms and
 * requests focus, whether or not that work has finished.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun DelayedFocusRequest(
    focusRequester: FocusRequester,
    index: Int,
    inputState: MutableState<String>,
    text: String,
    resultState: MutableState<String>
) {
    // This job belongs to a fresh scope, so cancelling the caller does not cancel it.
    CoroutineScope(Dispatchers.IO).launch {
        applyInput(index, inputState, resultState, text)
    }
    delay(500)
    focusRequester.requestFocus()
}
