/*
 * A callable whose kind picks one of two jobs: mapping a tap's x position to a list index stored
 * in an int state, or converting a dp state value into a pixel IntOffset.
 */
package app.bill.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

class ListSelectionHandler(
    val itemSize: Float,
    val offset: Float,
    val source: Any?,
    val stateHolder: State<*>,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                // 按点击位置的 x 坐标换算条目下标，越界时记为 -1
                val list = source as List<*>
                val state = stateHolder as MutableIntState
                // Each slot spans itemSize + offset: with 40 and 8, x = 100 gives 2.08, which is
                // truncated to index 2.
                val index = ((p as Offset).x / (itemSize + offset)).toInt()
                val safeIndex = if (index < 0 || index >= list.size) -1 else index
                state.intValue = safeIndex
                return Unit
            }
            else -> {
                val density = source as Density
                val value = (stateHolder.value as Number).toFloat()
                // Example: a value of 10 at density 2 with offset 4 gives y = 24.
                return IntOffset(itemSize.toInt(), (with(density) { value.dp.toPx() } + offset).toInt())
            }
        }
    }
}
