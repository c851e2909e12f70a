/*
 * Renders one of three record screens as a composable lambda that takes padding, a composer and a
 * change mask. screenIndex picks the authorization, invalidation or transfer variant, and any
 * index other than 0 or 1 gets the transfer one. Each variant builds a full-size padded column,
 * then emits a header, a record list and a year-month picker in that order. The constructor's
 * holders are shared by all three children: typeState, loadingState and monthState feed the
 * header, monthState and listState feed the picker, and every callback built here captures those
 * same holders. Callbacks are cached in the composer and rebuilt only when viewModel, context or,
 * for the list, showError report a change.
 */
package app.ui2

import android.content.Context
import app.compose.groups.GroupHelper
import app.compose.layout.ColorScheme
import app.compose.layout.LocalColorScheme
import app.compose.node.KeyHashHelper
import app.compose.runtime.Composer
import app.compose.runtime.ComposerEmpty
import app.compose.runtime.ComposerHelpers
import app.compose.runtime.IntStateHolder
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import app.coroutines.CoroutineScope
import app.graphics.Colors
import app.script.ActionCallback
import app.share.YearMonthPickerKt
import app.share.YearMonthSelection
import app.ui.Alignments
import app.ui.Modifiers
import app.ui.composed.ModifierMaterializer
import app.ui.layout.Arrangements
import app.ui.layout.ColumnPolicies
import app.ui.layout.PaddingValues
import app.ui.node.NodeUpdaters
import app.ui3.AuthorizationRecordHeader
import app.ui3.InvalidationRecordHeader
import app.ui3.RecordList
import app.ui3.TransferRecordHeader
import java.time.YearMonth

/**
 * Every field is fixed at construction, but the holders are cast inside invoke. typeState and
 * listState must therefore be IntStateHolder instances, loadingState must hold a Boolean and
 * monthState must hold a YearMonth, or composition throws.
 */
