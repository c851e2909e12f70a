/*
 * Runs one of three bill actions chosen by mode, casting the untyped arguments to the types that
 * action expects and starting it as a coroutine. Modes 1 and 0 start on a fresh coroutine scope on
 * the IO dispatcher, and any other mode launches on the caller's scope passed in as primary. The
 * function returns as soon as the coroutine is launched and does not wait for the action to
 * finish. What each argument holds therefore depends on mode, and an argument whose non-generic
 * type does not fit its mode fails with a ClassCastException at the cast.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.task2.ShareMediaTaskLambda
import app.ui.bill.ErrorState
import app.ui.emailbill.ErrorRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The meaning of primary, secondary, target and billState depends on mode
@Suppress("UNCHECKED_CAST")
suspend fun billActionCoroutine(
    mode: Int,
    text: String,
    primary: Any,
    secondary: Any,
    target: Any,
    firstState: MutableState<Any?>,
    secondState: MutableState<Any?>,
    accountState: MutableState<Any?>,
    billState: Any,
) {
    // Any mode other than 0 or 1 falls through to the else branch, so unknown values still run the
    // share task.
    when (mode) {
        1 -> {
            // In mode 1, primary must be a SnapshotStateList, and secondary and billState must be
            // MutableIntState values.
            CoroutineScope(Dispatchers.IO).launch(
                block = ErrorRequest(
                    text,
                    primary as SnapshotStateList<Any?>,
                    firstState,
                    secondary as MutableIntState,
                    billState as MutableIntState,
                    secondState,
                    accountState,
                    target as MutableState<Any?>,
                    null
                )
            )
        }
        0 -> {
            // When text is empty, ErrorState runs without text, primary or secondary, and
            // billState is cast to a MutableState instead of an int state.
            if (text.isEmpty()) {
                CoroutineScope(Dispatchers.IO).launch(
                    block = ErrorState(
                        secondState,
                        firstState,
                        accountState,
                        target as MutableState<Any?>,
                        billState as MutableState<Any?>,
                        null,
                        1
                    )
                )
            } else {
                // This ErrorRequest call uses a different argument order from mode 1, with primary
                // and secondary both cast to Z.D1 and billState cast to a MutableState.
                CoroutineScope(Dispatchers.IO).launch(
                    block = ErrorRequest(
                        text,
                        primary as Z.D1,
                        secondary as Z.D1,
                        firstState,
                        secondState,
                        accountState,
                        target as MutableState<Any?>,
                        billState as MutableState<Any?>,
                        null
                    )
                )
            }
        }
        else -> {
            (primary as CoroutineScope).launch(
                block = ShareMediaTaskLambda(
                    secondary as Context,
                    target as j3.I_2,
                    text,
                    firstState,
                    secondState,
                    billState as d0.t0_2,
                    accountState,
                    null,
                    5
                )
            )
        }
    }
}
