/*
 * Content lambda that fills the padded area with a column, colored either with the given color or
 * with the theme background. The column places a padded box holding a two-tab row above a
 * full-width card. The tab row and the card share summaryState as an int holder, so one selected
 * index drives both. The card body is SummaryCardContent, built from the context and the six state
 * holders and passed through ComposableLambdas.remember under a fixed key.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.a_2
import app.compose.helpers.ComposeHelpers
import app.compose.layout.ComposedModifier
import app.compose.node.ComposeNodeFactory
import app.compose.runtime.Composer
import app.compose.runtime.ComposeNodes
import app.compose.runtime.ComposerEmpty
import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState
import app.compose.runtime.TabRowState
import app.compose.ui.Alignments
import app.compose.ui.ModifierCompanion
import app.converter.ComposableLambdas
import app.material.ThemeColorLocals
import app.material.ThemeColors
import app.policy.PolicyWebViewLambda
import app.summary.SummaryCardContent
import app.ui.color.ColorFactory
import app.ui.layout.Arrangements
import app.ui.layout.BoxLayout
import app.ui.layout.ColumnMeasurePolicy
import app.ui.layout.PaddingValues
import app.ui.shape.CornerShapes
import app.ui3.CardColors
import app.ui3.CardKt
import app.ui3.TabRowKt

class PaymentSummaryContent(
    val useCustomBackground: Boolean,
    val backgroundColor: Long,
    val summaryState: TabRowState,
    val context: Context,
    val pickerState: MutableState<*>,
    val dateState: MutableState<*>,
    val amountState: MutableState<*>,
    val remarkState: MutableState<*>,
    val imageState: MutableState<*>,
    val uploadState: MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        var dirty = changed
        // Bits under mask 6 left at zero by the caller become 4 or 2 depending on
        // f(paddingValues). For example, changed 0 becomes 2 when f returns false.
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as a_2).f(paddingValues)) 4 else 2)
        }
        // Skipping needs bits 0x10 and 0x2 set with 0x1 clear under mask 0x13, and F() returning
        // true; any other case composes the whole column.
        if ((dirty and 0x13) == 18 && (composer as a_2).F()) {
            (composer as a_2).Z()
        } else {
            val base = ModifierCompanion.INSTANCE
            val fillModifier = androidx.compose.foundation.layout.d_2.c(
                androidx.compose.foundation.layout.a_2.n(base, paddingValues),
                1.0f
            )
            val composerImpl = composer as a_2
            // The f0 group wraps only the color choice. When useCustomBackground is false,
            // backgroundColor is ignored and the theme background is read from
            // ThemeColorLocals.colors.
            composerImpl.f0(-1231114478)
            // The applier is read here but checked only after the modifier is materialized; a null
            // value ends in invalidApplier and a NullPointerException.
            val applier = composerImpl.a
            val background = if (useCustomBackground) {
                backgroundColor
            } else {
                (composerImpl.j(ThemeColorLocals.colors) as ThemeColors).background
            }
            composerImpl.q(false)
            val backgroundModifier =
                androidx.compose.foundation.a_2.b(fillModifier, background, ColorFactory.rectangleShape)
            val arrangement = Arrangements.verticalDefault
            val columnPolicy =
                ColumnMeasurePolicy.create(arrangement, Alignments.horizontalStart, composerImpl, 0)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = ComposedModifier.materialize(composerImpl, backgroundModifier)
            val createNode = ComposeNodeFactory.create
            if (applier == null) {
                ComposeNodes.invalidApplier()
                throw NullPointerException()
            }
            // Outer column node
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(createNode)
            } else {
                composerImpl.t0()
            }
            val setMeasurePolicy = ComposeNodeFactory.setMeasurePolicy
            ComposeNodes.update(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeNodeFactory.setLocalMap
            ComposeNodes.update(composerImpl, localMap, setLocalMap)
            val setKeyHash = ComposeNodeFactory.setKeyHash
            // The key hash taken from T is written when S is true or when it differs from what R
            // returns.
            if (composerImpl.S || composerImpl.R() != keyHash) {
                ComposeHelpers.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = ComposeNodeFactory.setModifier
            ComposeNodes.update(composerImpl, materialized, setModifier)
            val fillWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
            val padding = 16f
            val paddedModifier = androidx.compose.foundation.layout.a_2.o(fillWidth, padding)
            // The box uses center alignment, so the tab row sits centered in it.
            val boxPolicy = BoxLayout.measurePolicy(Alignments.boxCenter, false)
            val boxKeyHash = composerImpl.T.hashCode()
            val boxLocalMap = composerImpl.l()
            val boxModifier = ComposedModifier.materialize(composerImpl, paddedModifier)
            // Box holding the tab row
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(createNode)
            } else {
                composerImpl.t0()
            }
            ComposeNodes.update(composerImpl, boxPolicy, setMeasurePolicy)
            ComposeNodes.update(composerImpl, boxLocalMap, setLocalMap)
            if (composerImpl.S || composerImpl.R() != boxKeyHash) {
                ComposeHelpers.applyKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            ComposeNodes.update(composerImpl, boxModifier, setModifier)
            val tabState = summaryState
            // summaryState must be an IntStateHolder or this cast throws; its intValue is the
            // selected tab index.
            val selectedTabIndex = (tabState as IntStateHolder).intValue
            // Index 0 comes first and index 1 second, so each pair's number matches its position
            // in the list.
            val tabs = listOf(
                0 to "每日现金发放记录",
                1 to "月度猴毛发放记录"
            )
            composerImpl.f0(-821693063)
            var onTabSelected = composerImpl.R()
            // PolicyWebViewLambda(tabState, 3) is built once, when R gives ComposerEmpty.EMPTY,
            // and is not rebuilt if summaryState is replaced.
            if (onTabSelected === ComposerEmpty.EMPTY) {
                onTabSelected = PolicyWebViewLambda(tabState, 3)
                composerImpl.q0(onTabSelected)
            }
            val onTabSelectedFn = onTabSelected as Function1<*, *>
            composerImpl.q(false)
            TabRowKt.tabRow(selectedTabIndex, tabs, true, onTabSelectedFn, composerImpl, 3504, 0)
            // Closes the box node before the card, so the card becomes the column's second child.
            composerImpl.q(true)
            // The corner radius reuses the padding value 16.
            val cardShape = CornerShapes.rounded(padding)
            // The card's container color comes from the theme surface regardless of
            // useCustomBackground. Its content is a new SummaryCardContent, built on each run and
            // passed to remember with key 2111943955, along with the same tabState the tab row
            // reads.
            CardKt.card(
                androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.layout.d_2.e(base, 1.0f),
                    padding,
                    0.0f,
                    2
                ),
                cardShape,
                CardColors.containerColors(
                    (composerImpl.j(ThemeColorLocals.colors) as ThemeColors).surface,
                    composerImpl,
                    0
                ),
                null,
                null,
                ComposableLambdas.remember(
                    2111943955,
                    SummaryCardContent(
                        context,
                        tabState,
                        pickerState,
                        dateState,
                        amountState,
                        remarkState,
                        imageState,
                        uploadState
                    ),
                    composerImpl
                ),
                composerImpl,
                196614,
                24
            )
            // Closes the outer column.
            composerImpl.q(true)
        }
        return Unit
    }
}
