/*
 * Picks a refresh routine by mode, where 0 runs launchCommissionEffect and every other value runs
 * launchCheck. Both routines receive the same four states in the same order, followed by the same
 * trailing arguments 1 and false, so only the chosen routine differs between the two branches.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui3.launchCheck
import app.ui3.launchCommissionEffect

suspend fun refreshCoroutine(
    mode: Int,
    dateState: MutableState<Any?>,
    phoneState: MutableState<Any?>,
    deviceState: MutableState<Any?>,
    monthState: MutableIntState,
) {
    when (mode) {
        0 -> {
            launchCommissionEffect(
                dateState,
                phoneState,
                deviceState,
                monthState,
                1,
                false
            )
        }
        else -> {
            launchCheck(
                dateState,
                phoneState,
                deviceState,
                monthState,
                1,
                false
            )
        }
    }
}
