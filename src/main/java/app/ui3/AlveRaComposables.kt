/*
 * Two composables for a sliding track layout: a panel that forwards its SliderState, start and end
 * slots, spacing and content to BoxWithConstraintsTrackContent, and a header cell that paints a
 * HeaderSlot's colour and content and reports taps.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import app.ui.sliderlayout.BoxWithConstraintsTrackContent
import app.ui.sliderlayout.HeaderSlot
import app.ui.sliderlayout.SliderState

/**
 * PK 商城容器：在 BoxWithConstraints 中承载轨道内容。
 */
@Composable
fun AlveRaPanel(
    modifier: Modifier = Modifier,
    state: SliderState = remember { SliderState() },
    startSlots: List<@Composable () -> Unit> = emptyList(),
    endSlots: List<@Composable () -> Unit>,
    itemSpacing: Float,
    content: @Composable () -> Unit,
) {
    // The track content is composed inside BoxWithConstraints, whose scope exposes the incoming
    // constraints.
    BoxWithConstraints(modifier = modifier) {
        BoxWithConstraintsTrackContent(
            state = state,
            content = content,
            startSlots = startSlots,
            endSlots = endSlots,
            itemSpacing = itemSpacing,
        )
    }
}

/**
 * PK 商城标题项：按 header 的背景色绘制并裁剪，点击时回调 onClick。
 */
@Composable
fun AlveRaHeader(
    header: HeaderSlot,
    horizontalPadding: Dp,
    spacing: Dp,
    onClick: () -> Unit,
) {
    // The outer cell is exactly horizontalPadding wide and fills the height. The background comes
    // before clip, so the clip applies to what follows it rather than to the fill.
    Box(
        modifier = Modifier
            .width(horizontalPadding)
            .fillMaxHeight()
            .background(header.color, RectangleShape)
            .clip(RectangleShape),
        contentAlignment = Alignment.CenterStart,
    ) {
        // translationX moves only the drawn output by spacing, converted with toPx inside the
        // layer block, so the inner box keeps its measured position. pointerInput is keyed on
        // onClick, so a new callback restarts the tap detector.
        Box(
            modifier = Modifier
                .graphicsLayer { translationX = spacing.toPx() }
                .clipToBounds()
                .pointerInput(onClick) { detectTapGestures { onClick() } },
            contentAlignment = Alignment.Center,
        ) {
            header.content()
        }
    }
}
