/*
 * Stack holds the arguments of one FindImageContinuation.render call and replays them each time
 * the composer invokes it.
 */
package app.compose.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.runtime.ComposeNodes
import app.converter.TextStyle2

class Stack(
    val value: Modifier,
    val shape: Function2<Composer, Int, Unit>,
    val style: TextStyle2,
    val alignCenter: Boolean,
    val colorScheme: Function2<Composer, Int, Unit>,
    val selectionContent: Function3<*, *, *, *>,
    val height: Float,
    val insets: A.v0_2,
    val colors: TextFieldColors2,
    val ctaText: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, mask: Int) {
        // ctaText gets its low bit set before conversion, and the mask passed to invoke is never
        // read.
        val changedFlags = ComposeNodes.updateChangedFlags(ctaText or 1)
        FindImageContinuation.render(value, shape, style, alignCenter, colorScheme, selectionContent, height, insets, colors, composer, changedFlags)
    }
}
