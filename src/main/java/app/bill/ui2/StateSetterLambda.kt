/*
 * Maps an integer index to one action on a nullable Boolean state. Most indices assign true, false
 * or null directly. Indices 3, 17, 20 and 21 start a DataLoadCoroutine on a fresh IO scope, 4 and
 * 5 go through PosterShare.setFlag, and 10 calls launchDataRefresh. LoadBillListLambda uses 0 to
 * mark loading and 1 or 2 to clear it.
 */
package app.bill.ui2

import accounting.DataLoadCoroutine
import app.compose.runtime.MutableState2
import app.ui.bill.launchDataRefresh
import app.ui3.PosterShare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Each index selects one state update or background load for the given state.
class StateSetterLambda(
    private val stateIndex: Int,
    private val state: MutableState2<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlisted indices, including negative ones, fall through to else and set true.
        when (stateIndex) {
            0 -> {
                state.value = true
            }
            1, 2 -> {
                state.value = false
            }
            3 -> {
                // The new IO scope is not tied to the caller's scope, so invoke returns before the
                // load finishes and cancelling the caller does not cancel the load.
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        DataLoadCoroutine(
                            2,
                            state
                        ).invoke(this)
                    }
            }
            4, 5 -> {
                // Delegates to PosterShare.setFlag with false instead of assigning the value
                // directly.
                PosterShare.setFlag(state, false)
            }
            6, 7, 8, 9 -> {
                state.value = false
            }
            10 -> {
                // Called directly, without the new IO scope that the DataLoadCoroutine branches
                // use.
                launchDataRefresh(state)
            }
            11, 12, 13, 14 -> {
                state.value = false
            }
            15, 16 -> {
                state.value = false
            }
            17 -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // Same pattern as index 3, but passes 9 as the first argument.
                        DataLoadCoroutine(
                            9,
                            state
                        ).invoke(this)
                    }
            }
            18, 19 -> {
                state.value = false
            }
            20 -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // Same pattern again, with 10 as the first argument.
                        DataLoadCoroutine(
                            10,
                            state
                        ).invoke(this)
                    }
            }
            21 -> {
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        // Same pattern again, with 14 as the first argument.
                        DataLoadCoroutine(
                            14,
                            state
                        ).invoke(this)
                    }
            }
            22 -> {
                state.value = false
            }
            23 -> {
                // Index 23 is the only case that sets the state to null.
                state.value = null
            }
            24 -> {
                state.value = false
            }
            25 -> {
                // Index 25 sets true, the same result as the else branch.
                state.value = true
            }
            26, 27 -> {
                state.value = false
            }
            else -> {
                state.value = true
            }
        }
    }
}
