/*
 * Renders one entry of a lazy list: each call receives a scope and an index, looks up the matching
 * item from provider and holder, and emits a box node whose modifier comes from the scope. Inside
 * the box it passes the item, the click callback, style.value and the other captured values to
 * UiDimens.itemContent. The constructor values are shared by every call, while scope and index
 * vary per item.
 */
package app.compose.layout

import androidx.compose.foundation.lazy.a_2
import app.model.DateValue
import app.model.RangeItem
import app.model.RangeState
import app.compose.runtime.Composer
import app.runtime.ComposerOps
import app.runtime.RuntimeMarkers
import app.runtime.support.CompositionSupport
import app.ui.Alignments
import app.ui.compose.ModifierFactory
import app.ui.layout.BoxLayout
import app.ui.node.NodeSetters

class LazyItemContent(
    val provider: RangeState,
    val holder: RangeItem,
    val onItemClick: (Any?) -> Unit,
    val style: DateValue,
    val width: Long?,
    val colors: ItemColors,
    val shape: ItemShape,
    val typography: DateRange,
) : (a_2, Int, Composer, Int) -> Unit {

    override fun invoke(scope: a_2, index: Int, composer: Composer, changed: Int) {
        // Change flags for the scope (bits 1-2) and the index (bits 4-5)
        var dirty = changed
        // The scope is compared only when the caller left bits 1-2 unset: f(scope) returning true
        // sets 4, false sets 2.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as androidx.compose.runtime.a_2).f(scope)) 4 else 2) or changed
        }
        // In the same way bits 4-5 come from d(index): 32 when it returns true, 16 otherwise.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as androidx.compose.runtime.a_2).d(index)) 32 else 16)
        }
        // Mask 0x93 keeps bits 0, 1, 4 and 7, and skipping needs exactly 2, 16 and 128 set; for
        // example changed = 128 with both checks false gives dirty 146 and defers to F(), while
        // changed = 0 gives 18 and always runs the body.
        if ((dirty and 0x93) == 146 && (composer as androidx.compose.runtime.a_2).F()) {
            (composer as androidx.compose.runtime.a_2).Z()
        } else {
            val marker = RuntimeMarkers.marker
            // The item is fetched anew on every pass that runs the body and is never kept in this
            // object.
            val item = provider.itemAt(holder, index)
            val modifier = a_2.a(scope)
            val measurePolicy = BoxLayout.measurePolicy(Alignments.boxAlignment, false)
            val keyHash = ComposerOps.currentKeyHash(composer)
            val composerImpl = composer as androidx.compose.runtime.a_2
            val localValues = composerImpl.l()
            val materialized = ModifierFactory.materialize(composer, modifier)
            val factory = NodeSetters.factory
            if (composerImpl.a == null) {
                ComposerOps.invalidApplier()
                throw NullPointerException()
            }
            // Emit the layout node, creating it only while inserting
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.t0()
            }
            ComposerOps.update(composer, measurePolicy, NodeSetters.setMeasurePolicy)
            ComposerOps.update(composer, localValues, NodeSetters.setLocalValues)
            val setKeyHash = NodeSetters.setKeyHash
            if (composerImpl.S || composerImpl.R() != keyHash) {
                CompositionSupport.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            ComposerOps.update(composer, materialized, NodeSetters.setModifier)
            val styleValue = style.value
            // The item content runs inside the box node, after all its setters and before q(true).
            UiDimens.itemContent(item, onItemClick, styleValue, width, colors, shape, typography, composer, 221184)
            composerImpl.q(true)
        }
    }
}
