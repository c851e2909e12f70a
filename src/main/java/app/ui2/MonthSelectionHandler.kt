/*
 * Acts as a one-argument callback that writes a picked value into Compose state and then builds an
 * UnorderedApiComparator from the shared state holders. The variant field picks the branch: 0 and
 * 1 expect an Int written to stateHolder, and any other value expects a YearMonthSelection written
 * to monthState with flagState raised. The secondary constructor takes its arguments in another
 * order and always sets variant to 2.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.share.YearMonthSelection
import kotlinx.coroutines.CoroutineScope
import java.time.YearMonth

class MonthSelectionHandler(
    private val stateHolder: MutableIntState,
    private val scope: CoroutineScope,
    private val context: Context,
    private val modeHolder: MutableIntState,
    private val monthState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val startState: MutableState<Any?>,
    private val endState: MutableState<Any?>,
    private val tagHolder: MutableIntState,
    private val resultState: MutableState<Any?>,
    private val variant: Int
) : (Any?) -> Unit {

    /**
     * Maps its arguments onto the primary constructor's order and fixes variant at 2, so instances
     * built this way always take the month branch.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        stateHolder: MutableIntState,
        modeHolder: MutableIntState,
        tagHolder: MutableIntState,
        monthState: MutableState<Any?>,
        flagState: MutableState<Any?>,
        startState: MutableState<Any?>,
        endState: MutableState<Any?>,
        resultState: MutableState<Any?>
    ) : this(
        stateHolder,
        scope,
        context,
        modeHolder,
        monthState,
        flagState,
        startState,
        endState,
        tagHolder,
        resultState,
        2
    )

    // Variants 0 and 1 store a selected index, variant 2 a selected month; each then reloads the data
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                // Throws if p1 is not an Int. The holder is written before the comparator is
                // built, so the holder passed on already carries the new index.
                stateHolder.intValue = p1 as Int
                // The constructed object is not stored, so only what its construction does has any
                // effect. Here tagHolder is passed before stateHolder.
                UnorderedApiComparator(
                    scope,
                    context,
                    modeHolder,
                    monthState,
                    flagState,
                    startState,
                    endState,
                    tagHolder,
                    stateHolder,
                    resultState,
                    true
                )
            }

            1 -> {
                stateHolder.intValue = p1 as Int
                // Same call as variant 0, except that stateHolder and tagHolder swap positions.
                UnorderedApiComparator(
                    scope,
                    context,
                    modeHolder,
                    monthState,
                    flagState,
                    startState,
                    endState,
                    stateHolder,
                    tagHolder,
                    resultState,
                    true
                )
            }

            else -> {
                // Throws if p1 is not a YearMonthSelection.
                val selection = p1 as YearMonthSelection
                // YearMonth.of throws DateTimeException for a month outside 1..12, and it does so
                // before any state is written.
                val newMonth = YearMonth.of(selection.year, selection.month)
                monthState.value = newMonth
                // Both monthState and flagState are set before the comparator is built.
                flagState.value = true
                // Takes the holders in a third order, starting with stateHolder and then the start
                // and end states.
                UnorderedApiComparator(
                    scope,
                    context,
                    stateHolder,
                    startState,
                    endState,
                    flagState,
                    monthState,
                    modeHolder,
                    tagHolder,
                    resultState,
                    true
                )
            }
        }
    }
}
