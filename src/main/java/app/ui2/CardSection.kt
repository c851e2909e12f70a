/*
 * Renders a toolbar inside a card, choosing which MutableState2 its click handler drives from the
 * integer read out of pageSource. Both branches fill the card with the same modifier, read a
 * cached ToggleHandler through impl.R or build a fresh one stored with impl.q0, and pass it to
 * Toolbar2.ToolbarContent as onClick.
 */
package app.ui2

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.a_2
import app.compose.runtime.ComposeContext
import app.compose.runtime.ComposeMarkers
import app.compose.runtime.CompositionLocals
import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import app.ui.core.BaseModifier
import app.ui.layout.CardScope
import app.ui.layout.ComposeUtils
import app.ui.style.StyleDefaults
import app.ui3.Toolbar2

class CardSection(
    val highlighted: Boolean,
    val pageSource: StateHolder,
    val primaryAction: MutableState2,
    val startValue: Long,
    val endValue: Long,
    val secondaryAction: MutableState2
) : Function3<CardScope, ComposeContext, Int, Unit> {
    override fun invoke(card: CardScope, composer: ComposeContext, changed: Int) {
        var dirty = changed
        // When bits 1 and 2 of changed are both clear, the card's status comes from the composer:
        // f(card) true sets 4, false sets 2; e.g. changed=0 with f returning false gives dirty=2.
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as a_2).f(card)) 4 else 2)
        }
        // Skip when the composer reports nothing changed
        if ((dirty and 0x13) == 18 && (composer as a_2).F()) {
            (composer as a_2).Z()
        } else {
            val localEntry = CompositionLocals.defaultEntry
            val style = StyleDefaults.base
            val base = BaseModifier.root
            ComposeUtils.ProvideLayoutNode(composer, d_2.g(base, 10))
            // pageSource is cast to IntStateHolder, so any other StateHolder type throws
            // ClassCastException here.
            val mode = (pageSource as IntStateHolder).intValue()
            val empty = ComposeMarkers.empty
            val highlightedNow = highlighted
            // Only mode 1 drives primaryAction with tag 1; every other value, including 0 and
            // negatives, falls to the secondaryAction branch with tag 2.
            if (mode == 1) {
                val impl = composer as a_2
                impl.f0(920865691)
                val modifier = CardScope.fillModifier(card, base)
                impl.f0(-1909955308)
                val changedFlag = impl.g(highlightedNow)
                var cached = impl.R()
                // Rebuild the cached handler when the highlight state changes
                if (changedFlag || cached === empty) {
                    // The handler captures highlighted, startValue and endValue when built, so it
                    // keeps those values until it is rebuilt.
                    cached = ToggleHandler(primaryAction, highlighted, startValue, endValue, 1)
                    impl.q0(cached)
                }
                // The cast fails with ClassCastException if the cached value is not a Function1.
                val onClick = cached as Function1<*, *>
                impl.q(false)
                Toolbar2.ToolbarContent(modifier, null, null, null, null, null, false, null, onClick, composer, 0, 510)
                impl.q(false)
            } else {
                val impl = composer as a_2
                impl.f0(922523633)
                val modifier = CardScope.fillModifier(card, base)
                impl.f0(-1909901826)
                val changedFlag = impl.g(highlightedNow)
                var cached = impl.R()
                // Rebuild the cached handler when the highlight state changes
                if (changedFlag || cached === empty) {
                    cached = ToggleHandler(secondaryAction, highlighted, startValue, endValue, 2)
                    impl.q0(cached)
                }
                val onClick = cached as Function1<*, *>
                impl.q(false)
                Toolbar2.ToolbarContent(modifier, null, null, null, null, null, false, null, onClick, composer, 0, 510)
                impl.q(false)
            }
        }
    }
}