class AssetRecordContent(
    val showError: Boolean,
    val viewModel: CoroutineScope,
    val context: Context,
    val typeState: StateHolder,
    val selectedIdState: StateHolder,
    val fromDateState: MutableState2,
    val toDateState: MutableState2,
    val filterState: MutableState2,
    val loadingState: MutableState2,
    val monthState: MutableState2,
    val resultState: MutableState2,
    val listState: StateHolder,
    val screenIndex: Int
) : (PaddingValues, Composer, Int) -> Unit {
    /**
     * Cached callbacks come back as untyped values and are cast to function types, which the
     * runtime can check only as far as the raw function type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: PaddingValues, c: Composer, changed: Int) {
        // All three branches call members of this concrete composer class directly, so any other
        // Composer implementation fails here with a ClassCastException before anything is emitted.
        val composerImpl = c as androidx.compose.runtime.a_2
        // The branches are copies with three differences: the header, the f0 keys, and the
        // trailing int given to each callback constructor. Index 0 uses 0/1, 0 and 12/13, index 1
        // uses 2/3, 1 and 14/15, and every other value uses 4/5, 2 and 16/17. A layout change has
        // to be made in all three.
        when (this.screenIndex) {
            0 -> {
                var dirty = changed
                // p is passed to composerImpl.f only when both bits of mask 6 are clear in
                // changed. The result adds 4 when f returns true and 2 otherwise. A caller that
                // already set one of those bits is taken at its word.
                if ((changed and 6) == 0) {
                    // Worked case: if changed is 16 and f returns false, dirty is 18, and 18 and
                    // 0x13 gives 18, so the skip below is possible. If f returns true, dirty is
                    // 20, and 20 and 0x13 gives 16, so the column is built.
                    dirty = changed or (if (composerImpl.f(p)) 4 else 2)
                }
                // Nothing to recompose when the padding is unchanged and the composer can skip
                if ((dirty and 0x13) == 18 && composerImpl.F()) {
                    // Z runs in place of all the emission below, so on a skipped pass no callback
                    // is rebuilt and no child is called.
                    composerImpl.Z()
                } else {
                    // p is folded into the modifier chain before the background step, so the
                    // background modifier wraps a chain that already carries the padding.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.c(Modifiers.empty, 1.0f), p
                    )
                    composerImpl.f0(1595763042)
                    // With showError set, a fixed color constant is used and the theme is never
                    // read. Otherwise the background comes from the ColorScheme in
                    // LocalColorScheme, and the cast fails if that local holds another type.
                    val color = if (showError) Colors.color(4294900457L)
                    else (composerImpl.j(LocalColorScheme.local) as ColorScheme).background
                    composerImpl.q(false)
                    val backgroundModifier =
                        androidx.compose.foundation.a_2.b(paddedModifier, color, Colors.rectangleShape)
                    // The column starts at the top with start alignment, so the header and the
                    // list appear in the order they are emitted below.
                    val measurePolicy =
                        ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                    // keyHash and locals are taken before j0, so they are ready to be compared and
                    // written once the node step has run.
                    val keyHash = composerImpl.T.hashCode()
                    val locals = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, backgroundModifier)
                    val factory = NodeUpdaters.constructor
                    // With composerImpl.a null, ComposerHelpers.invalidApplier runs and a
                    // NullPointerException follows, so neither k nor t0 is reached.
                    if (composerImpl.a == null) {
                        ComposerHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    // The factory is handed to k only when S is true; otherwise t0 is called
                    // instead. The same update calls follow on both paths.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    ComposerHelpers.update(composerImpl, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    ComposerHelpers.update(composerImpl, locals, NodeUpdaters.setCompositionLocals)
                    val setKeyHash = NodeUpdaters.setKeyHash
                    // The key hash is written only when S is true or when the value from R differs
                    // from keyHash, so an unchanged hash costs no write.
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        KeyHashHelper.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposerHelpers.update(composerImpl, materialized, NodeUpdaters.setModifier)

                    // type is read before the callback is built, so the header gets the value
                    // current at this pass even if the callback later writes typeState.
                    val type = (typeState as IntStateHolder).intValue()
                    composerImpl.f0(1193990646)
                    // Because or is used rather than ||, both h calls always run, so viewModel and
                    // context are each passed to h on every pass whatever the first result.
                    val typeInputsChanged = composerImpl.h(viewModel) or composerImpl.h(context)
                    var typeCallback = composerImpl.R()
                    // A new RecordScreenCallback is built when either input changed, or when R
                    // yields ComposerEmpty.marker, as on the first pass. Otherwise the cached
                    // instance is reused, so the header sees the same callback object across
                    // passes.
                    if (typeInputsChanged || typeCallback === ComposerEmpty.marker) {
                        // The arguments are positional. This use leads with typeState and the
                        // month-pick use below leads with monthState, and the trailing 0 versus 1
                        // tells the two apart.
                        typeCallback = RecordScreenCallback(
                            typeState, viewModel, selectedIdState, fromDateState, toDateState, context,
                            filterState, loadingState, monthState, resultState, 0
                        )
                        composerImpl.q0(typeCallback)
                    }
                    val onTypeSelected = typeCallback as (Any?) -> Unit
                    composerImpl.q(false)
                    // Both values are cast as they are read. A loadingState value that is not a
                    // Boolean, or a monthState value that is not a YearMonth, throws before the
                    // header is shown.
                    val loading = loadingState.value as Boolean
                    val month = monthState.value as YearMonth
                    composerImpl.f0(1193998154)
                    var refreshCallback = composerImpl.R()
                    // The refresh callback captures only listState, which is a constructor value.
                    // It is therefore built once, when R yields the marker, and is never checked
                    // against changed inputs.
                    if (refreshCallback === ComposerEmpty.marker) {
                        refreshCallback = ActionCallback(listState, 12)
                        composerImpl.q0(refreshCallback)
                    }
                    val onRefresh = refreshCallback as () -> Unit
                    composerImpl.q(false)
                    AuthorizationRecordHeader.show(type, onTypeSelected, loading, month, onRefresh, showError, composerImpl, 24576)

                    val listModifier = androidx.compose.foundation.layout.d_2.c(Modifiers.empty, 1.0f)
                    val contentPadding = androidx.compose.foundation.layout.a_2.a(16)
                    val spacing = Arrangements.spacedBy(12)
                    composerImpl.f0(1194010789)
                    // showError joins the checked inputs here because RecordListContent captures
                    // it. Without it, toggling showError would keep cached content built with the
                    // old flag.
                    val listInputsChanged =
                        composerImpl.g(showError) or composerImpl.h(viewModel) or composerImpl.h(context)
                    var listCallback = composerImpl.R()
                    if (listInputsChanged || listCallback === ComposerEmpty.marker) {
                        // RecordListContent gets the same holders as both RecordScreenCallback
                        // uses, plus showError, with 0 as its trailing int in this branch.
                        listCallback = RecordListContent(
                            fromDateState, showError, toDateState, filterState, viewModel, context,
                            selectedIdState, typeState, loadingState, monthState, resultState, 0
                        )
                        composerImpl.q0(listCallback)
                    }
                    val listContent = listCallback as (Any?) -> Unit
                    composerImpl.q(false)
                    RecordList.show(listModifier, null, contentPadding, spacing, null, null, false, null, listContent, composerImpl, 24966, 490)

                    // The picker's first argument is listState's int, the same holder that the
                    // refresh and dismiss callbacks capture.
                    val page = (listState as IntStateHolder).intValue()
                    // year and monthValue are both taken from monthState's current value, so the
                    // picker always opens on the month the header was given.
                    val selection = YearMonthSelection(
                        (monthState.value as YearMonth).year,
                        (monthState.value as YearMonth).monthValue
                    )
                    composerImpl.f0(1194089914)
                    val pickerInputsChanged = composerImpl.h(viewModel) or composerImpl.h(context)
                    var pickCallback = composerImpl.R()
                    if (pickerInputsChanged || pickCallback === ComposerEmpty.marker) {
                        // This is the same callback class as the type callback, with monthState
                        // and loadingState first and typeState moved near the end. Trailing int 1
                        // marks the month-pick use in this branch.
                        pickCallback = RecordScreenCallback(
                            monthState, loadingState, viewModel, selectedIdState, fromDateState, toDateState,
                            context, filterState, typeState, resultState, 1
                        )
                        composerImpl.q0(pickCallback)
                    }
                    val onMonthPicked = pickCallback as (Any?) -> Unit
                    // Here GroupHelper.restartGroup, given false and the next key, supplies the
                    // value tested against ComposerEmpty.marker. The blocks above call q(false),
                    // f0 and R separately instead.
                    var dismissCallback = GroupHelper.restartGroup(composerImpl, false, 1194097290)
                    if (dismissCallback === ComposerEmpty.marker) {
                        // Like the refresh callback, the dismiss callback captures only listState,
                        // so it is cached once and never rebuilt.
                        dismissCallback = ActionCallback(listState, 13)
                        composerImpl.q0(dismissCallback)
                    }
                    val onDismiss = dismissCallback as () -> Unit
                    composerImpl.q(false)
                    // The picker gets the two flags false and true, the month-pick and dismiss
                    // callbacks, and null for its remaining optional parameters.
                    YearMonthPickerKt.showPicker(page, selection, false, true, null, onMonthPicked, onDismiss, null, composerImpl, 1576320, 144)
                    // q(true) is the final call of the branch and runs after the picker has been
                    // emitted.
                    composerImpl.q(true)
                }
            }
            // This is the invalidation variant. Only the header, the f0 keys and the trailing ints
            // differ from index 0.
            1 -> {
                var dirty = changed
                if ((changed and 6) == 0) {
                    // The same bit check as index 0 applies: f is asked about p only when neither
                    // bit of mask 6 was set by the caller.
                    dirty = changed or (if (composerImpl.f(p)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.c(Modifiers.empty, 1.0f), p
                    )
                    composerImpl.f0(628990313)
                    // As in every branch, the error color replaces the theme background, and
                    // LocalColorScheme is not read while showError is true.
                    val color = if (showError) Colors.color(4294900457L)
                    else (composerImpl.j(LocalColorScheme.local) as ColorScheme).background
                    composerImpl.q(false)
                    val backgroundModifier =
                        androidx.compose.foundation.a_2.b(paddedModifier, color, Colors.rectangleShape)
                    val measurePolicy =
                        ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val locals = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, backgroundModifier)
                    val factory = NodeUpdaters.constructor
                    // A null composerImpl.a ends composition of this screen with a
                    // NullPointerException before any node work.
                    if (composerImpl.a == null) {
                        ComposerHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    ComposerHelpers.update(composerImpl, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    ComposerHelpers.update(composerImpl, locals, NodeUpdaters.setCompositionLocals)
                    val setKeyHash = NodeUpdaters.setKeyHash
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        KeyHashHelper.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposerHelpers.update(composerImpl, materialized, NodeUpdaters.setModifier)

                    val type = (typeState as IntStateHolder).intValue()
                    composerImpl.f0(-1898897155)
                    val typeInputsChanged = composerImpl.h(viewModel) or composerImpl.h(context)
                    var typeCallback = composerImpl.R()
                    if (typeInputsChanged || typeCallback === ComposerEmpty.marker) {
                        // Trailing 2 separates this type callback from index 0's 0 and from this
                        // branch's month-pick 3.
                        typeCallback = RecordScreenCallback(
                            typeState, viewModel, selectedIdState, fromDateState, toDateState, context,
                            filterState, loadingState, monthState, resultState, 2
                        )
                        composerImpl.q0(typeCallback)
                    }
                    val onTypeSelected = typeCallback as (Any?) -> Unit
                    composerImpl.q(false)
                    val loading = loadingState.value as Boolean
                    val month = monthState.value as YearMonth
                    composerImpl.f0(-1898889647)
                    var refreshCallback = composerImpl.R()
                    if (refreshCallback === ComposerEmpty.marker) {
                        // 14 is the refresh tag for this branch, and 15 is used for dismiss below.
                        refreshCallback = ActionCallback(listState, 14)
                        composerImpl.q0(refreshCallback)
                    }
                    val onRefresh = refreshCallback as () -> Unit
                    composerImpl.q(false)
                    // The header gets the same snapshot values as the other branches, read just
                    // above from typeState, loadingState and monthState.
                    InvalidationRecordHeader.show(type, onTypeSelected, loading, month, onRefresh, showError, composerImpl, 24576)

                    val listModifier = androidx.compose.foundation.layout.d_2.c(Modifiers.empty, 1.0f)
                    val contentPadding = androidx.compose.foundation.layout.a_2.a(16)
                    val spacing = Arrangements.spacedBy(12)
                    composerImpl.f0(-1898877013)
                    val listInputsChanged =
                        composerImpl.g(showError) or composerImpl.h(viewModel) or composerImpl.h(context)
                    var listCallback = composerImpl.R()
                    if (listInputsChanged || listCallback === ComposerEmpty.marker) {
                        // The trailing int is 1 here. showError is still among the checked inputs,
                        // so the content is rebuilt when the flag flips.
                        listCallback = RecordListContent(
                            fromDateState, showError, toDateState, filterState, viewModel, context,
                            selectedIdState, typeState, loadingState, monthState, resultState, 1
                        )
                        composerImpl.q0(listCallback)
                    }
                    val listContent = listCallback as (Any?) -> Unit
                    composerImpl.q(false)
                    RecordList.show(listModifier, null, contentPadding, spacing, null, null, false, null, listContent, composerImpl, 24966, 490)

                    val page = (listState as IntStateHolder).intValue()
                    val selection = YearMonthSelection(
                        (monthState.value as YearMonth).year,
                        (monthState.value as YearMonth).monthValue
                    )
                    composerImpl.f0(-1898797919)
                    val pickerInputsChanged = composerImpl.h(viewModel) or composerImpl.h(context)
                    var pickCallback = composerImpl.R()
                    if (pickerInputsChanged || pickCallback === ComposerEmpty.marker) {
                        // Month-pick callback for this branch with trailing int 3, rebuilt only
                        // when viewModel or context change.
                        pickCallback = RecordScreenCallback(
                            monthState, loadingState, viewModel, selectedIdState, fromDateState, toDateState,
                            context, filterState, typeState, resultState, 3
                        )
                        composerImpl.q0(pickCallback)
                    }
                    val onMonthPicked = pickCallback as (Any?) -> Unit
                    var dismissCallback = GroupHelper.restartGroup(composerImpl, false, -1898790543)
                    if (dismissCallback === ComposerEmpty.marker) {
                        // Cached once, because listState is the only value captured.
                        dismissCallback = ActionCallback(listState, 15)
                        composerImpl.q0(dismissCallback)
                    }
                    val onDismiss = dismissCallback as () -> Unit
                    composerImpl.q(false)
                    YearMonthPickerKt.showPicker(page, selection, false, true, null, onMonthPicked, onDismiss, null, composerImpl, 1576320, 144)
                    composerImpl.q(true)
                }
            }
            else -> {
                // This is the transfer variant, reached by any screenIndex other than 0 or 1,
                // including negative values.
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composerImpl.f(p)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composerImpl.F()) {
                    composerImpl.Z()
                } else {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.c(Modifiers.empty, 1.0f), p
                    )
                    composerImpl.f0(529096310)
                    val color = if (showError) Colors.color(4294900457L)
                    else (composerImpl.j(LocalColorScheme.local) as ColorScheme).background
                    composerImpl.q(false)
                    val backgroundModifier =
                        androidx.compose.foundation.a_2.b(paddedModifier, color, Colors.rectangleShape)
                    val measurePolicy =
                        ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val locals = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, backgroundModifier)
                    val factory = NodeUpdaters.constructor
                    // The same null guard on composerImpl.a as the other branches: nothing is
                    // emitted past this point when it fails.
                    if (composerImpl.a == null) {
                        ComposerHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    ComposerHelpers.update(composerImpl, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    ComposerHelpers.update(composerImpl, locals, NodeUpdaters.setCompositionLocals)
                    val setKeyHash = NodeUpdaters.setKeyHash
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        KeyHashHelper.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposerHelpers.update(composerImpl, materialized, NodeUpdaters.setModifier)

                    val type = (typeState as IntStateHolder).intValue()
                    composerImpl.f0(236720650)
                    val typeInputsChanged = composerImpl.h(viewModel) or composerImpl.h(context)
                    var typeCallback = composerImpl.R()
                    if (typeInputsChanged || typeCallback === ComposerEmpty.marker) {
                        // Trailing 4 marks the type callback of this branch.
                        typeCallback = RecordScreenCallback(
                            typeState, viewModel, selectedIdState, fromDateState, toDateState, context,
                            filterState, loadingState, monthState, resultState, 4
                        )
                        composerImpl.q0(typeCallback)
                    }
                    val onTypeSelected = typeCallback as (Any?) -> Unit
                    composerImpl.q(false)
                    val loading = loadingState.value as Boolean
                    val month = monthState.value as YearMonth
                    composerImpl.f0(236728158)
                    var refreshCallback = composerImpl.R()
                    if (refreshCallback === ComposerEmpty.marker) {
                        // 16 is the refresh tag for this branch, and 17 is used for dismiss below.
                        refreshCallback = ActionCallback(listState, 16)
                        composerImpl.q0(refreshCallback)
                    }
                    val onRefresh = refreshCallback as () -> Unit
                    composerImpl.q(false)
                    // TransferRecordHeader receives the same argument list as the other two
                    // headers.
                    TransferRecordHeader.show(type, onTypeSelected, loading, month, onRefresh, showError, composerImpl, 24576)

                    val listModifier = androidx.compose.foundation.layout.d_2.c(Modifiers.empty, 1.0f)
                    val contentPadding = androidx.compose.foundation.layout.a_2.a(16)
                    val spacing = Arrangements.spacedBy(12)
                    composerImpl.f0(236740788)
                    val listInputsChanged =
                        composerImpl.g(showError) or composerImpl.h(viewModel) or composerImpl.h(context)
                    var listCallback = composerImpl.R()
                    if (listInputsChanged || listCallback === ComposerEmpty.marker) {
                        // The trailing int is 2 here, the last of the three list-content tags.
                        listCallback = RecordListContent(
                            fromDateState, showError, toDateState, filterState, viewModel, context,
                            selectedIdState, typeState, loadingState, monthState, resultState, 2
                        )
                        composerImpl.q0(listCallback)
                    }
                    val listContent = listCallback as (Any?) -> Unit
                    composerImpl.q(false)
                    RecordList.show(listModifier, null, contentPadding, spacing, null, null, false, null, listContent, composerImpl, 24966, 490)

                    val page = (listState as IntStateHolder).intValue()
                    val selection = YearMonthSelection(
                        (monthState.value as YearMonth).year,
                        (monthState.value as YearMonth).monthValue
                    )
                    composerImpl.f0(236819758)
                    val pickerInputsChanged = composerImpl.h(viewModel) or composerImpl.h(context)
                    var pickCallback = composerImpl.R()
                    if (pickerInputsChanged || pickCallback === ComposerEmpty.marker) {
                        // Trailing int 5 marks the month-pick use of this branch.
                        pickCallback = RecordScreenCallback(
                            monthState, loadingState, viewModel, selectedIdState, fromDateState, toDateState,
                            context, filterState, typeState, resultState, 5
                        )
                        composerImpl.q0(pickCallback)
                    }
                    val onMonthPicked = pickCallback as (Any?) -> Unit
                    var dismissCallback = GroupHelper.restartGroup(composerImpl, false, 236827134)
                    if (dismissCallback === ComposerEmpty.marker) {
                        // Built only on the first pass, or whenever GroupHelper.restartGroup hands
                        // back the marker.
                        dismissCallback = ActionCallback(listState, 17)
                        composerImpl.q0(dismissCallback)
                    }
                    val onDismiss = dismissCallback as () -> Unit
                    composerImpl.q(false)
                    // The picker call matches the other branches exactly, so only the cached
                    // callbacks differ per screen.
                    YearMonthPickerKt.showPicker(page, selection, false, true, null, onMonthPicked, onDismiss, null, composerImpl, 1576320, 144)
                    composerImpl.q(true)
                }
            }
        }
    }
}
