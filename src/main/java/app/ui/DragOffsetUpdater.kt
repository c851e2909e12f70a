package app.ui

import app.animation.AlphaAnimator
import app.compose.runtime.FloatCell
import app.compose.runtime.HeightProvider
import app.coroutines.WorkScope
import app.geometry.ItemSize
import app.pointer.Action
import app.tasks.OffsetSetters
import app.tasks.TaskLauncher

/**
 * 创建拖拽进度更新完成后的回调。
 */
class DragOffsetUpdater(
    val itemSize: Float,
    val scope: WorkScope,
    val offsetX: FloatCell,
    val offsetY: FloatCell,
    val containerWidth: FloatCell,
    val containerHeight: FloatCell,
    val animatableX: AlphaAnimator,
    val animatableY: AlphaAnimator
) : (Action, ItemSize) -> Unit {

    /**
     * 处理用户拖拽进度状态更新
     */
    override fun invoke(change: Action, drag: ItemSize) {
        // 消耗该次手势事件
        change.consume()
        // 计算拖动的偏移量
        val offsetXValue = offsetX as HeightProvider
        // The high 32 bits of packedValue are the x delta and the low 32 bits are the y delta;
        // each is added to the current offset.
        OffsetSetters.setOffsetX(offsetX, Float.fromBits((drag.packedValue shr 32).toInt()) + offsetXValue.readFloat())
        val offsetYValue = offsetY as HeightProvider
        OffsetSetters.setOffsetY(offsetY, Float.fromBits((drag.packedValue and 0xFFFFFFFFL).toInt()) + offsetYValue.readFloat())

        // 限制位置在容器范围内
        OffsetSetters.setOffsetX(offsetX, offsetXValue.readFloat().coerceIn(0.0f, (containerWidth as HeightProvider).readFloat() - itemSize))
        // coerceIn throws if the container is smaller than itemSize, because the upper bound would
        // fall below 0.
        OffsetSetters.setOffsetY(offsetY, offsetYValue.readFloat().coerceIn(0.0f, (containerHeight as HeightProvider).readFloat() - itemSize))
        // The animation is launched only after clamping, so it reads the clamped offsets.
        TaskLauncher.launchDefault(scope, null, IndicatorAnimationContinuation(animatableX, animatableY, offsetX, offsetY, null, 1), 3)
    }

}
