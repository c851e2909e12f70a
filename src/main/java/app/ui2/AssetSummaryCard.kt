/*
 * Renders the top of an asset detail card as one lambda that the card scope invokes with a
 * composer and flags. Each pass reads the shared states directly. The asset (AssetsDetailData)
 * supplies the name and balance. The YearMonth and the int selector drive the MonthPicker. The
 * bill totals (BillTolData) supply income and expenses. The two picker callbacks receive the
 * selector, month state, selected key, bill state and picker state. isDark switches both the
 * decoration (gradient, canvas and two images, or a single image) and the summary layout (two
 * label-over-amount columns, or two single-line texts). Nodes are emitted strictly nested: box,
 * padded column, header row holding the name and a picker column, balance row, then summary row.
 */
package app.ui2

import com.valnoto.monkeyai.data.remote.AssetsDetailData
import com.valnoto.monkeyai.data.remote.BillTolData
import components.GroupCloser
import app.ui3.MonthPicker
import drawing.SolidDrawer
import app.chat.ui.SpecialEffectsUtils
import fonts.TextWeights
import graphics.BrushFactory
import graphics.ColorFactory
import graphics.ColorPalette
import helpers.CommonUtils
import app.ui.layout.Arrangements
import app.ui.layout.BoxLayout
import app.ui.layout.CardScope
import app.ui.layout.ColumnMeasurePolicy
import layout.RowMeasurePolicy
import layout.Spacers
import material.LocalThemeColors
import app.compose.layout.TextComposable
import material.ThemeColors
import measure.ImageScales
import node.ComposeNodeSetters
import resources.ImageResources
import app.compose.runtime.ComposeNodes
import app.compose.runtime.ComposerEmpty
import runtime.ComposerRef
import app.compose.runtime.CompositionLocals
import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import shapes.RoundedShapes
import textstyle.TextAlignment
import ui.Alignments
import ui.EmptyModifier
import ui.UiModifier
import units.Dimensions
import widgets.CanvasDrawer
import widgets.IconImage
import widgets.ModifierMaterializer
import widgets.ShapeClip
import widgets.TextSizes
import java.time.YearMonth

/**
 * Card content with the asset's name, a month picker, the balance and the month's income and expense totals.
 */
