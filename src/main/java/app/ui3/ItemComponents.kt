/*
 * Draws an image icon inside a Box that follows drags and settles at a dock position. The Box
 * reports its layout to IndicatorLayoutCallback, which receives the container-size states, the
 * placement flag, the position states and two Animatables. PointerGestureHandler receives those
 * same Animatables and position states, plus the drag flags and onClick. The Image is offset by
 * the Animatable values rounded to whole pixels, so any animation by either class moves the icon.
 * While isDragging is true, the clickable modifier is disabled.
 */
package app.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.DockPosition
import app.ui.IndicatorLayoutCallback
import app.ui.PointerGestureHandler
import kotlin.math.roundToInt

// 可拖动的悬浮图标，点击触发 onClick
@Composable
fun DraggableFloatingIcon(
    onClick: () -> Unit,
    modifier: Modifier,
    iconId: Int = 2131231090,
    contentDescription: String = "AI\u5b9e\u9a8c\u5ba4",
    dockPosition: DockPosition = DockPosition.RightCenter,
    iconSize: Dp = 56.dp,
    showShadow: Boolean = true,
) {
    val density = LocalDensity.current
    // For example, the default 56 dp at density 2.0 gives 112 px; the margin gives 32 px.
    val sizePx = with(density) { iconSize.toPx() }
    val marginPx = with(density) { 16.dp.toPx() }
    // These sizes and positions are remembered without keys, so they persist when the layout callback
    // or gesture handler is recreated, and both read the same values.
    val containerWidth = remember { mutableFloatStateOf(0f) }
    val containerHeight = remember { mutableFloatStateOf(0f) }
    val positionX = remember { mutableFloatStateOf(0f) }
    val positionY = remember { mutableFloatStateOf(0f) }
    val isPlaced = remember { mutableStateOf(false) }
    val isDragging = remember { mutableStateOf(false) }
    val dragStartX = remember { mutableFloatStateOf(0f) }
    val dragStartY = remember { mutableFloatStateOf(0f) }
    // Both offsets start at 0, so the icon sits at the Box's top-left until the callback or
    // gesture handler moves it.
    val offsetX = remember { Animatable(0f) }
    val offsetY = remember { Animatable(0f) }
    val coroutineScope = rememberCoroutineScope()
    // The callback is rebuilt when dockPosition or the pixel size or margin changes, for example
    // on a density change.
    val layoutCallback = remember(dockPosition, sizePx, marginPx, coroutineScope, offsetX, offsetY) {
        IndicatorLayoutCallback(
            sizePx, dockPosition, marginPx, coroutineScope, containerWidth, containerHeight, isPlaced,
            positionX, positionY, offsetX, offsetY
        )
    }
    // onGloballyPositioned invokes the callback after each layout pass with the Box's coordinates.
    Box(modifier = modifier.onGloballyPositioned(layoutCallback)) {
        // onClick is a key, so a caller that passes a new lambda on each recomposition causes the
        // handler to be rebuilt.
        val gestureHandler: PointerInputEventHandler =
            remember(offsetX, offsetY, onClick, marginPx, sizePx, coroutineScope) {
                PointerGestureHandler(
                    offsetX, offsetY, isDragging, dragStartX, dragStartY, onClick, marginPx, sizePx,
                    coroutineScope, positionX, containerWidth, positionY, containerHeight
                )
            }
        // The offset comes before size and shadow, so the 8 dp circular shadow moves with the
        // icon. pointerInput is applied before clickable in the chain.
        Image(
            painter = painterResource(iconId),
            contentDescription = contentDescription,
            modifier = Modifier
                .offset { IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt()) }
                .size(iconSize)
                .then(if (showShadow) Modifier.shadow(8.dp, CircleShape) else Modifier)
                .pointerInput(Unit, gestureHandler)
                .clickable(enabled = !isDragging.value) { onClick() },
            contentScale = ContentScale.Fit,
        )
    }
}
