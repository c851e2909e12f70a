/*
 * Builds the bill analysis screen as a function object that a caller invokes with padding, a
 * Composer and change flags. The screen is a scrolling column that holds a period selector, a
 * period navigation row, an expense/income switch and a stack of cards. isWide chooses between two
 * headers: a hand-built row of three weighted, clickable image-and-text tabs, or a SegmentedTabs
 * control. It also chooses colours and borders. The constructor's state objects are shared.
 * Callback objects built here (PeriodTabClick, BillAnalyzeCallback, WeekShiftAction) capture them,
 * and the card content objects receive them. Each callback is stored in the composition on first
 * use and reused on later passes.
 */
package app.bill.ui2

import analysis.CategoryCardContent
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.ComposerImpl
import checks.Checks
import compose.Borders
import compose.Images
import compose.ModifierMaterializer
import compose.Strokes
import compose.TextUnits
import composition.KeyHashHelpers
import font.TextWeight
import foundation.ScrollModifiers
import graphics.ColorValues
import graphics.GraphicsDefaults
import graphics.ThemeColors
import groups.GroupHelpers
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters
import lambdas.ComposableLambdas
import app.ui.layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import app.ui.layout.PaddingValues
import layout.RowPolicies
import layout.SharedLambda
import layout.Spacers
import material.ColorPalette
import material.Texts
import material.ThemeLocals
import measure.ScaleModes
import navigation.NavController
import node.NodeSetters
import remember.RememberHelpers
import resources.PainterResources
import runtime.ComposeHelpers
import app.compose.runtime.Composer
import runtime.IntStateImpl
import app.compose.runtime.MutableState2
import runtime.SlotMarkers
import app.compose.runtime.StateHolder
import shape.Shapes
import uicore.Alignments
import uicore.ModifierCompanion
import widgets.CardColorFactory
import widgets.Cards
import widgets.ComposeGroups
import widgets.PeriodPicker
import widgets.SegmentedTabs

/**
 * Content of the bill analysis screen: period tabs, period navigation,
 * expense/income switch and the analysis cards.
 */