class AssetSummaryCard(
    @JvmField val isDark: Boolean,
    @JvmField val assetsState: MutableState2,
    @JvmField val selectedKey: String,
    @JvmField val yearMonthState: MutableState2,
    @JvmField val monthSelector: StateHolder,
    @JvmField val billState: MutableState2,
    @JvmField val pickerState: MutableState2,
) : Function3<CardScope, ComposerRef, Int, Unit> {

    /**
     * The composer must be androidx.compose.runtime.a_2, because the cast on the next line throws
     * ClassCastException for any other type.
     */
    override fun invoke(scope: CardScope, composer: ComposerRef, flags: Int) {
        val composerImpl = composer as androidx.compose.runtime.a_2
        // Only when flags masked with 0x11 equal 16 (bit 4 set, bit 0 clear) and F() is true does
        // the method run Z() alone and emit nothing. Any other value, for example 0x11 or 0,
        // always emits the full tree.
        if ((flags and 0x11) == 16 && composerImpl.F()) {
            composerImpl.Z()
        } else {
            val localsMarker = CompositionLocals.marker
            // f0(-1610125425) and the q(false) after the if/else surround the modifier choice, so
            // both branches pass through the same f0/q pair.
            composerImpl.f0(-1610125425)
            // The applier read here is checked before every node emission below. A null value
            // calls ComposeNodes.reportMissingApplier and then throws NullPointerException.
            val applier = composerImpl.a
            val emptyModifier = EmptyModifier.instance
            val dark = isDark
            val boxModifier: UiModifier
            if (!dark) {
                // Light mode paints a two-colour gradient behind the card
                val brushBuilder = BrushFactory.builder
                // Index 0 holds gradientStart and index 1 holds gradientEnd, so the list passed to
                // the gradient keeps that start-to-end order. ThemeColors is looked up once for
                // each colour.
                val gradientColors = arrayOfNulls<ColorPalette>(2)
                val colorsKey = LocalThemeColors.key
                val startColor = (composerImpl.j(colorsKey) as ThemeColors).gradientStart
                gradientColors[0] = ColorPalette(startColor)
                val endColor = (composerImpl.j(colorsKey) as ThemeColors).gradientEnd
                gradientColors[1] = ColorPalette(endColor)
                boxModifier = androidx.compose.foundation.a_2.a(emptyModifier, BrushFactory.Builder.gradient(brushBuilder, listOf(*gradientColors)), null, 6)
            } else {
                // Dark mode passes EmptyModifier unchanged to the box.
                boxModifier = emptyModifier
            }
            composerImpl.q(false)
            // Every node in this method repeats the same order of steps. It builds a measure
            // policy, takes a key hash from composerImpl.T, reads locals with l() and materializes
            // the modifier. Then j0() runs, followed by k(nodeFactory) or t0() depending on S, and
            // finally the ComposeNodes.update calls.
            val boxPolicy = BoxLayout.measurePolicy(Alignments.boxDefault, false)
            val boxKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val boxLocals = composerImpl.l()
            val boxMaterialized = ModifierMaterializer.materialize(composerImpl, boxModifier)
            val nodeFactory = ComposeNodeSetters.nodeFactory
            if (applier == null) {
                ComposeNodes.reportMissingApplier()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            ComposeNodes.update(composerImpl, boxPolicy, ComposeNodeSetters.setMeasurePolicy)
            ComposeNodes.update(composerImpl, boxLocals, ComposeNodeSetters.setLocals)
            val setKeyHash = ComposeNodeSetters.setKeyHash
            // applyKeyHash runs only when S is true or R() differs from boxKeyHash. If R() already
            // returns the same hash, for example 42 and 42, the call is skipped. The modifier
            // update after it always runs.
            if (composerImpl.S || !(composerImpl.R() == boxKeyHash)) {
                CommonUtils.applyKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            ComposeNodes.update(composerImpl, boxMaterialized, ComposeNodeSetters.setModifier)
            composerImpl.f0(-453894050)
            val empty = ComposerEmpty.sentinel
            // The decoration nodes are emitted before the content column, so they come first among
            // the box's children. boxScope's a() and b() build the modifiers for those children.
            val boxScope = androidx.compose.foundation.layout.b_2.a
            if (!dark) {
                // The light decoration is a canvas painted by SolidDrawer with the theme accent
                // and clipped to rounded(16). It is followed by a full-width art image and a badge
                // image, each at its own alignment.
                val accentColor = (composerImpl.j(LocalThemeColors.key) as ThemeColors).accent
                val matchedModifier = boxScope.b(emptyModifier)
                val dimensions = Dimensions.defaults
                val clippedModifier = ShapeClip.clip(matchedModifier, RoundedShapes.rounded(16))
                composerImpl.f0(-453884839)
                // A new SolidDrawer is built and stored with q0 only when e(accentColor) is true
                // or R() returns the ComposerEmpty sentinel. Otherwise the stored block is cast
                // and reused.
                val colorChanged = composerImpl.e(accentColor)
                var drawBlock = composerImpl.R()
                if (colorChanged || drawBlock == empty) {
                    drawBlock = SolidDrawer(accentColor, 2)
                    composerImpl.q0(drawBlock)
                }
                val drawFunction = drawBlock as Function1<*, *>
                composerImpl.q(false)
                CanvasDrawer.canvas(clippedModifier, drawFunction, composerImpl, 0)
                val backgroundArt = ImageResources.painter(2131230803, composerImpl, 0)
                val backgroundArtModifier = boxScope.a(androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0F), Alignments.artAlignment)
                IconImage.image(backgroundArt, null, backgroundArtModifier, null, ImageScales.fullWidth, 0.0F, composerImpl, 24624, 104)
                val badgeArt = ImageResources.painter(2131230804, composerImpl, 0)
                val badgeModifier = boxScope.a(emptyModifier, Alignments.badgeAlignment)
                IconImage.image(badgeArt, null, badgeModifier, null, null, 0.0F, composerImpl, 48, 120)
            }
            composerImpl.q(false)
            composerImpl.f0(-453838487)
            // f0(-453838487) and its q(false) run in both modes. Only the image inside them
            // depends on dark.
            if (dark) {
                val darkArt = ImageResources.painter(2131231041, composerImpl, 0)
                val darkArtModifier = boxScope.a(androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0F), Alignments.darkArtAlignment)
                IconImage.image(darkArt, null, darkArtModifier, null, ImageScales.fullWidth, 0.0F, composerImpl, 24624, 104)
            }
            composerImpl.q(false)
            val fullWidthModifier = androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0F)
            // padding (16f) is the column's inset and is also passed to endNodeWithSpacer after
            // the balance row, so changing it moves both.
            val padding = 16f
            val dimensions = Dimensions.defaults
            val paddedModifier = androidx.compose.foundation.layout.a_2.o(fullWidthModifier, padding)
            val columnArrangement = Arrangements.columnDefault
            val columnAlignment = Alignments.columnAlignment
            // The outer column holds, in order, the header row, an 8f spacer, the balance row and
            // the summary row.
            val columnPolicy = ColumnMeasurePolicy.create(columnArrangement, columnAlignment, composerImpl, 0)
            val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val columnLocals = composerImpl.l()
            val columnMaterialized = ModifierMaterializer.materialize(composerImpl, paddedModifier)
            if (applier == null) {
                ComposeNodes.reportMissingApplier()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            ComposeNodes.update(composerImpl, columnPolicy, ComposeNodeSetters.setMeasurePolicy)
            ComposeNodes.update(composerImpl, columnLocals, ComposeNodeSetters.setLocals)
            if (composerImpl.S || !(composerImpl.R() == columnKeyHash)) {
                CommonUtils.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            ComposeNodes.update(composerImpl, columnMaterialized, ComposeNodeSetters.setModifier)
            val headerRowModifier = androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0F)
            val rowAlignment = Alignments.rowAlignment
            val rowSpread = Arrangements.rowSpread
            // The header row places the asset name and the picker column using rowSpread.
            val headerRowPolicy = RowMeasurePolicy.create(rowSpread, rowAlignment, composerImpl, 54)
            val headerKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val headerLocals = composerImpl.l()
            val headerMaterialized = ModifierMaterializer.materialize(composerImpl, headerRowModifier)
            if (applier == null) {
                ComposeNodes.reportMissingApplier()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            ComposeNodes.update(composerImpl, headerRowPolicy, ComposeNodeSetters.setMeasurePolicy)
            ComposeNodes.update(composerImpl, headerLocals, ComposeNodeSetters.setLocals)
            if (composerImpl.S || !(composerImpl.R() == headerKeyHash)) {
                CommonUtils.applyKeyHash(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
            }
            ComposeNodes.update(composerImpl, headerMaterialized, ComposeNodeSetters.setModifier)
            val assets = assetsState
            // assetsState.value must hold AssetsDetailData. Any other value throws
            // ClassCastException here and again when the balance is read.
            val assetsName = (assets.value as AssetsDetailData).assetsName
            val nameSize = TextSizes.sp(16)
            val emphasisWeight = TextWeights.emphasis
            composerImpl.f0(-1252211963)
            // Name, label and balance text share one colour rule. Dark mode uses a single fixed
            // ARGB constant, and light mode reads ThemeColors.content from the composition local
            // each time. Each of these lookups sits in its own f0/q(false) pair.
            val nameColor: Long
            if (dark) {
                nameColor = ColorFactory.fromArgb(4282203453L)
            } else {
                nameColor = (composerImpl.j(LocalThemeColors.key) as ThemeColors).content
            }
            composerImpl.q(false)
            TextComposable.text(assetsName, null, nameColor, nameSize, emphasisWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131026)
            val secondaryColumnAlignment = Alignments.secondaryColumnAlignment
            // The picker column reuses columnArrangement with secondaryColumnAlignment, the same
            // pair later given to the dark expense column.
            val pickerColumnPolicy = ColumnMeasurePolicy.create(columnArrangement, secondaryColumnAlignment, composerImpl, 48)
            val pickerKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val pickerLocals = composerImpl.l()
            val pickerMaterialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
            if (applier == null) {
                ComposeNodes.reportMissingApplier()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            ComposeNodes.update(composerImpl, pickerColumnPolicy, ComposeNodeSetters.setMeasurePolicy)
            ComposeNodes.update(composerImpl, pickerLocals, ComposeNodeSetters.setLocals)
            if (composerImpl.S || !(composerImpl.R() == pickerKeyHash)) {
                CommonUtils.applyKeyHash(pickerKeyHash, composerImpl, pickerKeyHash, setKeyHash)
            }
            ComposeNodes.update(composerImpl, pickerMaterialized, ComposeNodeSetters.setModifier)
            val yearMonthHolder = yearMonthState
            // yearMonthState must hold a YearMonth and monthSelector must be an IntStateHolder,
            // otherwise these casts throw. Their current values are passed straight to
            // MonthPicker.show.
            val yearMonth = yearMonthHolder.value as YearMonth
            val selector = monthSelector
            val selectedIndex = (selector as IntStateHolder).readInt()
            // Picker callbacks are remembered and rebuilt only when the selected key changes
            composerImpl.f0(-1675145813)
            val key = selectedKey
            val keyChanged = composerImpl.f(key)
            var changeBlock = composerImpl.R()
            val billHolder = billState
            val pickerHolder = pickerState
            val pickerRef: MutableState2
            val billRef: MutableState2
            // Reusing the stored block needs both a false keyChanged and a stored value other than
            // the sentinel. Otherwise a MonthSelectCallback with last argument 0 is built and
            // stored with q0. pickerRef and billRef end up holding the same states on either path.
            if (!keyChanged && changeBlock != empty) {
                pickerRef = pickerHolder
                billRef = billHolder
            } else {
                billRef = billHolder
                pickerRef = pickerHolder
                changeBlock = MonthSelectCallback(selector, yearMonthHolder, key, billRef, pickerRef, 0)
                composerImpl.q0(changeBlock)
            }
            val onPickerChange = changeBlock as Function1<*, *>
            composerImpl.q(false)
            composerImpl.f0(-1675135172)
            // f(key) is called again inside the second f0 group, so the action callback gets its
            // own key check instead of reusing keyChanged.
            val keyChangedAgain = composerImpl.f(key)
            var actionBlock = composerImpl.R()
            val bills: MutableState2
            if (!keyChangedAgain && actionBlock != empty) {
                bills = billRef
            } else {
                // This callback differs from the change callback only in its last argument, 1
                // instead of 0. Both capture the selector, month state, key, bill state and picker
                // state.
                val callback = MonthSelectCallback(selector, yearMonthHolder, key, billRef, pickerRef, 1)
                bills = billRef
                composerImpl.q0(callback)
                actionBlock = callback
            }
            val onPickerAction = actionBlock as Function1<*, *>
            composerImpl.q(false)
            // The picker receives the current YearMonth and selected index, with the change
            // callback passed before the action callback.
            MonthPicker.show(null, 0L, 0L, 0L, yearMonth, selectedIndex, false, onPickerChange, onPickerAction, composerImpl, 0, 79)
            // These two q(true) calls follow the picker column's content and then the header
            // row's, in the reverse of the order those nodes were opened.
            composerImpl.q(true)
            composerImpl.q(true)
            // The 8f spacer separates the header row from the balance row.
            Spacers.spacer(composerImpl, androidx.compose.foundation.layout.d_2.g(emptyModifier, 8f))
            val balanceRowPolicy = RowMeasurePolicy.create(Arrangements.rowDefault, rowAlignment, composerImpl, 48)
            val balanceKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val balanceLocals = composerImpl.l()
            val balanceMaterialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
            if (applier == null) {
                ComposeNodes.reportMissingApplier()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.t0()
            }
            ComposeNodes.update(composerImpl, balanceRowPolicy, ComposeNodeSetters.setMeasurePolicy)
            ComposeNodes.update(composerImpl, balanceLocals, ComposeNodeSetters.setLocals)
            if (composerImpl.S || !(composerImpl.R() == balanceKeyHash)) {
                CommonUtils.applyKeyHash(balanceKeyHash, composerImpl, balanceKeyHash, setKeyHash)
            }
            ComposeNodes.update(composerImpl, balanceMaterialized, ComposeNodeSetters.setModifier)
            val labelSize = TextSizes.sp(14)
            composerImpl.f0(-1252164411)
            val labelColor = if (dark) ColorFactory.fromArgb(4282203453L) else (composerImpl.j(LocalThemeColors.key) as ThemeColors).content
            composerImpl.q(false)
            // The label is a fixed escaped string at 14sp with no weight. The balance after it
            // uses 32sp with emphasis.
            TextComposable.text("\u4f59\u989d", null, labelColor, labelSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3078, 0, 131058)
            val balanceText = " \u00a5" + (assets.value as AssetsDetailData).balance
            val balanceSize = TextSizes.sp(32)
            composerImpl.f0(-1252151707)
            val balanceColor = if (dark) ColorFactory.fromArgb(4282203453L) else (composerImpl.j(LocalThemeColors.key) as ThemeColors).content
            composerImpl.q(false)
            TextComposable.text(balanceText, null, balanceColor, balanceSize, emphasisWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131026)
            // The balance row is not followed by its own q(true) here. This call, with true,
            // padding and EmptyModifier, comes after the row's two texts and before the summary
            // row.
            SpecialEffectsUtils.endNodeWithSpacer(composerImpl, true, emptyModifier, padding, composerImpl)
            // Dark summary: one full-width row with two columns, each a 15sp label over a 20sp
            // emphasised amount in ColorPalette.contrast. Light summary: one row with two 14sp
            // single-line texts in ThemeColors.content.
            if (dark) {
                composerImpl.f0(-255935144)
                val summaryRowModifier = androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0F)
                val summaryRowPolicy = RowMeasurePolicy.create(rowSpread, Alignments.summaryRowAlignment, composerImpl, 6)
                val summaryKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val summaryLocals = composerImpl.l()
                val summaryMaterialized = ModifierMaterializer.materialize(composerImpl, summaryRowModifier)
                if (applier == null) {
                    ComposeNodes.reportMissingApplier()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }
                ComposeNodes.update(composerImpl, summaryRowPolicy, ComposeNodeSetters.setMeasurePolicy)
                ComposeNodes.update(composerImpl, summaryLocals, ComposeNodeSetters.setLocals)
                if (composerImpl.S || !(composerImpl.R() == summaryKeyHash)) {
                    CommonUtils.applyKeyHash(summaryKeyHash, composerImpl, summaryKeyHash, setKeyHash)
                }
                ComposeNodes.update(composerImpl, summaryMaterialized, ComposeNodeSetters.setModifier)
                val incomeColumnPolicy = ColumnMeasurePolicy.create(columnArrangement, columnAlignment, composerImpl, 0)
                val incomeKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val incomeLocals = composerImpl.l()
                val incomeMaterialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
                if (applier == null) {
                    ComposeNodes.reportMissingApplier()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }
                ComposeNodes.update(composerImpl, incomeColumnPolicy, ComposeNodeSetters.setMeasurePolicy)
                ComposeNodes.update(composerImpl, incomeLocals, ComposeNodeSetters.setLocals)
                if (composerImpl.S || !(composerImpl.R() == incomeKeyHash)) {
                    CommonUtils.applyKeyHash(incomeKeyHash, composerImpl, incomeKeyHash, setKeyHash)
                }
                ComposeNodes.update(composerImpl, incomeMaterialized, ComposeNodeSetters.setModifier)
                val incomeLabelSize = TextSizes.sp(15)
                TextComposable.text("\u603b\u6d41\u5165", null, ColorFactory.fromArgb(4286671221L), incomeLabelSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131058)
                // billState must hold BillTolData. The value is cast again at each read of income
                // or expenses, so a different type throws at the first read.
                val incomeText = CommonUtils.concat("\u00a5", (bills.value as BillTolData).income)
                val amountSize = TextSizes.sp(20)
                val amountColor = ColorPalette.contrast
                TextComposable.text(incomeText, null, amountColor, amountSize, emphasisWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026)
                // This q(true) follows the income column's two texts, so the expense column that
                // follows is the row's second child.
                composerImpl.q(true)
                val expenseColumnPolicy = ColumnMeasurePolicy.create(columnArrangement, secondaryColumnAlignment, composerImpl, 48)
                val expenseKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val expenseLocals = composerImpl.l()
                val expenseMaterialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
                if (applier == null) {
                    ComposeNodes.reportMissingApplier()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }
                ComposeNodes.update(composerImpl, expenseColumnPolicy, ComposeNodeSetters.setMeasurePolicy)
                ComposeNodes.update(composerImpl, expenseLocals, ComposeNodeSetters.setLocals)
                if (composerImpl.S || !(composerImpl.R() == expenseKeyHash)) {
                    CommonUtils.applyKeyHash(expenseKeyHash, composerImpl, expenseKeyHash, setKeyHash)
                }
                ComposeNodes.update(composerImpl, expenseMaterialized, ComposeNodeSetters.setModifier)
                val expenseLabelSize = TextSizes.sp(15)
                TextComposable.text("\u603b\u6d41\u51fa", null, ColorFactory.fromArgb(4286671221L), expenseLabelSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131058)
                TextComposable.text(CommonUtils.concat("\u00a5", (bills.value as BillTolData).expenses), null, amountColor, TextSizes.sp(20), emphasisWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026)
                // The dark branch ends with GroupCloser.closeGroups(true, true, false) after the
                // expense column. The light branch instead ends with q(true) followed by q(false).
                GroupCloser.closeGroups(composerImpl, true, true, false)
            } else {
                composerImpl.f0(-254252867)
                val summaryRowModifier = androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0F)
                val summaryRowPolicy = RowMeasurePolicy.create(rowSpread, Alignments.summaryRowAlignment, composerImpl, 6)
                val summaryKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val summaryLocals = composerImpl.l()
                val summaryMaterialized = ModifierMaterializer.materialize(composerImpl, summaryRowModifier)
                if (applier == null) {
                    ComposeNodes.reportMissingApplier()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.t0()
                }
                ComposeNodes.update(composerImpl, summaryRowPolicy, ComposeNodeSetters.setMeasurePolicy)
                ComposeNodes.update(composerImpl, summaryLocals, ComposeNodeSetters.setLocals)
                if (composerImpl.S || !(composerImpl.R() == summaryKeyHash)) {
                    CommonUtils.applyKeyHash(summaryKeyHash, composerImpl, summaryKeyHash, setKeyHash)
                }
                ComposeNodes.update(composerImpl, summaryMaterialized, ComposeNodeSetters.setModifier)
                // In light mode the label and the amount share one string, so each total is a
                // single text line. Only the expense line also passes
                // TextAlignment(TextAlignment.preferred).
                val incomeText = CommonUtils.concat("\u603b\u6d41\u5165 \u00a5", (bills.value as BillTolData).income)
                val incomeSize = TextSizes.sp(14)
                val colorsKey = LocalThemeColors.key
                TextComposable.text(incomeText, null, (composerImpl.j(colorsKey) as ThemeColors).content, incomeSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131058)
                val expenseText = CommonUtils.concat("\u603b\u6d41\u51fa \u00a5", (bills.value as BillTolData).expenses)
                val expenseAlignment = TextAlignment.preferred
                val expenseSize = TextSizes.sp(14)
                TextComposable.text(expenseText, null, (composerImpl.j(colorsKey) as ThemeColors).content, expenseSize, null, null, 0L, null, TextAlignment(expenseAlignment), 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 130546)
                // q(true) follows the summary row's two texts, and q(false) matches
                // f0(-254252867).
                composerImpl.q(true)
                composerImpl.q(false)
            }
            // The last two q(true) calls follow the outer column and then the box, the first two
            // nodes opened in this method.
            composerImpl.q(true)
            composerImpl.q(true)
        }
    }
}
