package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Typed MutableState<Any?> so one holder can take either mode's value, null or false.
 */
class StateResetLambda(
    private val mode: Int,
    private val stateToReset: MutableState<Any?>
) {
    // Mode 0 clears the state, any other mode sets it to false
    suspend operator fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> stateToReset.value = null
            else -> stateToReset.value = false
        }
    }
}
