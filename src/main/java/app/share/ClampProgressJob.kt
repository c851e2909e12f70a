/*
 * A suspending job that lowers target to the number of days PickerDialogs.daysInMonth returns for
 * valueA and valueB.
 */
package app.share

import app.compose.runtime.IntStateHolder
import app.ui3.PickerDialogs
import kotlinx.coroutines.CoroutineScope

// 天数钳位
class ClampProgressJob(
    private val valueA: IntStateHolder,
    private val valueB: IntStateHolder,
    private val target: IntStateHolder,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(p1: CoroutineScope) {
                val d = PickerDialogs.daysInMonth(valueA.value, valueB.value)
                // Values are only lowered, never raised: a target of 31 with a day count of 30
                // becomes 30, and a target of 15 stays 15.
                if (target.value > d) target.value = d
    }
}
