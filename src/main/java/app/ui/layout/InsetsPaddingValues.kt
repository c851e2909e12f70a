/*
 * Exposes window insets as padding: each call reads one side's pixel size from the insets at the
 * stored density and converts it to dp, reading start for left and end for right.
 */
package app.ui.layout

import app.ui.unit.Density
import app.ui.unit.ValueWrapper

internal data class InsetsPaddingValues(
    private val insets: WindowInsets,
    private val density: Density
) : PaddingValues {
    override fun calculateLeftPadding(layoutDirection: ValueWrapper) =
        density.toDp(insets.getStart(density, layoutDirection))

    override fun calculateTopPadding() = density.toDp(insets.getTop(density))

    override fun calculateBottomPadding() = density.toDp(insets.getBottom(density))

    override fun calculateRightPadding(layoutDirection: ValueWrapper) =
        density.toDp(insets.getEnd(density, layoutDirection))
}
