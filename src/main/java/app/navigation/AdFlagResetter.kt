package app.navigation

import app.backstack.BackStackEntry
import app.compose.runtime.MutableState
import app.ui2.refreshAdFlags
import app.ui3.redirectWhenReady

/**
 * Applies one of several updates to three flag states; [idx] selects the update.
 */
internal fun adFlagResetter(
    idx: Int,
    stackA: MutableState<Any?>,
    stackB: MutableState<Any?>,
    stackC: MutableState<Any?>
) {
    // Any idx below 0 or above 4 goes to refreshAdFlags.
    when (idx) {
        0 -> {
            // Cases 0 and 1 cast to Boolean, so a null or non-Boolean value throws.
            if (stackA.value as Boolean) {
                redirectWhenReady(stackA, stackB, stackC)
            }
        }
        1 -> {
            if (stackA.value as Boolean) {
                if (!(stackB.value as Boolean) && !(stackC.value as Boolean)) {
                    redirectWhenReady(stackA, stackB, stackC)
                }
            }
        }
        2, 3 -> {
            stackA.value = false
            stackB.value = false
            stackC.value = false
        }
        4 -> {
            // On the "home_asset" route, raise the third flag while the second is unset
            val back = stackA.value as BackStackEntry?
            val name = back?.destination?.info?.route
            // A null second flag is not equal to false, so it does not count as unset.
            if (name == "home_asset" && stackB.value == false) {
                stackC.value = true
            }
        }
        else -> refreshAdFlags(stackA, stackB, stackC)
    }
}
