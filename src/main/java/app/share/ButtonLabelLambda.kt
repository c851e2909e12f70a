/*
 * Draws a label through Compose, with the kind given at construction choosing one of seven bodies
 * inside a single invoke. Kinds 0 to 4 cast p1 to ButtonScope and emit label through
 * TextComposable.b. Kind 5 receives an inner text field and lays out one box that shows a fixed
 * placeholder while label is empty, followed by the field itself. Any other kind expects a
 * LazyItemScope and passes a View factory and an update callback to a_2.a. Every branch reads its
 * changed flags from p3 and can skip emitting anything.
 */
package app.share

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.ComposerImpl
import app.compose.graphics.ColorFactory
import app.compose.internal.CompositeKeyHelper
import app.compose.layout.TextComposable
import app.compose.node.ComposeNodeSetters
import app.compose.runtime.ComposeNodes
import app.compose.runtime.Composer
import app.compose.runtime.ComposerEmpty
import app.compose.text.TextAlign
import app.compose.ui.Alignments
import app.compose.ui.ModifierCompanion
import app.compose.util.ComposedModifier
import app.compose.util.SpUnits
import app.ui.layout.BoxLayout
import app.ui.layout.ButtonScope
import app.ui2.ContentFactory

/**
 * label is the text drawn by kinds 0 to 4, the emptiness test for kind 5's placeholder, and the
 * value the last kind's update callback is rebuilt from; kind is fixed per instance, so this one
 * class serves several call sites.
 */
