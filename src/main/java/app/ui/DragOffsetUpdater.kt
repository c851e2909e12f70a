/*
 * Works as a pointer-drag callback that adds each drag delta to the item's x and y offsets, then
 * clamps both so a square item of side itemSize stays inside the container. It consumes the
 * pointer change first and finally launches the block built by indicatorSnapAnimation on the given
 * scope, passing the two animatables and the just-clamped offset states.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 创建拖拽进度更新完成后的回调。
 */
class DragOffsetUpdater(
    val itemSize: Float,
    val scope: CoroutineScope,
    val offsetX: MutableFloatState,
    val offsetY: MutableFloatState,
    val containerWidth: MutableFloatState,
    val containerHeight: MutableFloatState,
    val animatableX: Animatable<Float, AnimationVector1D>,
    val animatableY: Animatable<Float, AnimationVector1D>
) : (PointerInputChange, Offset) -> Unit {

    /**
     * 处理用户拖拽进度状态更新
     */
    override fun invoke(change: PointerInputChange, drag: Offset) {
        // 消耗该次手势事件
        change.consume()
        // 计算拖动的偏移量
        // The drag's x and y deltas are each added to the current offset.
        offsetX.floatValue = drag.x + offsetX.floatValue
        offsetY.floatValue = drag.y + offsetY.floatValue

        // 限制位置在容器范围内
        offsetX.floatValue = offsetX.floatValue.coerceIn(0.0f, containerWidth.floatValue - itemSize)
        // The clamp range is 0 to container size minus itemSize, for example width 300, itemSize
        // 50 and offset 280 gives 250; the container must be at least itemSize, or coerceIn throws
        // because the maximum falls below 0.
        offsetY.floatValue = offsetY.floatValue.coerceIn(0.0f, containerHeight.floatValue - itemSize)
        // The animation is launched only after both axes are clamped, so it sees the final offsets
        // for this event.
        scope.launch(block = indicatorSnapAnimation(animatableX, animatableY, offsetX, offsetY))
    }

}
