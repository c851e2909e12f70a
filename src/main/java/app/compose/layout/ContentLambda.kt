/*
 * Emits one layout node through the composer and runs the stored content inside it, as either a
 * horizontal or a vertical container chosen once at construction. The two-argument constructor
 * fixes kind 0 and the three-argument one kind 1, and invoke then takes one of two branches that
 * follow the same sequence. Each branch builds a modifier chain that includes
 * ContentRenderer(state, 1), obtains a measure policy, reads the key hash and local values,
 * materializes the modifier, emits the node, applies the setters, calls content with a scope
 * object and finishes with q(true).
 */
package app.compose.layout

import androidx.compose.foundation.layout.d_2
import app.lambda.ComposableLambda
import app.compose.runtime.Composer
import app.runtime.ComposerOps
import app.runtime.RuntimeMarkers
import app.runtime.support.CompositionSupport
import app.ui.Alignments
import app.ui.EmptyModifier
import app.ui.attributes.ModifierAttributes
import app.ui.compose.ModifierFactory
import app.ui.inspect.InspectorDefaults
import app.ui.layout.Arrangements
import app.ui.layout.ButtonScope
import app.ui.layout.CardScope
import app.ui.layout.ColumnLayout
import app.ui.layout.ContentRenderer
import app.ui.layout.LayoutDefaults
import app.ui.layout.LayoutLambda
import app.ui.layout.RowLayout
import app.ui.layout.WindowInsets
import app.ui.node.NodeSetters

/**
 * Renders [content] in a row (kind 0) or in a column (kind 1), padded by [state].
 */
class ContentLambda : (Composer, Int) -> Unit {
    /**
     * Branch selector read on every invoke; only 0 picks the row path, and any other value, such
     * as the 1 set by the three-argument constructor, falls to the column path.
     */
    val kind: Int
    val state: WindowInsets
    val content: ComposableLambda

    /**
     * Selects the row path, so ContentLambda(insets, content) always gives kind 0.
     */
    constructor(state: WindowInsets, content: ComposableLambda) {
        this.kind = 0
        this.state = state
        this.content = content
    }

    /**
     * Selects the column path by fixing kind to 1.
     */
    constructor(vertical: Boolean, state: WindowInsets, content: ComposableLambda) {
        this.kind = 1
        this.state = state
        this.content = content
    }

    /**
     * The same instance may be invoked many times; each call reads the three fields afresh and
     * runs its branch again unless the skip check passes.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val kind = this.kind
        val content = this.content
        val state = this.state
        val root = EmptyModifier.instance
        when (kind) {
            0 -> {
                // When the low two bits of changed equal 2 and F() returns true, the body is
                // replaced by Z() and no node work is done; any other low-bit value always runs
                // the body.
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val marker = RuntimeMarkers.marker
                    // The row modifier is built inside out: d_2.e on the empty root, then
                    // ContentRenderer via composed, then d_2.b with ContentDimens.size, then
                    // attach with LayoutLambda(29), so each later step wraps all earlier ones.
                    val filled = d_2.e(root, 1.0f)
                    val layoutValue = LayoutDefaults.defaultValue
                    val modifier = ModifierAttributes.attach(
                        d_2.b(
                            ModifierFactory.composed(filled, InspectorDefaults.none, ContentRenderer(state, 1)),
                            0.0f,
                            ContentDimens.size,
                            1,
                        ),
                        false,
                        LayoutLambda(29),
                    )
                    val horizontalDefault = Arrangements.horizontalDefault
                    // Children are placed with a fixed gap of ContentDimens.spacing between them.
                    val arrangement = Arrangements.spaced(ContentDimens.spacing)
                    val measurePolicy = RowLayout.measurePolicy(arrangement, Alignments.rowAlignment, composer, 54)
                    // The key hash and local values are read before the node is emitted and are
                    // written to it by the setters further down.
                    val keyHash = ComposerOps.currentKeyHash(composer)
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localValues = composerImpl.l()
                    val materialized = ModifierFactory.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    // The node work needs a non-null a; without it invalidApplier is reported and
                    // a NullPointerException ends the call, so nothing is emitted.
                    if (composerImpl.a == null) {
                        ComposerOps.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emit the row node, creating it only while inserting
                    composerImpl.j0()
                    // k(factory) runs only when S is true; otherwise t0() is called instead and
                    // the factory goes unused.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    ComposerOps.update(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposerOps.update(composer, localValues, NodeSetters.setLocalValues)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written when S is true or when R() differs from the current
                    // hash, so an unchanged hash on a later pass causes no write.
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        CompositionSupport.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposerOps.update(composer, materialized, NodeSetters.setModifier)
                    // The content runs after every setter and before q(true), so anything it emits
                    // falls between those two calls; it receives ButtonScope.instance as its
                    // scope.
                    content.invoke(ButtonScope.instance, composer, 6)
                    composerImpl.q(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val marker = RuntimeMarkers.marker
                    // The column modifier starts from d_2.r with LeadingSpace.width and
                    // TrailingSpace.width around a zero value, and has no size or attach step as
                    // the row path does.
                    val padded = d_2.r(root, LeadingSpace.width, 0.0f, TrailingSpace.width, 10).then(root)
                    val layoutValue = LayoutDefaults.defaultValue
                    val modifier = ModifierFactory.composed(padded, InspectorDefaults.none, ContentRenderer(state, 1))
                    val arrangement = Arrangements.verticalDefault
                    // Unlike the row path, children use the vertical default arrangement and
                    // columnAlignment.
                    val measurePolicy = ColumnLayout.measurePolicy(arrangement, Alignments.columnAlignment, composer, 0)
                    val keyHash = ComposerOps.currentKeyHash(composer)
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localValues = composerImpl.l()
                    val materialized = ModifierFactory.materialize(composer, modifier)
                    val factory = NodeSetters.factory
                    if (composerImpl.a == null) {
                        ComposerOps.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emit the column node, creating it only while inserting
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
                    // Column content gets CardScope.instance instead of ButtonScope.instance; the
                    // rest of the emission matches the row branch.
                    content.invoke(CardScope.instance, composer, 6)
                    composerImpl.q(true)
                }
            }
        }
    }
}
