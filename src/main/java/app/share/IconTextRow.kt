/*
 * Lays out a Compose row holding an optional leading icon, one text and an optional trailing icon.
 * invoke opens a row node with a measure policy from RowLayout.a, runs the same node setup as
 * ButtonLabelLambda's kind 5, emits the children in order and ends with q(true).
 */
package app.share

import app.compose.font.FontWeight
import app.compose.internal.CompositeKeyHelper
import app.compose.layout.IconComposable
import app.compose.layout.TextComposable
import app.compose.layout.TextFieldDefaults
import app.compose.node.ComposeNodeSetters
import app.compose.runtime.ComposeNodes
import app.compose.runtime.Composer
import app.compose.runtime.CompositionLocals
import app.compose.text.TextDefaults
import app.compose.ui.Alignments
import app.compose.ui.ModifierCompanion
import app.compose.util.ComposedModifier
import app.compose.util.SpUnits
import app.converter.ImageResources
import app.ui.layout.Arrangements
import app.ui.layout.ButtonScope
import app.ui.layout.ProvideLayoutNode
import app.ui.layout.RowLayout
import androidx.compose.runtime.ComposerImpl

/**
 * leadingIcon and trailingIcon are ids passed to ImageResources.a; a null one omits that icon,
 * while its f0 and q(false) pair still runs.
 */
class IconTextRow(
    val text: String,
    val leadingIcon: Int?,
    val trailingIcon: Int?,
) : Function3<ButtonScope, Composer?, Int, Unit> {

    override fun invoke(@Suppress("UNUSED_PARAMETER") scope: ButtonScope, composer: Composer?, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // Skipping needs changed masked with 17 to equal 16 and F() to be true, in which case Z()
        // is the only call made; changed 16 skips when F() is true, changed 0 never does.
        if ((changed and 17) == 16 && composerImpl.F()) {
            composerImpl.Z()
            return
        }
        val colorScheme = CompositionLocals.a
        val verticalAlignment = Alignments.l
        val measurePolicy = RowLayout.a(Arrangements.a, verticalAlignment, composer, 48)

        val groupId = ComposeNodes.f(composer).hashCode()
        val localMap = composerImpl.l()

        val modifier = ComposedModifier.c(composer, ModifierCompanion.b)
        val factory = ComposeNodeSetters.b
        // With composerImpl.a null, ComposeNodes.g() runs and a NullPointerException is thrown
        // before the row node is started.
        if (composerImpl.a == null) {
            ComposeNodes.g()
            throw NullPointerException()
        }
        composerImpl.j0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.t0()
        }

        ComposeNodes.i(composer, measurePolicy, ComposeNodeSetters.e)
        ComposeNodes.i(composer, localMap, ComposeNodeSetters.d)

        val setter = ComposeNodeSetters.f
        if (composerImpl.S || composerImpl.R() != groupId) {
            CompositeKeyHelper.v(groupId, composerImpl, groupId, setter)
        }
        ComposeNodes.i(composer, modifier, ComposeNodeSetters.c)

        ProvideLayoutNode.b(composer, androidx.compose.foundation.layout.d_2.s(ModifierCompanion.b, 2f))

        composerImpl.f0(172726843)
        // The leading icon is sized with 24f through d_2.o and flags 432, while the trailing icon
        // uses TextFieldDefaults.e and flags 48.
        leadingIcon?.let {
            IconComposable.a(
                ImageResources.a(it, composer, 0),
                null,
                androidx.compose.foundation.layout.d_2.o(ModifierCompanion.b, 24f),
                0L,
                composer,
                432,
                8
            )
        }
        composerImpl.q(false)

        // The text is set at 12 sp with FontWeight.g and TextDefaults.c, and is the only child
        // emitted on every pass that is not skipped.
        TextComposable.b(
            text,
            null,
            0L,
            SpUnits.b(12),
            FontWeight.g,
            null,
            0L,
            null,
            null,
            0L,
            TextDefaults.c,
            false,
            1,
            0,
            null,
            null,
            composer,
            199680,
            3120,
            120790
        )

        composerImpl.f0(172741871)
        trailingIcon?.let {
            IconComposable.a(
                ImageResources.a(it, composer, 0),
                null,
                androidx.compose.foundation.layout.d_2.o(ModifierCompanion.b, TextFieldDefaults.e),
                0L,
                composer,
                48,
                8
            )
        }
        composerImpl.q(false)

        composerImpl.q(true)
    }
}