class BillAnalyzeContent2(
    val isWide: Boolean,
    val categories: MutableState2,
    val entries: MutableState2,
    val expenseList: MutableState2,
    val incomeList: MutableState2,
    val budgetList: MutableState2,
    val periodTab: StateHolder,
    val selectedPeriod: MutableState2,
    val selectedFilter: StateHolder,
    val showDetail: MutableState2,
    val showDialog: MutableState2,
    val selectedDate: MutableState2,
    val selectedMonth: MutableState2,
    val selectedYear: MutableState2,
    val typeTab: StateHolder,
    val refreshTrigger: MutableState2,
    val billViewModel: NavController,
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * Emits every node of the screen in one pass, in this order: the outer column, the header, the
     * navigation row with its period control, the type switch, and then the summary, category,
     * year, trend, ranking and budget cards. paddingValues is the only argument that feeds a
     * layout value; changed only feeds the skip decision below.
     */
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // When changed has neither bit of mask 6 set, f(paddingValues) is asked and 4 (true) or 2
        // (false) is OR-ed in; otherwise changed is kept as given. Example: changed 0 with f
        // returning true gives dirty 4.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as ComposerImpl).f(paddingValues)) 4 else 2)
        } else {
            changed
        }
        // Worked case: changed 16 has no bit of 6 set, f returns false, so dirty is 18, and 18 and
        // 0x13 is 18, so the body is bypassed through Z() whenever F() is true. Dirty 4 gives 0
        // under the mask and always runs the body, as does any dirty with bit 1 set.
        if ((dirty and 0x13) == 18 && (composer as ComposerImpl).F()) {
            (composer as ComposerImpl).Z()
        } else {
            val root = ModifierCompanion.INSTANCE
            // Modifiers are chained starting from root: paddingValues goes in first, then d_2.c
            // with 1.0f, then the scroll. The scroll state comes from
            // ScrollModifiers.rememberState(composer), so this class keeps no scroll position in
            // its own fields.
            val scrollModifier = ScrollModifiers.scroll(
                androidx.compose.foundation.layout.d_2.c(
                    androidx.compose.foundation.layout.a_2.n(root, paddingValues),
                    1.0f,
                ),
                ScrollModifiers.rememberState(composer),
                true,
                true,
            )
            val composerImpl = composer as ComposerImpl
            composerImpl.f0(-74377148)
            // The applier is read once here and tested before each hand-built node that follows.
            // The type box near the end instead tests z().
            val applier = composerImpl.a
            // Only the narrow layout follows the theme, through screenBackground. The wide layout
            // always gets the same colour from colorOf with a fixed constant. Both branches sit
            // between f0(-74377148) and q(false).
            val backgroundColor = if (isWide) {
                GraphicsDefaults.colorOf(4294900457L)
            } else {
                (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).screenBackground
            }
            composerImpl.q(false)
            val rectangle = GraphicsDefaults.rectangleShape
            // The background with the plain rectangle shape is added after the scroll part of the
            // chain. The same rectangle value is reused for the wide tab bar below.
            val columnModifier = androidx.compose.foundation.a_2.b(scrollModifier, backgroundColor, rectangle)
            // The column policy pairs columnArrangement with columnAlignment and flag 0. The
            // result is handed to the first of the four node updates below.
            val columnPolicy = ColumnPolicies.measurePolicy(
                Arrangements.columnArrangement,
                Alignments.columnAlignment,
                composerImpl,
                0,
            )
            // The hash is taken before the node is made. Further down it is compared with R(), and
            // the key-hash setter runs only when S is set or R() returns a different number. When
            // the hash matches on a later pass, that update is skipped.
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnMaterialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
            val factory = NodeSetters.factory
            // With a null applier, ComposeHelpers.invalidApplier() runs and a NullPointerException
            // is thrown. As a result, no node creation or update below ever runs without an
            // applier.
            if (applier == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.j0()
            // When S is set, a new node is made from NodeSetters.factory; otherwise t0() is
            // called. The updates that follow run in both cases.
            if (composerImpl.S) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.t0()
            }
            // Each hand-built node in invoke receives the same four updates in the same order:
            // measure policy, locals, key hash (conditional) and materialized modifier. Any new
            // node added here should keep that order.
            val measurePolicyUpdate = NodeSetters.measurePolicyUpdate
            ComposeHelpers.updateNode(composerImpl, columnPolicy, measurePolicyUpdate)
            val localsUpdate = NodeSetters.localsUpdate
            ComposeHelpers.updateNode(composerImpl, columnLocals, localsUpdate)
            val keyHashUpdate = NodeSetters.keyHashUpdate
            if (composerImpl.S || composerImpl.R() != columnKeyHash) {
                KeyHashHelpers.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, keyHashUpdate)
            }
            val modifierUpdate = NodeSetters.modifierUpdate
            ComposeHelpers.updateNode(composerImpl, columnMaterialized, modifierUpdate)
            // The wide header builds its tab row node by node with images and text. The narrow
            // header delegates to SegmentedTabs.tabs. Both read the period state minus one as the
            // selected position.
            if (isWide) {
                composerImpl.f0(-1222226575)
                // The header box gets a_2.p with 16f and 8f, the same pair of values used later
                // for the navigation row and the summary card.
                val headerModifier = androidx.compose.foundation.layout.a_2.p(root, 16f, 8f)
                val headerPolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
                val headerKeyHash = composerImpl.T.hashCode()
                val headerLocals = composerImpl.l()
                val headerMaterialized = ModifierMaterializer.materialize(composerImpl, headerModifier)
                if (applier == null) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.t0()
                }
                ComposeHelpers.updateNode(composerImpl, headerPolicy, measurePolicyUpdate)
                ComposeHelpers.updateNode(composerImpl, headerLocals, localsUpdate)
                if (composerImpl.S || composerImpl.R() != headerKeyHash) {
                    KeyHashHelpers.applyKeyHash(headerKeyHash, composerImpl, headerKeyHash, keyHashUpdate)
                }
                ComposeHelpers.updateNode(composerImpl, headerMaterialized, modifierUpdate)
                val barWidth = androidx.compose.foundation.layout.d_2.e(root, 1.0f)
                // The tab bar is painted with ColorValues.barColor in the shared rectangle shape.
                // Its row policy uses startArrangement with tabRowAlignment and flag 0.
                val barModifier = androidx.compose.foundation.a_2.b(barWidth, ColorValues.barColor, rectangle)
                val barPolicy = RowPolicies.measurePolicy(
                    Arrangements.startArrangement,
                    Alignments.tabRowAlignment,
                    composerImpl,
                    0,
                )
                val barKeyHash = composerImpl.T.hashCode()
                val barLocals = composerImpl.l()
                val barMaterialized = ModifierMaterializer.materialize(composerImpl, barModifier)
                if (applier == null) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.t0()
                }
                ComposeHelpers.updateNode(composerImpl, barPolicy, measurePolicyUpdate)
                ComposeHelpers.updateNode(composerImpl, barLocals, localsUpdate)
                if (composerImpl.S || composerImpl.R() != barKeyHash) {
                    KeyHashHelpers.applyKeyHash(barKeyHash, composerImpl, barKeyHash, keyHashUpdate)
                }
                ComposeHelpers.updateNode(composerImpl, barMaterialized, modifierUpdate)
                // The loop pairs each position 0, 1 and 2 with a title. The position is what the
                // click handler captures and what the selection test compares against.
                composerImpl.f0(-1181858966)
                // Period tabs: week, month, year
                for ((index, title) in listOf(0 to "\u5468\u5ea6", 1 to "\u6708\u5ea6", 2 to "\u5e74\u5ea6")) {
                    if (!(1.0f > 0.0)) {
                        Checks.requirementFailed("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 with fill true gives the three tabs equal shares of the bar's
                    // width; for example, 300 units of free width give 100 to each. The weight is
                    // clamped to Float.MAX_VALUE.
                    val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val tabModifier = androidx.compose.foundation.layout.a_2.q(element, 4f, 0.0f, 2)
                    composerImpl.f0(1809030329)
                    // The handler is rebuilt when the slot is SlotMarkers.EMPTY or when
                    // changed(index) reports a new index. Otherwise the stored PeriodTabClick is
                    // reused across passes.
                    val indexChanged = composerImpl.changed(index)
                    var onTabClick = composerImpl.R()
                    if (indexChanged || onTabClick === SlotMarkers.EMPTY) {
                        // PeriodTabClick receives its own index plus every shared state object,
                        // which lets one tab's click reach all the screen's state through the
                        // objects it holds.
                        onTabClick = PeriodTabClick(
                            index, periodTab, selectedFilter, typeTab, categories, entries, expenseList,
                            incomeList, budgetList, selectedPeriod, showDetail, showDialog, selectedDate,
                            selectedMonth, selectedYear, refreshTrigger,
                        )
                        composerImpl.q0(onTabClick)
                    }
                    // The stored slot value must be a no-argument function. Any other object here
                    // raises a ClassCastException before the tab is drawn.
                    val onClick = onTabClick as Function0<*>
                    composerImpl.q(false)
                    // The click handler is attached to the weighted, padded tab modifier. The
                    // whole tab box, including its icon and title, is therefore the click target.
                    val clickableTab = androidx.compose.foundation.c_2.b(tabModifier, false, null, onClick, 15)
                    val tabPolicy = BoxPolicies.measurePolicy(Alignments.tabAlignment, false)
                    val tabKeyHash = composerImpl.T.hashCode()
                    val tabLocals = composerImpl.l()
                    val tabMaterialized = ModifierMaterializer.materialize(composerImpl, clickableTab)
                    val tabFactory = NodeSetters.factory
                    if (applier == null) {
                        ComposeHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.createNode(tabFactory)
                    } else {
                        composerImpl.t0()
                    }
                    ComposeHelpers.updateNode(composerImpl, tabPolicy, NodeSetters.measurePolicyUpdate)
                    ComposeHelpers.updateNode(composerImpl, tabLocals, NodeSetters.localsUpdate)
                    val tabKeyHashUpdate = NodeSetters.keyHashUpdate
                    if (composerImpl.S || composerImpl.R() != tabKeyHash) {
                        KeyHashHelpers.applyKeyHash(tabKeyHash, composerImpl, tabKeyHash, tabKeyHashUpdate)
                    }
                    ComposeHelpers.updateNode(composerImpl, tabMaterialized, NodeSetters.modifierUpdate)
                    // periodTab must be an IntStateImpl, or this cast throws. The value is read
                    // again for the icon and for the title colour, and both use the same
                    // comparison.
                    val periodState = periodTab as IntStateImpl
                    // A tab counts as selected when the period state minus one equals its index.
                    // Example: state 3 marks index 2, which gets the first resource id, and
                    // indexes 0 and 1 get the second.
                    val painter = PainterResources.load(
                        if (periodState.readInt() - 1 == index) 2131231157 else 2131231158,
                        composerImpl,
                        0,
                    )
                    val iconModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.d_2.e(root, 1.0f),
                        0.0f,
                        -2f,
                        1,
                    )
                    // The icon has no content description, and its modifier chains d_2.e(root,
                    // 1.0f) with a_2.m using -2f.
                    Images.image(painter, null, iconModifier, null, ScaleModes.iconScale, 0.0f, composerImpl, 25008, 104)
                    val titleSize = TextUnits.sp(15)
                    val titleWeight = TextWeight.titleWeight
                    // The title colour flips together with the icon: selectedColor for the tab
                    // whose index is the state minus one, and outlineColor for the other two.
                    val titleColor = if (periodState.readInt() - 1 == index) {
                        ColorValues.selectedColor
                    } else {
                        ColorValues.outlineColor
                    }
                    // Titles are 15 sp with titleWeight. The title's modifier starts from root,
                    // not from the tab modifier, so the tab's weight and click stay on the
                    // enclosing box.
                    Texts.text(
                        title, androidx.compose.foundation.layout.a_2.q(root, 0.0f, 10f, 1), titleColor, titleSize,
                        titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199728, 0,
                        131024,
                    )
                    composerImpl.q(true)
                }
                ComposeGroups.close(composerImpl, false, true, true, false)
            } else {
                composerImpl.f0(-1219454090)
                val headerModifier = androidx.compose.foundation.layout.a_2.p(root, 16f, 8f)
                val headerPolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
                val headerKeyHash = composerImpl.T.hashCode()
                val headerLocals = composerImpl.l()
                val headerMaterialized = ModifierMaterializer.materialize(composerImpl, headerModifier)
                if (applier == null) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.t0()
                }
                ComposeHelpers.updateNode(composerImpl, headerPolicy, measurePolicyUpdate)
                ComposeHelpers.updateNode(composerImpl, headerLocals, localsUpdate)
                if (composerImpl.S || composerImpl.R() != headerKeyHash) {
                    KeyHashHelpers.applyKeyHash(headerKeyHash, composerImpl, headerKeyHash, keyHashUpdate)
                }
                ComposeHelpers.updateNode(composerImpl, headerMaterialized, modifierUpdate)
                // Here the period state is again shifted down by one. Example: state 2 selects
                // position 1 of the three titles.
                val selectedIndex = (periodTab as IntStateImpl).readInt() - 1
                val periodTitles = listOf(0 to "\u5468\u5ea6", 1 to "\u6708\u5ea6", 2 to "\u5e74\u5ea6")
                composerImpl.f0(1098996624)
                var onPeriodSelect = composerImpl.R()
                if (onPeriodSelect === SlotMarkers.EMPTY) {
                    // The callback is built only when the slot holds SlotMarkers.EMPTY. Later
                    // passes reuse the stored object, which keeps the state objects it captured
                    // the first time.
                    onPeriodSelect = BillAnalyzeCallback(
                        categories, entries, expenseList, incomeList, budgetList, periodTab, selectedPeriod,
                        selectedFilter, showDetail, showDialog, selectedDate, selectedMonth, selectedYear, typeTab,
                        refreshTrigger,
                    )
                    composerImpl.q0(onPeriodSelect)
                }
                val onSelect = onPeriodSelect as Function1<*, *>
                composerImpl.q(false)
                // The narrow header passes the selected position, the three title pairs, true and
                // the stored callback to SegmentedTabs.tabs.
                SegmentedTabs.tabs(selectedIndex, periodTitles, true, onSelect, composerImpl, 3504, 0)
                composerImpl.q(true)
                composerImpl.q(false)
            }
            // The navigation row spans d_2.e(root, 1.0f) and uses spreadArrangement with
            // rowAlignment and flag 54. Its padding reuses largeSpacing 16f and smallSpacing 8f,
            // which the cards below also use.
            val navigationWidth = androidx.compose.foundation.layout.d_2.e(root, 1.0f)
            val largeSpacing = 16f
            val smallSpacing = 8f
            val navigationModifier = androidx.compose.foundation.layout.a_2.p(navigationWidth, largeSpacing, smallSpacing)
            val rowAlignment = Alignments.rowAlignment
            val navigationPolicy = RowPolicies.measurePolicy(Arrangements.spreadArrangement, rowAlignment, composerImpl, 54)
            val navigationKeyHash = composerImpl.T.hashCode()
            val navigationLocals = composerImpl.l()
            val navigationMaterialized = ModifierMaterializer.materialize(composerImpl, navigationModifier)
            if (applier == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.t0()
            }
            ComposeHelpers.updateNode(composerImpl, navigationPolicy, measurePolicyUpdate)
            ComposeHelpers.updateNode(composerImpl, navigationLocals, localsUpdate)
            if (composerImpl.S || composerImpl.R() != navigationKeyHash) {
                KeyHashHelpers.applyKeyHash(navigationKeyHash, composerImpl, navigationKeyHash, keyHashUpdate)
            }
            ComposeHelpers.updateNode(composerImpl, navigationMaterialized, modifierUpdate)
            composerImpl.f0(1099033426)
            // Only the wide layout wraps the period control in a chip: a chipBackground fill in a
            // rounded(16) shape, then a 1-unit outlineColor stroke drawn with the same rounded
            // shape. The narrow layout uses bare root.
            val chipModifier = if (isWide) {
                val chipBackground = androidx.compose.foundation.a_2.b(
                    root,
                    (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).chipBackground,
                    Shapes.rounded(largeSpacing),
                )
                val stroke = Strokes.stroke(ColorValues.outlineColor, 1f)
                val chipShape = Shapes.rounded(largeSpacing)
                Borders.borderBrush(chipBackground, stroke.width, stroke.brush, chipShape)
            } else {
                root
            }
            composerImpl.q(false)
            val chipPolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
            val chipKeyHash = composerImpl.T.hashCode()
            val chipLocals = composerImpl.l()
            val chipMaterialized = ModifierMaterializer.materialize(composerImpl, chipModifier)
            if (applier == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.S) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.t0()
            }
            ComposeHelpers.updateNode(composerImpl, chipPolicy, measurePolicyUpdate)
            ComposeHelpers.updateNode(composerImpl, chipLocals, localsUpdate)
            if (composerImpl.S || composerImpl.R() != chipKeyHash) {
                KeyHashHelpers.applyKeyHash(chipKeyHash, composerImpl, chipKeyHash, keyHashUpdate)
            }
            ComposeHelpers.updateNode(composerImpl, chipMaterialized, modifierUpdate)
            // 1 = week, 2 = month, otherwise year
            val periodIndex = (periodTab as IntStateImpl).readInt()
            // Only the week case builds its own row. The month and year cases both call
            // PeriodPicker.picker and differ only in the YearMonth passed, the mode number (1 or
            // 2) and which slot receives the BillAnalyzeCallback.
            if (periodIndex != 1) {
                if (periodIndex != 2) {
                    composerImpl.f0(2024109512)
                    // The year view always shows January of selectedYear. selectedYear.value must
                    // be a Number, toInt() drops the high bits of a Long, and YearMonth.of throws
                    // DateTimeException for a year outside its supported range.
                    val month = YearMonth.of((selectedYear.value as Number).toInt(), 1)
                    composerImpl.f0(-1181623818)
                    var onMonthChange = composerImpl.R()
                    if (onMonthChange === SlotMarkers.EMPTY) {
                        // In year mode the month callback is a SharedLambda(22), created once and
                        // stored. The year callback that follows is the one tied to the shared
                        // state.
                        onMonthChange = SharedLambda(22)
                        composerImpl.q0(onMonthChange)
                    }
                    val monthChange = onMonthChange as Function1<*, *>
                    // endAndStartGroup returns a slot value that is checked against
                    // SlotMarkers.EMPTY, in the same pattern as R() above.
                    var onYearChange = GroupHelpers.endAndStartGroup(composerImpl, false, -1181621867)
                    if (onYearChange === SlotMarkers.EMPTY) {
                        // The tag 2 and selectedYear in fifth position set this callback apart
                        // from the month-mode one below, which uses tag 1 and selectedMonth in
                        // that position.
                        onYearChange = BillAnalyzeCallback(
                            2, selectedFilter, periodTab, typeTab, selectedYear, showDetail, showDialog,
                            selectedDate, selectedMonth, entries, categories, expenseList, incomeList, budgetList,
                            refreshTrigger, selectedPeriod,
                        )
                        composerImpl.q0(onYearChange)
                    }
                    val yearChange = onYearChange as Function1<*, *>
                    composerImpl.q(false)
                    // The picker receives the January YearMonth, mode 2, true, and the two stored
                    // callbacks. In this branch only the year callback is a BillAnalyzeCallback.
                    PeriodPicker.picker(
                        null, 0L, 0L, 0L, month, 2, true, monthChange, yearChange, composerImpl, 115015680, 15,
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.f0(2023464743)
                    // selectedMonth.value must already be a YearMonth, or this cast throws.
                    val month = selectedMonth.value as YearMonth
                    composerImpl.f0(-1181644951)
                    var onMonthChange = composerImpl.R()
                    if (onMonthChange === SlotMarkers.EMPTY) {
                        // In month mode the BillAnalyzeCallback sits in the month slot and
                        // captures selectedMonth. The year slot receives SharedLambda(21).
                        onMonthChange = BillAnalyzeCallback(
                            1, selectedFilter, periodTab, typeTab, selectedMonth, showDetail, showDialog,
                            selectedDate, selectedYear, entries, categories, expenseList, incomeList, budgetList,
                            refreshTrigger, selectedPeriod,
                        )
                        composerImpl.q0(onMonthChange)
                    }
                    val monthChange = onMonthChange as Function1<*, *>
                    var onYearChange = GroupHelpers.endAndStartGroup(composerImpl, false, -1181635722)
                    if (onYearChange === SlotMarkers.EMPTY) {
                        onYearChange = SharedLambda(21)
                        composerImpl.q0(onYearChange)
                    }
                    val yearChange = onYearChange as Function1<*, *>
                    composerImpl.q(false)
                    PeriodPicker.picker(
                        null, 0L, 0L, 0L, month, 1, true, monthChange, yearChange, composerImpl, 115015680, 15,
                    )
                    composerImpl.q(false)
                }
            } else {
                composerImpl.f0(2021618817)
                // The first padding argument is smallSpacing (8f) when wide and 0f when narrow, so
                // the week row's inset changes with the layout.
                val weekModifier = androidx.compose.foundation.layout.a_2.q(
                    root,
                    if (isWide) smallSpacing else 0f,
                    0.0f,
                    2,
                )
                // The week row uses startArrangement with the shared rowAlignment and flag 48,
                // where the navigation row used flag 54.
                val weekPolicy = RowPolicies.measurePolicy(Arrangements.startArrangement, rowAlignment, composerImpl, 48)
                val weekKeyHash = composerImpl.T.hashCode()
                val weekLocals = composerImpl.l()
                val weekMaterialized = ModifierMaterializer.materialize(composerImpl, weekModifier)
                if (applier == null) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.j0()
                if (composerImpl.S) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.t0()
                }
                ComposeHelpers.updateNode(composerImpl, weekPolicy, measurePolicyUpdate)
                ComposeHelpers.updateNode(composerImpl, weekLocals, localsUpdate)
                if (composerImpl.S || composerImpl.R() != weekKeyHash) {
                    KeyHashHelpers.applyKeyHash(weekKeyHash, composerImpl, weekKeyHash, keyHashUpdate)
                }
                ComposeHelpers.updateNode(composerImpl, weekMaterialized, modifierUpdate)
                val previousSize = TextUnits.sp(12)
                composerImpl.f0(1809176599)
                // In the wide layout the backward link uses outlineColor; in the narrow layout it
                // uses the theme accent. The forward link below uses secondaryColor() for narrow,
                // so the two links can differ in colour.
                val previousColor = if (isWide) {
                    ColorValues.outlineColor
                } else {
                    (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).accent
                }
                // WeekShiftAction with tag 0 is the backward action and tag 1 below is the forward
                // action. Both receive the same state objects, in the same order.
                var onPreviousWeek = GroupHelpers.endAndStartGroup(composerImpl, false, 1809180057)
                if (onPreviousWeek === SlotMarkers.EMPTY) {
                    onPreviousWeek = WeekShiftAction(
                        0, selectedFilter, periodTab, typeTab, selectedDate, showDetail, showDialog, selectedMonth,
                        selectedYear, entries, categories, expenseList, incomeList, budgetList, refreshTrigger,
                        selectedPeriod,
                    )
                    composerImpl.q0(onPreviousWeek)
                }
                val previousWeek = onPreviousWeek as Function0<*>
                composerImpl.q(false)
                // Both week links are clickable Text nodes of 12 sp, with the handler attached
                // through c_2.b on root.
                Texts.text(
                    "\u4e0a\u4e00\u5468", androidx.compose.foundation.c_2.b(root, false, null, previousWeek, 15),
                    previousColor, previousSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerImpl, 3078, 0, 131056,
                )
                Spacers.spacer(composerImpl, androidx.compose.foundation.layout.d_2.s(root, smallSpacing))
                // Week range from Monday to Sunday as "M/d - M/d"
                val weekStart = BillAnalyzeStates.dateValue(selectedDate)
                    .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                // previousOrSame(MONDAY) keeps a Monday as it is and moves any later weekday back.
                // A Wednesday moves back two days, and a Sunday moves back six, so adding 6 days
                // always lands on the Sunday of that same Monday-based week.
                val weekEnd = weekStart.plusDays(6L)
                // Months and days are printed without zero padding and without a year. A week that
                // spans two months shows two different month numbers, and a week that spans two
                // years shows no year change.
                val weekRange = "${weekStart.monthValue}/${weekStart.dayOfMonth} - " +
                    "${weekEnd.monthValue}/${weekEnd.dayOfMonth}"
                val rangeSize = TextUnits.sp(12)
                // The range label is not clickable and uses a fixed colorOf constant, so it stays
                // the same colour in both layouts.
                Texts.text(
                    weekRange, null, GraphicsDefaults.colorOf(4284900966L), rangeSize, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131058,
                )
                Spacers.spacer(composerImpl, androidx.compose.foundation.layout.d_2.s(root, smallSpacing))
                val nextSize = TextUnits.sp(12)
                composerImpl.f0(1809213271)
                val nextColor = if (isWide) {
                    ColorValues.outlineColor
                } else {
                    (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).secondaryColor()
                }
                // restartGroup supplies the slot value for the forward handler, which is checked
                // against SlotMarkers.EMPTY like the other stored callbacks.
                var onNextWeek = RememberHelpers.restartGroup(composerImpl, 1809216728)
                if (onNextWeek === SlotMarkers.EMPTY) {
                    onNextWeek = WeekShiftAction(
                        1, selectedFilter, periodTab, typeTab, selectedDate, showDetail, showDialog, selectedMonth,
                        selectedYear, entries, categories, expenseList, incomeList, budgetList, refreshTrigger,
                        selectedPeriod,
                    )
                    composerImpl.q0(onNextWeek)
                }
                val nextWeek = onNextWeek as Function0<*>
                composerImpl.t()
                Texts.text(
                    "\u4e0b\u4e00\u5468", androidx.compose.foundation.c_2.b(root, false, null, nextWeek, 15),
                    nextColor, nextSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    3078, 0, 131056,
                )
                composerImpl.s()
                composerImpl.t()
            }
            composerImpl.s()
            // Expense / income switch
            val typeBoxModifier = androidx.compose.foundation.layout.d_2.s(root, 140f)
            val typeBoxPolicy = BoxPolicies.measurePolicy(Alignments.typeBoxAlignment(), false)
            // The type box builds its node with different accessors (keyHashOf, A(), factoryRef(),
            // z(), E() and setter functions). It still applies measure policy, locals, key hash
            // and modifier in the same order as the other nodes.
            val typeBoxKeyHash = ComposeHelpers.keyHashOf(composerImpl).hashCode()
            val typeBoxLocals = composerImpl.A()
            val typeBoxMaterialized = ModifierMaterializer.materialize(composerImpl, typeBoxModifier)
            val typeBoxFactory = NodeSetters.factoryRef()
            if (composerImpl.z() == null) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.j0()
            if (composerImpl.E()) {
                composerImpl.createNode(typeBoxFactory)
            } else {
                composerImpl.t0()
            }
            ComposeHelpers.updateNode(composerImpl, typeBoxPolicy, NodeSetters.measurePolicySetter())
            ComposeHelpers.updateNode(composerImpl, typeBoxLocals, NodeSetters.localsSetter())
            val typeBoxKeyHashSetter = NodeSetters.keyHashSetter()
            if (composerImpl.E() || composerImpl.R() != typeBoxKeyHash) {
                KeyHashHelpers.applyKeyHash(typeBoxKeyHash, composerImpl, typeBoxKeyHash, typeBoxKeyHashSetter)
            }
            ComposeHelpers.updateNode(composerImpl, typeBoxMaterialized, NodeSetters.modifierSetter())
            val typeState = typeTab as IntStateImpl
            // Unlike the period tabs, the type state is used without subtracting one. Example:
            // state 0 selects the first title, and state 1 selects the second.
            val typeIndex = typeState.readInt()
            val typeTitles = listOf(0 to "\u652f\u51fa", 1 to "\u6536\u5165")
            composerImpl.f0(-1181599645)
            var onTypeSelect = composerImpl.R()
            if (onTypeSelect === SlotMarkers.EMPTY) {
                // This BillAnalyzeCallback takes typeTab first and is stored on first use. As with
                // the period callback, later passes keep the original instance.
                onTypeSelect = BillAnalyzeCallback(
                    typeTab, selectedFilter, showDetail, showDialog, periodTab, selectedDate, selectedMonth,
                    selectedYear, entries, categories, expenseList, incomeList, budgetList, refreshTrigger,
                    selectedPeriod,
                )
                composerImpl.q0(onTypeSelect)
            }
            val typeSelect = onTypeSelect as Function1<*, *>
            composerImpl.t()
            SegmentedTabs.tabs(typeIndex, typeTitles, true, typeSelect, composerImpl, 3504, 0)
            composerImpl.s()
            composerImpl.s()
            // Summary card
            val summaryShape = Shapes.rounded(largeSpacing)
            // Card padding is a_2.p applied after d_2.f(root), with 16f and 8f. The cards further
            // down use 16f and 12f.
            val summaryPadding = androidx.compose.foundation.layout.a_2.p(
                androidx.compose.foundation.layout.d_2.f(root),
                largeSpacing,
                smallSpacing,
            )
            // Only the wide layout adds a 1-unit border in ThemeColors.borderColor() with a
            // rounded(16) shape.
            val summaryBorder = if (isWide) {
                Borders.border(root, 1f, ThemeColors.borderColor(), Shapes.rounded(largeSpacing))
            } else {
                root
            }
            // Because the padding comes before the border in the chain, the border follows the
            // padded bounds rather than the outer edge.
            val summaryModifier = summaryPadding.then(summaryBorder)
            val summaryColor: Long
            // The wide summary card uses cardColor(), and the narrow one uses secondaryColor(), so
            // the narrow summary stands out from the other cards, which all use cardColor().
            if (isWide) {
                composerImpl.f0(792156734)
                summaryColor = (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).cardColor()
            } else {
                composerImpl.f0(792158044)
                summaryColor = (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).secondaryColor()
            }
            composerImpl.t()
            // SummaryCardContent receives isWide, typeTab and entries. The summary card is drawn
            // on every pass, whatever the state of the lists.
            Cards.card(
                summaryModifier, summaryShape, CardColorFactory.colors(summaryColor, composerImpl, 0), null, null,
                ComposableLambdas.remember(1770552904, SummaryCardContent(isWide, typeTab, entries), composerImpl),
                composerImpl, 196608, 24,
            )
            // Category card, not shown for the yearly view
            composerImpl.f0(792206347)
            // Both conditions must hold: categories must be non-empty and the period state must
            // differ from 3. With period state 3, or with no categories, nothing is emitted
            // between the f0 and t() calls.
            if (!BillAnalyzeStates.listValue(categories).isEmpty() && BillAnalyzeStates.intValue(periodTab) != 3) {
                val categoryShape = Shapes.rounded(largeSpacing)
                Cards.card(
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.d_2.f(root),
                        largeSpacing,
                        smallSpacing,
                    ),
                    categoryShape,
                    CardColorFactory.colors(
                        (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).cardColor(),
                        composerImpl,
                        0,
                    ),
                    null,
                    null,
                    ComposableLambdas.remember(
                        22566070,
                        CategoryCardContent(periodTab, typeTab, categories, selectedDate, selectedMonth, selectedYear),
                        composerImpl,
                    ),
                    composerImpl,
                    196614,
                    24,
                )
            }
            composerImpl.t()
            // Yearly card
            composerImpl.f0(792379603)
            // This card is emitted only when the period state equals 2, the value that selects the
            // month picker above. YearCardContent receives typeTab, selectedPeriod and
            // selectedMonth.
            if (BillAnalyzeStates.intValue(periodTab) == 2) {
                val yearShape = Shapes.rounded(largeSpacing)
                val yearPadding = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.d_2.f(root),
                    largeSpacing,
                    12f,
                )
                val yearBorder = if (isWide) {
                    Borders.border(root, 1f, ThemeColors.borderColor(), Shapes.rounded(largeSpacing))
                } else {
                    root
                }
                Cards.card(
                    yearPadding.then(yearBorder),
                    yearShape,
                    CardColorFactory.colors(
                        (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).cardColor(),
                        composerImpl,
                        0,
                    ),
                    null,
                    null,
                    ComposableLambdas.remember(
                        -112016619,
                        YearCardContent(typeTab, selectedPeriod, selectedMonth),
                        composerImpl,
                    ),
                    composerImpl,
                    196608,
                    24,
                )
            }
            composerImpl.t()
            // Trend card or its empty state
            composerImpl.f0(792452916)
            // The choice between the trend card and its empty placeholder depends only on whether
            // incomeList is non-empty. The filled card also receives billViewModel, typed as a
            // NavController, and showDialog.
            if (!(incomeList.value as List<*>).isEmpty()) {
                composerImpl.f0(-1204113399)
                val trendShape = Shapes.rounded(largeSpacing)
                Cards.card(
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.d_2.f(root),
                        largeSpacing,
                        12f,
                    ),
                    trendShape,
                    CardColorFactory.colors(
                        (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).cardColor(),
                        composerImpl,
                        0,
                    ),
                    null,
                    null,
                    ComposableLambdas.remember(
                        1071899129,
                        TrendCardContent(
                            billViewModel, isWide, typeTab, incomeList, periodTab, selectedDate, selectedMonth,
                            selectedYear, showDialog,
                        ),
                        composerImpl,
                    ),
                    composerImpl,
                    196614,
                    24,
                )
                composerImpl.t()
            } else {
                composerImpl.f0(-1201065479)
                val trendShape = Shapes.rounded(largeSpacing)
                Cards.card(
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.d_2.f(root),
                        largeSpacing,
                        12f,
                    ),
                    trendShape,
                    CardColorFactory.colors(
                        (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).cardColor(),
                        composerImpl,
                        0,
                    ),
                    null,
                    null,
                    ComposableLambdas.remember(-1787087024, EmptyTrendContent(isWide, typeTab), composerImpl),
                    composerImpl,
                    196614,
                    24,
                )
                composerImpl.t()
            }
            // Ranking list or its empty state
            if (!(expenseList.value as List<*>).isEmpty()) {
                // Unlike the other sections, the filled ranking is not wrapped in a Card.
                // RankingList.ranking receives expenseList, the raw type state and the isWide flag
                // directly.
                composerImpl.f0(-1198347120)
                RankingList.ranking(
                    expenseList.value as List<*>,
                    typeState.readInt(),
                    androidx.compose.foundation.layout.a_2.p(root, largeSpacing, 12f),
                    isWide,
                    composerImpl,
                    384,
                    0,
                )
                composerImpl.t()
            } else {
                composerImpl.f0(-1197952149)
                val rankingShape = Shapes.rounded(largeSpacing)
                // When expenseList is empty, a card with EmptyRankingContent takes its place,
                // using the same padding as the trend card.
                Cards.card(
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.d_2.f(root),
                        largeSpacing,
                        12f,
                    ),
                    rankingShape,
                    CardColorFactory.colors(
                        (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).cardColor(),
                        composerImpl,
                        0,
                    ),
                    null,
                    null,
                    ComposableLambdas.remember(-1687146887, EmptyRankingContent(isWide, typeTab), composerImpl),
                    composerImpl,
                    196614,
                    24,
                )
                composerImpl.t()
            }
            // Budget card or its empty state
            if (!(budgetList.value as List<*>).isEmpty()) {
                // A non-empty budgetList shows BudgetCardContent, which receives showDetail,
                // refreshTrigger, selectedFilter and the three date states, along with typeTab and
                // periodTab.
                composerImpl.f0(-1195162676)
                val budgetShape = Shapes.rounded(largeSpacing)
                Cards.card(
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.d_2.f(root),
                        largeSpacing,
                        12f,
                    ),
                    budgetShape,
                    CardColorFactory.colors(
                        (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).cardColor(),
                        composerImpl,
                        0,
                    ),
                    null,
                    null,
                    ComposableLambdas.remember(
                        -289559871,
                        BudgetCardContent(
                            isWide, typeTab, budgetList, showDetail, refreshTrigger, selectedFilter, periodTab,
                            selectedDate, selectedMonth, selectedYear, showDialog,
                        ),
                        composerImpl,
                    ),
                    composerImpl,
                    196614,
                    24,
                )
                composerImpl.t()
            } else {
                composerImpl.f0(-1191065158)
                val budgetShape = Shapes.rounded(largeSpacing)
                val budgetPadding = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.d_2.f(root),
                    largeSpacing,
                    12f,
                )
                // Only the empty budget card carries the wide-layout border; the filled budget
                // card above has no border in either layout.
                val budgetBorder = if (isWide) {
                    Borders.border(root, 1f, ThemeColors.borderColor(), Shapes.rounded(largeSpacing))
                } else {
                    root
                }
                Cards.card(
                    budgetPadding.then(budgetBorder),
                    budgetShape,
                    CardColorFactory.colors(
                        (composerImpl.consume(ThemeLocals.colorScheme) as ColorPalette).cardColor(),
                        composerImpl,
                        0,
                    ),
                    null,
                    null,
                    ComposableLambdas.remember(1003816536, EmptyBudgetContent(isWide, typeTab), composerImpl),
                    composerImpl,
                    196608,
                    24,
                )
                composerImpl.t()
            }
            // The trailing t() and s() run after whichever budget branch was taken, so they
            // execute on every pass through the body.
            composerImpl.t()
            composerImpl.s()
        }
    }
}
