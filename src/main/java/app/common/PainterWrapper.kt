/*
 * Draws a vector layer as a Painter, adding alpha, an optional color tint and right-to-left
 * mirroring, with its size read from sizeState. The layer's invalidate callback, DispatchLambda
 * kind 0, bumps invalidationCount at most once between draws, and drawContent records the count it
 * drew at in lastInvalidation.
 */
package app.common

import app.compose.runtime.SnapshotStateCell
import app.compose.runtime.StateHolder
import app.drawscope.DrawingScope
import app.geometry.SizeValue
import app.graphics.ColorTint
import app.painter.Painter
import app.ui.util.StringUtils
import app.unit.ValueWrapper

import androidx.compose.runtime.d_2

class PainterWrapper(c: BillingRunnable = BillingRunnable()) : Painter() {
    @JvmField
    var drawingState: ColorTint? = null

    @JvmField
    val sizeState = d_2.j(SizeValue(0L))

    @JvmField
    val mirrored = d_2.j(false)

    /**
     * Invalidations go through DispatchLambda kind 0, which increments invalidationCount only if a
     * draw has happened since the last increment.
     */
    @JvmField
    val layer = VectorDrawer(c).apply { invalidateCallback = DispatchLambda(this@PainterWrapper, 0) }

    @JvmField
    val invalidationCount = d_2.g(0)

    /**
     * Value of [invalidationCount] at the end of the last draw.
     */
    @JvmField
    var lastInvalidation = -1

    @JvmField
    var alpha = 1.0f

    override fun setAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyLayout(drawingState: ColorTint?): Boolean {
        this.drawingState = drawingState
        return true
    }

    override fun getIntrinsicSize(): Long = (sizeState.value as SizeValue).packedValue

    override fun drawContent(drawScope: DrawingScope) {
        // A tint set through applyLayout takes precedence; otherwise the layer's intrinsic tint is
        // used, and both may be null.
        val state = drawingState ?: (layer.intrinsicFilterState as SnapshotStateCell).value as ColorTint?

        if (mirrored.value as Boolean && drawScope.layoutDirection == ValueWrapper.Rtl) {
            val rightInset = drawScope.center()
            val positionMatrix = drawScope.drawContext()
            val zoomScale = positionMatrix.size()

            positionMatrix.canvas().save()

            try {
                positionMatrix.transform.scale(-1f, 1f, rightInset)
                layer.draw(drawScope, alpha, state)
            } finally {
                StringUtils.restoreDrawing(positionMatrix, zoomScale)
            }
        } else {
            layer.draw(drawScope, alpha, state)
        }

        // Records the count at this draw, so the next invalidation increments again.
        lastInvalidation = (invalidationCount as StateHolder).readInt()
    }
}
