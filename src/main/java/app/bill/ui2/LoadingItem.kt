/*
 * Composes a lazy-list item that shows one centred line of fixed text at 14 sp in a fixed ARGB
 * colour. The box node is emitted by hand in a strict order: applier check, j0, then k or t0
 * depending on S, then the measure policy, locals, key hash and modifier updates. The text is
 * placed inside the box before the closing q(true). Because the item reads no state, one INSTANCE
 * serves every use.
 */
package app.bill.ui2

import app.compose.foundation.BoxPolicies
import app.compose.graphics.ColorFactory
import app.compose.layout.TextComposable
import app.compose.nodes.NodeUpdates
import app.compose.runtime.Composables
import app.compose.runtime.Composer
import app.compose.support.ModifierMaterializer
import app.compose.support.SpUnits
import app.compose.ui.Alignments
import app.compose.ui.ModifierCompanion
import app.compose.ui.node.ComposeNodeSetters

class LoadingItem : Function3<androidx.compose.foundation.lazy.a_2, Composer, Int, Unit> {

    override fun invoke(scope: androidx.compose.foundation.lazy.a_2, composer: Composer, changed: Int) {
        // The body is bypassed only when bits 0x11 of changed equal exactly 16 and F() returns
        // true; for example, changed 0x10 qualifies but 0x11 does not.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            // The modifier built from d_2.e with 1.0f and then a_2.o with 16 is the one
            // materialized below, and the Alignments.center box policy centres the text.
            val fillWidth = androidx.compose.foundation.layout.d_2.e(ModifierCompanion.INSTANCE, 1.0f)
            val padded = androidx.compose.foundation.layout.a_2.o(fillWidth, 16)
            val measurePolicy = BoxPolicies.forAlignment(Alignments.center, false)
            val keyHash = Composables.currentKeyHash(composer).hashCode()
            val composerImpl = composer as androidx.compose.runtime.a_2
            val locals = composerImpl.l()
            val modifier = ModifierMaterializer.materialize(composer, padded)
            val factory = ComposeNodeSetters.factory
            // Emits the box node; an applier is required
            if (composerImpl.a == null) {
                Composables.invalidApplier()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.t0()
            }
            Composables.updateNode(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
            Composables.updateNode(composer, locals, ComposeNodeSetters.setLocals)
            val setKeyHash = ComposeNodeSetters.setKeyHash
            // The key hash update is skipped only when S is false and R() already equals keyHash.
            if (composerImpl.S || composerImpl.R() != keyHash) {
                NodeUpdates.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            Composables.updateNode(composer, modifier, ComposeNodeSetters.setModifier)
            val fontSize = SpUnits.sp(14)
            TextComposable.text(
                "\u52a0\u8f7d\u4e2d...", null, ColorFactory.fromArgb(4288256409L), fontSize, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
            )
            composerImpl.q(true)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = LoadingItem()
    }
}
