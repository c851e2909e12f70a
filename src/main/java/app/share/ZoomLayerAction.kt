/*
 * Reads and changes the zoom state in ChannelFilterState, the same alpha scale and selectedColor
 * offset that the pinch handler writes. Kind 0 applies that state to a graphics layer, and any
 * other kind toggles the zoom.
 */
package app.share

import app.compose.geometry.Duration2
import app.compose.graphics.GraphicsLayerScope

// 缩放图层 + 双击切换缩放
class ZoomLayerAction(
    private val holder: ChannelFilterState,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as GraphicsLayerScope).apply {
                val a = holder.alpha.value
                scaleX = a
                scaleY = a
                val c = holder.selectedColor.value
                translationX = c.x
                translationY = c.y
                // Turning clipping off lets the scaled and translated content draw beyond the
                // layer bounds.
                clip = false
            }
            else -> if (holder.alpha.value > 1f) {
                holder.alpha.value = 1f
                holder.selectedColor.value = Duration2(0L)
            } else {
                holder.alpha.value = 2.5f
            }
        }
    }
}
