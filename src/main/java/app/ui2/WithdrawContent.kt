/*
 * Builds the withdraw screen's two composable bodies as one three-argument function object, and
 * the slot field picks which body runs. Slot 0 renders a list inside a pull-to-refresh scope,
 * using a cached WithdrawTabHandler as the list content. Slot 1 lays out a column with a balance
 * card, the unlock section, a row of record tabs beside an account button, and a records card.
 * Both bodies get their scope or padding, the Composer and an integer flag word through invoke.
 * They share the same MutableState2 holders for page, tab, list, amount and unlock data, passing
 * them to child handlers, and slot 1 also reads the unlock data directly to log and render it.
 */
package app.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.compose.graphics.Colors
import app.compose.graphics.PresetColors
import app.compose.internal.NodeUpdates
import app.compose.lambda.ComposableLambdas
import app.compose.layout.Borders
import app.compose.layout.ComposedModifiers
import app.compose.layout.TextUnits
import app.compose.node.ComposeUiNodes
import app.compose.runtime.Composables
import app.compose.runtime.Composer
import app.compose.runtime.ComposerCompanion
import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import app.compose.shape.Shapes
import app.compose.ui.Alignments
import app.compose.ui.ModifierCompanion
import app.compose.util.Preconditions
import app.logging.AppLogger
import app.material.ColorScheme
import app.material.ColorSchemeLocals
import app.material.Texts
import app.navigation.NavController
import app.records.WithdrawTabHandler
import app.refresh.PullRefreshState
import app.ui2.StateValueSetter
import app.ui.layout.Arrangements
import app.ui.layout.BoxLayout
import app.ui.layout.ColumnLayout
import app.ui.layout.PaddingValues
import app.ui.layout.PullToRefreshBoxScope
import app.ui.layout.RowLayout
import app.ui.layout.Spacers
import app.ui3.CardStyles
import app.ui3.Cards
import app.ui3.LazyLists
import app.ui3.TabRows
import com.valnoto.monkeyai.data.remote.UserWithdrawUnlockData

/**
 * Composable lambda used by the withdraw screen: slot 0 renders the refreshable list,
 * slot 1 renders the scaffold content with the balance card, unlock section and records.
 */
