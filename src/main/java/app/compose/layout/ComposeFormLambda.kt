/*
 * Captures thirteen values and, each time the composer invokes it, forwards them in declaration
 * order to Z.x5_2.a, followed by the composer and a flag value built from a constant.
 */
package app.compose.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.runtime.ComposeNodes
import app.converter.ColorSet
import app.converter.TextStyle2
import app.ui.input.TextFieldColorsState
import app.ui.layout.KeyboardOptionsElevation

class ComposeFormLambda(val barOpacity: ime.L_2, val maxLines: Function1<String, Unit>, val modifier: Modifier,
    val enabled: Boolean, val textStyle: TextStyle2, val visualTransformation: Function2<Composer, Int, Unit>,
    val minLinesCount: TextFieldColorsState, val keyboardOptions: J.g0_2, val keyboardActions: KeyboardOptionsElevation,
    val leadingIcon: Int, val lineLimit: Int, val interactionSource: ColorSet, val typography: TextFieldPalette,
    // Not stored; the flags passed on are fixed.
    changed: Int) : Function2<Composer, Int, Unit> {
    /**
     * The mask i that the caller supplies is ignored, so the flags never vary with what the caller
     * reports as changed.
     */
    override fun invoke(composer: Composer, i: Int) {
        val changedFlags = ComposeNodes.updateChangedFlags(12582961)
        Z.x5_2.a(barOpacity, maxLines, modifier, enabled, textStyle, visualTransformation, minLinesCount,
            keyboardOptions, keyboardActions, leadingIcon, lineLimit, interactionSource, typography, composer, changedFlags)
    }
}
