/*
 * Applies a month or year pick to shared picker state and then refreshes assets. Mode 0 expects a
 * YearMonth and sets the state holder to 1; any other mode expects an Int year, sets 2 and stores
 * January of that year. In both cases the states are written before removeAsset and then
 * submitAsset run, so both calls receive the new selection.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui3.AssetScreens
import java.time.YearMonth

class MonthSelectCallback(
    private val stateHolder: MutableIntState,
    private val monthState: MutableState<YearMonth>,
    private val tag: String,
    private val resultState: MutableState<*>,
    private val paramState: MutableState<*>,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                val yearMonth = p1 as YearMonth
                stateHolder.intValue = 1
                monthState.value = yearMonth
                AssetScreens.removeAsset(tag = tag, stateHolder = stateHolder, monthState = monthState, paramState = resultState)
                AssetScreens.submitAsset(tag = tag, stateHolder = stateHolder, monthState = monthState, paramState = paramState)
            }
            else -> {
                val year = p1 as Int
                stateHolder.intValue = 2
                monthState.value = YearMonth.of(year, 1)
                AssetScreens.removeAsset(tag = tag, stateHolder = stateHolder, monthState = monthState, paramState = resultState)
                AssetScreens.submitAsset(tag = tag, stateHolder = stateHolder, monthState = monthState, paramState = paramState)
            }
        }
    }
}