class WithdrawContent private constructor(
    @JvmField val slot: Int,
    @JvmField val state: Any,
    @JvmField val useAccentColor: Boolean,
    @JvmField val label: Any,
    @JvmField val navController: NavController,
    @JvmField val items: Any,
    @JvmField val pageState: MutableState2,
    @JvmField val tabState: MutableState2,
    @JvmField val listState: MutableState2,
    @JvmField val amountState: MutableState2,
    @JvmField val unlockDataState: MutableState2,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Creates the slot-0 variant: state is the PullRefreshState, label is the title String and
     * items is the SnapshotStateList, which are the types invoke casts them back to. The primary
     * constructor is private, so this constructor and the next are the only ways to set slot,
     * which keeps slot at 0 or 1 with field types that match its branch.
     */
    constructor(
        state: PullRefreshState,
        useAccentColor: Boolean,
        label: String,
        navController: NavController,
        items: SnapshotStateList<*>,
        pageState: MutableState2,
        tabState: MutableState2,
        listState: MutableState2,
        amountState: MutableState2,
        unlockDataState: MutableState2,
    ) : this(
        0,
        state,
        useAccentColor,
        label,
        navController,
        items,
        pageState,
        tabState,
        listState,
        amountState,
        unlockDataState,
    )

    /**
     * Creates the slot-1 variant, where state is a StateHolder later read as an IntStateHolder for
     * the selected tab, and label and items are MutableState2 holders passed on to
     * RecordsCardContent. The parameter order differs from the slot-0 constructor (useAccentColor
     * first; state, label and items last), so callers must match it by position.
     */
    constructor(
        useAccentColor: Boolean,
        navController: NavController,
        pageState: MutableState2,
        tabState: MutableState2,
        listState: MutableState2,
        amountState: MutableState2,
        unlockDataState: MutableState2,
        state: StateHolder,
        label: MutableState2,
        items: MutableState2,
    ) : this(
        1,
        state,
        useAccentColor,
        label,
        navController,
        items,
        pageState,
        tabState,
        listState,
        amountState,
        unlockDataState,
    )

    /**
     * arg0 is the PullToRefreshBoxScope or PaddingValues, arg1 the Composer and arg2 a Number flag
     * word. Any mismatched argument or field type throws ClassCastException at the casts below,
     * and both branches return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
    ): Any? {
        // This sentinel is compared by identity with each R() result below to decide whether a
        // handler has to be created and stored.
        val empty = ComposerCompanion.empty
        when (slot) {
            0 -> {
                val title = label as String
                val scope = arg0 as PullToRefreshBoxScope
                val composer = arg1 as Composer
                val flags = (arg2 as Number).toInt()
                // When flags masked with 0x11 equal 16 and F() returns true, only Z() runs and
                // nothing is emitted. For example, flags 16 gives 16 and 0x11 = 16, which can
                // skip; flags 17 gives 17 and always renders.
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val modifier = androidx.compose.foundation.layout.d_2.c(ModifierCompanion.instance, 1.0f)
                    val refreshState = state as PullRefreshState
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-2098638172)
                    // Uses the non-short-circuit or, so all three checks run on every pass. The
                    // handler also captures items and the five state holders, but replacing only
                    // those objects does not rebuild it.
                    val changed = composerImpl.g(useAccentColor) or composerImpl.f(title) or composerImpl.h(navController)
                    val accountState = items as SnapshotStateList<*>
                    var content = composerImpl.R()
                    // A new WithdrawTabHandler is built and passed to q0 only when a checked input
                    // changed or R() returned the sentinel; otherwise the object from R() is
                    // reused.
                    if (changed || content === empty) {
                        val handler = WithdrawTabHandler(
                            accountState, useAccentColor, title, navController, pageState, tabState,
                            listState, amountState, unlockDataState, 1
                        )
                        composerImpl.q0(handler)
                        content = handler
                    }
                    // Whatever was stored must be a one-argument function, because it is cast to
                    // the list content type.
                    val listContent = content as (Any?) -> Unit
                    composerImpl.q(false)
                    LazyLists.lazyColumn(
                        modifier, refreshState, null, null, null, null, false, null, listContent,
                        composerImpl, 6, 508
                    )
                }
                return Unit
            }
            else -> {
                val padding = arg0 as PaddingValues
                val composer = arg1 as Composer
                val flags = (arg2 as Number).toInt()
                // If flags has neither bit of 6 set, 4 is OR-ed in when f(padding) is true, and 2
                // otherwise. For example, flags 0 with f true gives dirty 4; flags 18 already has
                // bit 2 set and stays 18.
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as androidx.compose.runtime.a_2).f(padding)) 4 else 2)
                } else {
                    flags
                }
                // Same skip test with mask 0x13. With dirty 18, 18 and 0x13 = 18, so rendering is
                // skipped if F() is true; dirty 4 gives 0 and always renders.
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
                    composer.Z()
                } else {
                    val modifierCompanion = ModifierCompanion.instance
                    val fillModifier = androidx.compose.foundation.layout.d_2.c(
                        androidx.compose.foundation.layout.a_2.n(modifierCompanion, padding), 1.0f
                    )
                    // One value, 16f, is used for the column modifier, every rounded corner, the
                    // spacer after the unlock section and the records card, so changing it changes
                    // all of them together.
                    val spacing = 16f
                    val columnModifier = androidx.compose.foundation.layout.a_2.o(fillModifier, spacing)
                    val horizontalAlignment = Alignments.centerHorizontally
                    val selectedTab = state as StateHolder
                    val labelState = label as MutableState2
                    val itemsState = items as MutableState2
                    // The column measure policy, local map, key hash and materialized modifier
                    // computed here are written into the node below, in that order.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, horizontalAlignment, composer, 48)
                    val keyHash = Composables.currentCompositeKeyHash(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materializedColumn = ComposedModifiers.materialize(composer, columnModifier)
                    val nodeFactory = ComposeUiNodes.nodeFactory
                    // Composables.invalidApplier() is called when a is null, and the throw
                    // afterwards ensures control never goes past this point.
                    if (composerImpl.a == null) {
                        Composables.invalidApplier()
                        throw NullPointerException()
                    }
                    // This j0, then k(nodeFactory) or t0() depending on S, opens the column. The
                    // row and box below repeat the same sequence, and each is matched by a later
                    // q(true); keep these pairs together when editing.
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    val setMeasurePolicy = ComposeUiNodes.setMeasurePolicy
                    Composables.update(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNodes.setCompositionLocalMap
                    Composables.update(composer, localMap, setLocalMap)
                    val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                    // The key hash is written only when S is true or R() returns a different
                    // value, so an unchanged hash is not written again.
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        NodeUpdates.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNodes.setModifier
                    Composables.update(composer, materializedColumn, setModifier)
                    // These two colors are passed to WithdrawBalanceCardContent.
                    val balanceStart = Colors.color(4294945025L)
                    val balanceEnd = Colors.color(4294962067L)
                    // Each f0 call around a conditional color read is followed by its own
                    // q(false), so the theme lookup through j(...) happens only in the non-accent
                    // case.
                    composerImpl.f0(-1642682995)
                    val accent = useAccentColor
                    val balanceTextColor: Long = if (accent) {
                        PresetColors.contentColor
                    } else {
                        (composerImpl.j(ColorSchemeLocals.colorScheme) as ColorScheme).secondary
                    }
                    composerImpl.q(false)
                    // Accent gives a flat card (elevation 0) with a 2f border in the content
                    // color. Otherwise the card has elevation 6 and the plain modifier, with no
                    // border.
                    val elevation = CardStyles.elevation(if (accent) 0f else 6f, 62)
                    val cardShape = Shapes.rounded(spacing)
                    val cardModifier = if (accent) {
                        Borders.border(modifierCompanion, 2f, PresetColors.contentColor, Shapes.rounded(spacing))
                    } else {
                        modifierCompanion
                    }
                    // The card body is WithdrawBalanceCardContent, built from the accent flag,
                    // both colors, navController, the page, tab, list and amount states, and the
                    // chosen text color, and wrapped by ComposableLambdas.remember under a fixed
                    // key.
                    Cards.elevatedCard(
                        cardModifier, cardShape, null, elevation,
                        ComposableLambdas.remember(
                            -1377428878,
                            WithdrawBalanceCardContent(
                                accent, balanceStart, balanceEnd, pageState, navController, tabState,
                                listState, amountState, balanceTextColor
                            ),
                            composer
                        ),
                        composer, 24576, 4
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.g(modifierCompanion, 20f))
                    val unlockData = unlockDataState
                    // Logs isUnlockAll and unlockAmount before the section renders. Each read
                    // casts unlockDataState.value to UserWithdrawUnlockData, so a null or a value
                    // of another type throws here, before the unlock section is emitted.
                    AppLogger.instance.log(
                        "\u51c6\u5907\u663e\u793a\u89e3\u9501\u533a\u57df: isUnlockAll=" +
                            (unlockData.value as UserWithdrawUnlockData).isUnlockAll + ", unlockAmount=" +
                            (unlockData.value as UserWithdrawUnlockData).unlockAmount
                    )
                    val unlockValue = unlockData.value as UserWithdrawUnlockData
                    composerImpl.f0(-1642272658)
                    val navChanged = composerImpl.h(navController)
                    var unlockAction = composerImpl.R()
                    // UnlockAllHandler depends only on navController, so it is rebuilt only when
                    // h(navController) reports a change or nothing has been stored yet.
                    if (navChanged || unlockAction === empty) {
                        unlockAction = UnlockAllHandler(navController, 23)
                        composerImpl.q0(unlockAction)
                    }
                    val onUnlock = unlockAction as () -> Unit
                    composerImpl.q(false)
                    // The unlock section gets the data read above, the accent flag and the cached
                    // unlock callback.
                    WithdrawComposables.unlockSection(unlockValue, accent, onUnlock, composer, 0)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.g(modifierCompanion, spacing))

                    // Row holding the record tabs and the withdraw account button
                    val verticalAlignment = Alignments.centerVertically
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.start, verticalAlignment, composer, 48)
                    val rowKeyHash = Composables.currentCompositeKeyHash(composer).hashCode()
                    val rowLocalMap = composerImpl.l()
                    val materializedRow = ComposedModifiers.materialize(composer, modifierCompanion)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    Composables.update(composer, rowPolicy, setMeasurePolicy)
                    Composables.update(composer, rowLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != rowKeyHash) {
                        NodeUpdates.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    Composables.update(composer, materializedRow, setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill set to true lets this box take the row width that the
                    // account button does not use.
                    val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)

                    // Weighted box holding the record tabs
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val boxKeyHash = Composables.currentCompositeKeyHash(composer).hashCode()
                    val boxLocalMap = composerImpl.l()
                    val materializedBox = ComposedModifiers.materialize(composer, weightElement)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.t0()
                    }
                    Composables.update(composer, boxPolicy, setMeasurePolicy)
                    Composables.update(composer, boxLocalMap, setLocalMap)
                    if (composerImpl.S || composerImpl.R() != boxKeyHash) {
                        NodeUpdates.setCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    Composables.update(composer, materializedBox, setModifier)
                    // Both branches offer the same two entries, keyed 1 and 2, with the current
                    // intValue as the selection. Accent renders them with
                    // WithdrawComposables.recordTabs and a StateValueSetter built with 6;
                    // otherwise it uses TabRows.tabRow with one built with 7.
                    if (accent) {
                        composerImpl.f0(-305763707)
                        val selected = (selectedTab as IntStateHolder).intValue()
                        val tabs = listOf(1 to "\u6536\u76ca\u8bb0\u5f55", 2 to "\u63d0\u73b0\u8bb0\u5f55")
                        composerImpl.f0(-1672423722)
                        var selectAction = composerImpl.R()
                        // The setter is stored only when R() returns the sentinel and is never
                        // rebuilt, so selectedTab must stay the same holder across recompositions.
                        if (selectAction === empty) {
                            selectAction = StateValueSetter(selectedTab, 6)
                            composerImpl.q0(selectAction)
                        }
                        val onTabSelected = selectAction as (Any?) -> Unit
                        composerImpl.q(false)
                        WithdrawComposables.recordTabs(selected, tabs, onTabSelected, composer, 432)
                        composerImpl.q(false)
                    } else {
                        composerImpl.f0(-305446267)
                        val selected = (selectedTab as IntStateHolder).intValue()
                        val tabs = listOf(1 to "\u6536\u76ca\u8bb0\u5f55", 2 to "\u63d0\u73b0\u8bb0\u5f55")
                        composerImpl.f0(-1672413270)
                        var selectAction = composerImpl.R()
                        if (selectAction === empty) {
                            selectAction = StateValueSetter(selectedTab, 7)
                            composerImpl.q0(selectAction)
                        }
                        val onTabSelected = selectAction as (Any?) -> Unit
                        composerImpl.q(false)
                        TabRows.tabRow(selected, tabs, true, onTabSelected, composer, 3504, 0)
                        composerImpl.q(false)
                    }
                    // Closes the weighted box after its tab content.
                    composerImpl.q(true)

                    // Builds the account text modifier in chain order: this base, then the
                    // optional 1f border, then the background in a rounded shape, then the click
                    // wrapper with onAccountClick, then the 8f/4f call. Reordering these steps
                    // changes which layer each one wraps.
                    val accountBase = androidx.compose.foundation.layout.a_2.s(modifierCompanion, 36f, 0.0f, 0.0f, 0.0f, 14)
                    val accountBorder = if (accent) {
                        Borders.border(modifierCompanion, 1f, PresetColors.contentColor, Shapes.rounded(spacing))
                    } else {
                        modifierCompanion
                    }
                    val accountModifier = accountBase.then(accountBorder)
                    composerImpl.f0(-1910002669)
                    // Accent uses the preset background color; otherwise the tertiary color of the
                    // current scheme.
                    val accountBackground: Long = if (accent) {
                        PresetColors.backgroundColor
                    } else {
                        (composerImpl.j(ColorSchemeLocals.colorScheme) as ColorScheme).tertiary
                    }
                    composerImpl.q(false)
                    val backgroundModifier = androidx.compose.foundation.a_2.b(
                        accountModifier, accountBackground, Shapes.rounded(spacing)
                    )
                    composerImpl.f0(-1909996174)
                    var accountAction = composerImpl.R()
                    if (accountAction === empty) {
                        // Stored once, when R() returns the sentinel; the handler captures
                        // amountState and is not rebuilt afterwards.
                        accountAction = AccountClickHandler(amountState, 23)
                        composerImpl.q0(accountAction)
                    }
                    val onAccountClick = accountAction as () -> Unit
                    composerImpl.q(false)
                    val clickableModifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.c_2.b(backgroundModifier, false, null, onAccountClick, 15), 8f, 4f
                    )
                    val fontSize = TextUnits.sp(13)
                    composerImpl.f0(-1909988118)
                    // Accent uses the preset content color; otherwise the scheme's primary color,
                    // with the text at 13 sp.
                    val accountTextColor: Long = if (accent) {
                        PresetColors.contentColor
                    } else {
                        (composerImpl.j(ColorSchemeLocals.colorScheme) as ColorScheme).primary
                    }
                    composerImpl.q(false)
                    Texts.text(
                        "\u270d\ufe0e \u63d0\u73b0\u8d26\u6237", clickableModifier, accountTextColor, fontSize,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131056
                    )
                    // Closes the row that holds the tabs and the account button.
                    composerImpl.q(true)

                    // recordStart uses the same color literal as balanceEnd, so the records
                    // gradient starts where the balance gradient ends.
                    val recordStart = Colors.color(4294962067L)
                    val recordEnd = Colors.color(4294966773L)
                    val recordShape = Shapes.rounded(spacing)
                    val recordBase = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f), 0.0f, spacing, 1
                    )
                    val recordBorder = if (accent) {
                        Borders.border(modifierCompanion, 1f, PresetColors.contentColor, Shapes.rounded(spacing))
                    } else {
                        modifierCompanion
                    }
                    val recordModifier = recordBase.then(recordBorder)
                    composerImpl.f0(-1642191315)
                    // Non-accent uses the scheme's secondary color, the same source as the balance
                    // text color in that mode.
                    val recordBackground: Long = if (accent) {
                        PresetColors.backgroundColor
                    } else {
                        (composerImpl.j(ColorSchemeLocals.colorScheme) as ColorScheme).secondary
                    }
                    composerImpl.q(false)
                    // The records card body is RecordsCardContent, given the accent flag,
                    // selectedTab, the label and items holders and both record colors. Its
                    // container color comes from CardStyles.colors(recordBackground).
                    Cards.card(
                        recordModifier, recordShape, CardStyles.colors(recordBackground, composer, 0), null, null,
                        ComposableLambdas.remember(
                            1158281627,
                            RecordsCardContent(accent, selectedTab, labelState, recordStart, recordEnd, itemsState),
                            composer
                        ),
                        composer, 196608, 24
                    )
                    // Closes the column opened first, after its last child, the records card.
                    composerImpl.q(true)
                }
                return Unit
            }
        }
    }
}
