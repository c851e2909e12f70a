/*
 * Emits one box layout node and draws text inside it at 14 sp, with the emphasized weight and
 * selectedColor when highlighted, otherwise the regular weight and normalColor. The node is set up
 * in a fixed order: measure policy, locals, key hash, then the materialized modifier, before the
 * text is drawn and impl.q(true) is called.
 */
package app.ui2

import androidx.compose.runtime.a_2
import app.compose.layout.TextComposable
import app.compose.runtime.ComposeContext
import app.compose.runtime.ComposeNodes
import app.compose.runtime.CompositionLocals
import app.support.Helpers
import app.ui.core.AlignmentValues
import app.ui.core.BaseModifier
import app.ui.layout.BoxLayout
import app.ui.node.NodeOps
import app.ui.style.StyleDefaults
import app.ui.text.TextWeight
import app.ui.util.ModifierUtils
import app.ui.util.TextUnits

class StyledTextContent(
    val highlighted: Boolean,
    val selectedColor: Long,
    val normalColor: Long,
    val text: String
) : Function2<ComposeContext, Int, Unit> {
    override fun invoke(composer: ComposeContext, changed: Int) {
        // Skip when the composer reports nothing changed
        if ((changed and 3) == 2 && (composer as a_2).F()) {
            (composer as a_2).Z()
        } else {
            val localEntry = CompositionLocals.defaultEntry
            val style = StyleDefaults.base
            val modifier = androidx.compose.foundation.layout.a_2.q(BaseModifier.root, 0.0f, 6, 1)
            val policy = BoxLayout.measurePolicy(AlignmentValues.topStart, false)
            // Long.hashCode folds the 64-bit key into an Int as (value xor (value ushr
            // 32)).toInt(); e.g. 0x1_0000_0002 gives 1 xor 2 = 3.
            val keyHash = java.lang.Long.hashCode(ComposeNodes.currentKeyHash(composer))
            val impl = composer as a_2
            val locals = impl.l()
            val materialized = ModifierUtils.materialize(composer, modifier)
            val factory = NodeOps.factory
            // With impl.a null, invalidApplier is called and a NullPointerException thrown, so no
            // node or text below is produced.
            if (impl.a == null) {
                ComposeNodes.invalidApplier()
                throw NullPointerException()
            }
            impl.j0()
            if (impl.S) {
                impl.k(factory)
            } else {
                impl.t0()
            }
            ComposeNodes.setProperty(composer, policy, NodeOps.setPolicy)
            ComposeNodes.setProperty(composer, locals, NodeOps.setLocals)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is applied when impl.S is true or the value from impl.R differs from
            // keyHash, so an unchanged hash is not applied again.
            if (impl.S || impl.R() != keyHash) {
                Helpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            ComposeNodes.setProperty(composer, materialized, NodeOps.setModifier)
            val fontSize = TextUnits.sp(14)
            val emphasized = highlighted
            // Weight and color follow the same flag; e.g. highlighted=true gives
            // TextWeight.emphasized with selectedColor, false gives TextWeight.regular with
            // normalColor.
            val weight = if (emphasized) TextWeight.emphasized else TextWeight.regular
            val color = if (emphasized) selectedColor else normalColor
            TextComposable.draw(text, null, color, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131026)
            impl.q(true)
        }
    }
}
