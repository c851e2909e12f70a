/*
 * Measures its child with the incoming constraints and places it through ComposeLambda kind 0.
 * That callback reads the mutable offsetX, offsetY and placeRelative fields when placement runs.
 */
package app.ui.layout

import N0.MeasureResult
import N0.Measurable
import P0.LayoutModifier
import androidx.compose.ui.layout.MeasureScope
import p0.ModifierNode

class OffsetModifier(
    var offsetX: Float,
    var offsetY: Float,
    var placeRelative: Boolean,
) : ModifierNode(), LayoutModifier {

    override fun MeasureScope.measure(measurable: Measurable, constraints: Long): MeasureResult {
        val placeable = measurable.measure(constraints)
        return MeasureScope.j0(this, placeable.a, placeable.b, ComposeLambda(0, this@OffsetModifier, placeable))
    }

    override fun shouldAutoInvalidate(): Boolean {
        return false
    }
}