class ButtonLabelLambda(
    val label: String,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * All three parameters are untyped to fit Function3, and each branch casts them, so a p1 of
     * the wrong type for the chosen kind, or a p3 that is not a Number, throws ClassCastException
     * before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                // Emission is skipped only when changed masked with 17 gives exactly 16 and F()
                // returns true; for example changed 16 gives 16 and may skip, while 17 or 0 always
                // reach the text.
                if ((changed and 17) == 16 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    // Kinds 0, 1, 3 and 4 pass identical arguments here, so they render the same
                    // way and differ only in the instance's label.
                    TextComposable.b(
                        label,
                        null,
                        0L,
                        0L,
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
                        0,
                        0,
                        131070
                    )
                }
            }

            1 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if ((changed and 17) == 16 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    TextComposable.b(
                        label,
                        null,
                        0L,
                        0L,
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
                        0,
                        0,
                        131070
                    )
                }
            }

            2 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if ((changed and 17) == 16 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    // Kind 2 differs from the other label kinds in passing SpUnits.b(14) as the
                    // fourth argument and in its flags, 3072 and 131062 instead of 0 and 131070.
                    TextComposable.b(
                        label,
                        null,
                        0L,
                        SpUnits.b(14),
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
                        3072,
                        0,
                        131062
                    )
                }
            }

            3 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if ((changed and 17) == 16 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    TextComposable.b(
                        label,
                        null,
                        0L,
                        0L,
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
                        0,
                        0,
                        131070
                    )
                }
            }

            4 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if ((changed and 17) == 16 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    TextComposable.b(
                        label,
                        null,
                        0L,
                        0L,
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
                        0,
                        0,
                        131070
                    )
                }
            }

            // Kind 5 gets the inner text field as a function of composer and flags rather than a
            // scope, and emits it after the optional placeholder inside one box.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                var composition = changed
                // When neither bit of 6 is set in changed, 2 or 4 is added depending on
                // h(innerTextField); with changed 16 and h false, composition becomes 18.
                if ((changed and 6) == 0) {
                    composition =
                        changed or if (!(composer as ComposerImpl).h(innerTextField)) 2 else 4
                }
                val composerImpl = composer as ComposerImpl
                // This skip test uses mask 19 and target 18, so the 18 from the example above
                // skips when F() is true, whereas 20 (changed 16 with h true) masks to 16 and
                // renders.
                if ((composition and 19) == 18 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    val mod = androidx.compose.foundation.layout.d_2.e(ModifierCompanion.b, 1.0f)
                    val boxMeasure = BoxLayout.d(Alignments.f, false)
                    // groupId is the hash of ComposeNodes.f(composer) and is compared with R()
                    // below to decide whether the key setter runs.
                    val groupId = ComposeNodes.f(composer).hashCode()
                    val localMap = composerImpl.l()
                    val mdfr = ComposedModifier.c(composer, mod)
                    val factory = ComposeNodeSetters.b
                    // A null composerImpl.a ends the branch: ComposeNodes.g() is called and a
                    // NullPointerException is thrown, so none of the node steps below run.
                    if (composerImpl.a == null) {
                        ComposeNodes.g()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    // The j0, k or t0, then ComposeNodes.i sequence with setters e, d, f and c
                    // matches IconTextRow's; the measure policy is written before the local map,
                    // the group key and the modifier.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    ComposeNodes.i(composer, boxMeasure, ComposeNodeSetters.e)
                    ComposeNodes.i(composer, localMap, ComposeNodeSetters.d)
                    val groupSetter = ComposeNodeSetters.f
                    // The key setter runs when S is true or R() differs from groupId; with S false
                    // and R() equal to groupId it is not called.
                    if (composerImpl.S || composerImpl.R() != groupId) {
                        CompositeKeyHelper.v(groupId, composerImpl, groupId, groupSetter)
                    }
                    ComposeNodes.i(composer, mdfr, ComposeNodeSetters.c)
                    // This f0 call and the q(false) below bracket the placeholder check, so both
                    // run on every pass whether or not label is empty.
                    composerImpl.f0(826453521)
                    // Placeholder text while the field is empty
                    if (this.label.isEmpty()) {
                        // The placeholder literal and its color, size and alignment are fixed
                        // here; it is emitted before innerTextField, both inside the same box.
                        TextComposable.b(
                            "如：aB3x fsgg qR7t Vn2Y",
                            null,
                            ColorFactory.d(4290624957L),
                            SpUnits.b(16),
                            null,
                            null,
                            SpUnits.b(1),
                            null,
                            TextAlign(TextAlign.e),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            12586374,
                            0,
                            130418
                        )
                    }
                    composerImpl.q(false)
                    // Only the bits of composition under mask 14 are passed on; from 18 the field
                    // gets 2, and from 20 it gets 4.
                    innerTextField(composer, 14 and composition)
                    // q(true) comes last, after the placeholder and the field, matching the
                    // closing call at the end of IconTextRow.
                    composerImpl.q(true)
                }
            }

            else -> {
                // Every kind other than 0 to 5 lands here and expects a LazyItemScope as p1.
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if ((changed and 17) == 16 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    val mod = androidx.compose.foundation.layout.d_2.e(ModifierCompanion.b, 1.0f)
                    composerImpl.f0(1695566295)
                    // When R() returns ComposerEmpty.a, a new ContentFactory(1) is made and passed
                    // to q0; otherwise the value R() returned is used as the factory.
                    var rem = composerImpl.R()
                    if (rem === ComposerEmpty.a) {
                        rem = ContentFactory(1)
                        composerImpl.q0(rem)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val factory = rem as Function1<Context, View>
                    composerImpl.q(false)
                    composerImpl.f0(1695576124)
                    // A new LabelUpdateLambda(label, 4) is made and passed to q0 when f(label) is
                    // true or R() returns ComposerEmpty.a; with f false and a stored value, that
                    // value is reused as factoryUpdate.
                    val changedScope = composerImpl.f(this.label)
                    rem = composerImpl.R()
                    if (changedScope || rem === ComposerEmpty.a) {
                        rem = LabelUpdateLambda(this.label, 4)
                        composerImpl.q0(rem)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val factoryUpdate = rem as Function1<View, Unit>
                    composerImpl.q(false)
                    androidx.compose.ui.viewinterop.a_2.a(
                        factory,
                        mod,
                        factoryUpdate,
                        composerImpl,
                        54,
                        0
                    )
                }
            }
        }
    }
}
