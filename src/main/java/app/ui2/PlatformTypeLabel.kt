/*
 * Row content showing the chosen platform: a text label followed by a dropdown arrow icon, both
 * vertically centered. The label is APP for -1 and otherwise the name PlatformType gives for the
 * channel number.
 */
package app.ui2

import androidx.compose.runtime.a_2
import app.compose.helpers.ComposeHelpers
import app.compose.layout.ColorUtils
import app.compose.layout.ComposedModifier
import app.compose.node.ComposeNodeFactory
import app.compose.runtime.Composer
import app.compose.runtime.ComposeNodes
import app.compose.ui.Alignments
import app.compose.ui.ModifierCompanion
import app.icons.ArrowIcons
import app.compose.layout.IconComposable
import app.compose.layout.TextComposable
import app.ui.color.ColorFactory
import app.ui.layout.Arrangements
import app.ui.layout.RowMeasurePolicy
import com.valnoto.monkeyai.data.local.PlatformType

class PlatformTypeLabel(
    val platformType: Int
) : Function2<Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Only the low two bits of the flags matter: the body is skipped when they equal 2 and F()
        // returns true, and 0, 1 and 3 always compose.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as a_2).F()) {
            (composer as a_2).Z()
        } else {
            val base = ModifierCompanion.INSTANCE
            // Padding values 12 and 10 go to p, and the row uses the default horizontal
            // arrangement.
            val rowModifier = androidx.compose.foundation.layout.a_2.p(base, 12f, 10f)
            val verticalAlignment = Alignments.verticalCenter
            val rowPolicy =
                RowMeasurePolicy.create(Arrangements.horizontalDefault, verticalAlignment, composer, 48)
            val keyHash = ComposeNodes.currentKeyHash(composer).hashCode()
            val composerImpl = composer as a_2
            val localMap = composerImpl.l()
            val materialized = ComposedModifier.materialize(composer, rowModifier)
            val createNode = ComposeNodeFactory.create
            // A null composerImpl.a stops composition with invalidApplier and a
            // NullPointerException before any node is opened.
            if (composerImpl.a == null) {
                ComposeNodes.invalidApplier()
                throw NullPointerException()
            }
            // Row node holding the label and the arrow icon
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(createNode)
            } else {
                composerImpl.t0()
            }
            ComposeNodes.update(composer, rowPolicy, ComposeNodeFactory.setMeasurePolicy)
            ComposeNodes.update(composer, localMap, ComposeNodeFactory.setLocalMap)
            val setKeyHash = ComposeNodeFactory.setKeyHash
            if (composerImpl.S || composerImpl.R() != keyHash) {
                ComposeHelpers.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            ComposeNodes.update(composer, materialized, ComposeNodeFactory.setModifier)
            val channel = platformType
            // -1 is handled here and never reaches displayNameForChannel; every other value,
            // negative or not, is passed to it.
            val label = if (channel == -1) "APP" else PlatformType.displayNameForChannel(channel)
            val fontSize = ColorUtils.sp(14)
            // The label text uses size 14, a fixed ARGB color and no explicit weight.
            TextComposable.text(
                label,
                null,
                ColorFactory.fromArgb(4281545523L),
                fontSize,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3456,
                0,
                131058
            )
            // The icon carries 选择 as its content description, and its size modifier gets 16.
            IconComposable.icon(
                ArrowIcons.dropDown(),
                "选择",
                androidx.compose.foundation.layout.d_2.o(base, 16f),
                0L,
                composer,
                432,
                8
            )
            // Closes the row opened by j0 after both children are emitted, so the text comes first
            // and the arrow second.
            composerImpl.q(true)
        }
        return Unit
    }
}
