/*
 * Composes one slider row: a draggable content box shifted by the state's offset, and a row of
 * action buttons that slides in from whichever edge the content uncovers. Each composition writes
 * the measured maximum width, the item width in pixels and the direction-resolved action lists
 * into SliderState, where the snap animation reads them. Releasing a drag is handed to
 * DragStoppedSuspend. Each button tap goes through SliderActionClick with flag 0 for right-side
 * actions and 1 for left-side actions.
 */
package app.ui.sliderlayout

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import app.components.SliderActionButton
import kotlin.math.abs
import kotlin.math.roundToInt

internal class BoxWithConstraintsTrackContent(
    private val state: SliderState,
    private val content: @Composable BoxScope.() -> Unit,
    changedFlags: Int,
    private val endItems: List<SliderAction>,
    private val startItems: List<SliderAction>,
    private val itemWidth: Dp,
) : @Composable BoxWithConstraintsScope.() -> Unit {

    @Composable
    override fun invoke(boxScope: BoxWithConstraintsScope) {
        val maxWidth = boxScope.constraints.maxWidth
        state.maxWidth = maxWidth
        // Converted to pixels because offset and maxWidth are pixel values.
        state.itemWidthPx = with(LocalDensity.current) { itemWidth.toPx() }

        // Left and right actions swap places in a right-to-left layout.
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        // Keyed on both lists and the direction, so SliderItems is rebuilt only when one of them
        // changes.
        state.items = remember(endItems, startItems, isRtl) {
            SliderItems(if (isRtl) endItems else startItems, if (isRtl) startItems else endItems)
        }

        val coroutineScope = rememberCoroutineScope()
        // Rounded once and reused for the content position, the row position and the revealed
        // width, so all three stay aligned to whole pixels.
        val offset = state.offset.roundToInt()
        // Using the lambda form of offset means the position is read at layout time, and the
        // lambda is remembered per offset value.
        val contentOffset: Density.() -> IntOffset = remember(offset) { { IntOffset(offset, 0) } }

        Box(
            modifier = Modifier
                .offset(contentOffset)
                .draggable(
                    state = state.draggableState,
                    orientation = Orientation.Horizontal,
                    enabled = !state.isLocked,
                    onDragStopped = DragStoppedSuspend(coroutineScope, state, null),
                ),
            content = content,
        )

        // The width of the uncovered strip in Dp, whichever way the content moved.
        val dragOffset = with(LocalDensity.current) { abs(offset).toDp() }

        // Content dragged to the left reveals the right-hand actions.
        if (state.items.right.isNotEmpty() && offset < 0) {
            // The row starts at the content's right edge: with maxWidth 1000 and offset -300 it
            // sits at x 700, over the 300 px strip that is uncovered.
            val rowX = maxWidth + offset
            val rowOffset: Density.() -> IntOffset = remember(rowX) { { IntOffset(rowX, 0) } }
            Row(
                modifier = with(boxScope) { Modifier.offset(rowOffset).matchParentSize() },
                horizontalArrangement = Arrangement.Start,
            ) {
                // The uncovered width is shared equally, so two actions each get half of it and
                // the buttons widen as the drag grows. The fixed itemWidth is passed to each
                // button as well.
                val actionWidth = dragOffset / state.items.right.size
                for (item in state.items.right) {
                    SliderActionButton(item, actionWidth, itemWidth, SliderActionClick(item, coroutineScope, state, 0))
                }
            }
        }

        // Content dragged to the right reveals the left-hand actions.
        if (state.items.left.isNotEmpty() && offset > 0) {
            // This mirrors the right side: with maxWidth 1000 and offset 300 the row sits at -700,
            // and End arrangement puts the buttons in the 300 px strip left of the content.
            val rowX = -maxWidth + offset
            val rowOffset: Density.() -> IntOffset = remember(rowX) { { IntOffset(rowX, 0) } }
            Row(
                modifier = with(boxScope) { Modifier.offset(rowOffset).matchParentSize() },
                horizontalArrangement = Arrangement.End,
            ) {
                val actionWidth = dragOffset / state.items.left.size
                for (item in state.items.left) {
                    SliderActionButton(item, actionWidth, itemWidth, SliderActionClick(item, coroutineScope, state, 1))
                }
            }
        }
    }
}
