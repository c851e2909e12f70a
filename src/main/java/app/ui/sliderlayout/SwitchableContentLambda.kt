/*
 * One composable lambda class serves two unrelated call sites, chosen by kind. The slider
 * constructor sets kind 0, and invoking it calls SliderLayout. The dialog constructor sets kind 1,
 * and invoking it draws a Surface sized by the date picker modal tokens. Arguments are kept in
 * four untyped slots plus spacing and content, then cast back on invocation, so each slot's type
 * depends on which constructor built the instance.
 */
package app.ui.sliderlayout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.Surface
import androidx.compose.material3.tokens.DatePickerModalTokens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.components.SliderLayout
import app.platform.DialogContentLambda

/**
 * Private, so only the two secondary constructors can create instances, and kind is therefore
 * always 0 or 1. The Dp slot holds itemWidth for kind 0 and tonalElevation for kind 1.
 */
internal class SwitchableContentLambda private constructor(
    private val kind: Int,
    private val firstParam: Any?,
    private val secondParam: Any?,
    private val thirdParam: Any?,
    private val fourthParam: Any?,
    private val spacing: Dp,
    private val content: ComposableLambda,
) : @Composable () -> Unit {

    constructor(
        modifier: Modifier,
        state: SliderState,
        endItems: List<SliderAction>,
        startItems: List<SliderAction>,
        itemWidth: Dp,
        content: ComposableLambda,
        changedFlags: Int,
    ) : this(0, modifier, state, endItems, startItems, itemWidth, content)

    constructor(
        shape: Shape,
        colors: DatePickerColors,
        tonalElevation: Dp,
        content: ComposableLambda,
        confirmButton: @Composable () -> Unit,
        dismissButton: ComposableLambda,
    ) : this(1, shape, colors, confirmButton, dismissButton, tonalElevation, content)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // Any kind other than 0 takes the dialog branch.
        when (kind) {
            0 -> {
                SliderLayout(
                    firstParam as Modifier,
                    secondParam as SliderState,
                    thirdParam as List<SliderAction>,
                    fourthParam as List<SliderAction>,
                    spacing,
                    content as @Composable BoxScope.() -> Unit,
                )
            }
            else -> {
                // The width is fixed to the modal container width, and the height is capped at the
                // container height.
                Surface(
                    modifier = Modifier
                        .requiredWidth(DatePickerModalTokens.ContainerWidth)
                        .heightIn(max = DatePickerModalTokens.ContainerHeight),
                    shape = firstParam as Shape,
                    color = (secondParam as DatePickerColors).containerColor,
                    tonalElevation = spacing,
                    content = DialogContentLambda(
                        content,
                        thirdParam as @Composable () -> Unit,
                        fourthParam as ComposableLambda,
                        2,
                    ),
                )
            }
        }
    }
}
