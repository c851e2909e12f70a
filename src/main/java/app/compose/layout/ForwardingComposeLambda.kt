/*
 * Captures eight values and, when invoked, calls Forward with them, the composer and flags built
 * from actions with its low bit set; Forward takes the values in a different order from the
 * fields.
 */
package app.compose.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.runtime.ComposeNodes
import app.converter.ColorSet

class ForwardingComposeLambda(
    val titleAlignment: Float,
    val actions: Int,
    val navigationIconColor: Long,
    val titleColor: Long,
    val actionIcon: A.v0_2,
    val titleContent: l0.o_2,
    val modifier: Modifier,
    val actionIconContentColor: ColorSet
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        val changedFlags = ComposeNodes.updateChangedFlags(actions or 1)
        Forward(titleAlignment, changedFlags, navigationIconColor, titleColor, actionIcon, composer, titleContent, modifier, actionIconContentColor)
    }
}
