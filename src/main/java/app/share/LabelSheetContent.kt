/*
 * Renders one of four Compose bodies from a single Function3 object, chosen by the kind set at
 * construction: a list picker inside a bottom sheet, a label detail sheet with child rows, a
 * padded record list screen, and a scrolling summary and statistics screen. Each constructor
 * stores its arguments in the seven generic fields, and invoke casts them back to the types its
 * branch expects, so a field's meaning depends on kind. Every branch builds its layout nodes by
 * hand with the same sequence: applier check, j0, then k or t0, then setting the measure policy,
 * composition locals, key hash and modifier. Click handlers and list content objects are rebuilt
 * only when their inputs report a change.
 */
package app.share

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.actions.CountClickAction
import app.books.BookListContent
import app.compose.graphics.Colors
import app.compose.internal.KeyHashUpdates
import app.ui.layout.Arrangements
import app.compose.layout.ColumnMeasurePolicies
import app.compose.layout.ColumnScope
import app.ui.layout.PaddingValues
import app.compose.layout.RowMeasurePolicies
import app.compose.layout.Spacers
import app.compose.lazy.ListState
import app.compose.material.ColorScheme
import app.compose.material.ColorSchemes
import app.compose.layout.IconComposable
import app.share.SheetState
import app.compose.layout.TextComposable
import app.compose.node.NodeSetters
import app.compose.outline.ComposeOutlines
import app.compose.runtime.ComposeNodes
import app.compose.runtime.Composer
import app.compose.runtime.ComposerEmpty
import app.compose.runtime.MutableState2
import app.compose.scroll.ScrollModifiers
import app.compose.shape.RoundedShapes
import app.compose.support.Dividers
import app.compose.support.ModifierMaterializer
import app.compose.support.TextUnits
import app.compose.ui.Alignments
import app.compose.ui.EmptyModifier
import app.compose.util.Preconditions
import app.coroutines.CoroutineScope
import app.navigation.Navigator
import app.records.RecordListContent
import app.ui.color.DeleteIconProvider
import app.ui.color.EditIconProvider
import app.ui2.AssetNavigationAction
import app.ui2.AssetsScreens2
import app.ui2.LabelClickAction
import app.ui2.LabelComposables
import app.ui2.SheetButtonContents
import app.ui3.ActionButton
import app.ui3.ComposeScreensKt
import app.ui3.LazyLists
import app.ui3.Strings
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel

// Shared content body: kind 0 is the book picker sheet, kind 1 the label edit sheet,
// kinds 2 and 3 are two padded screen bodies.
class LabelSheetContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own branches, and any other value takes
     * the else branch.
     */
    val kind: Int
    /**
     * Holds the main data for the branch: the label list in kind 0, the BookLabel in kind 1, a
     * ListState in kind 2 and a Navigator in the else branch.
     */
    val subject: Any?
    val flag: Boolean
    /**
     * Each branch casts this field to its own type: the close callback in kind 0, the parent edit
     * callback in kind 1, the second list state in kind 2 and the count state for the second stat
     * card in the else branch.
     */
    val action: Any?
    val target: Any?
    val handler: Any?
    val extra: Any?
    val holder: Any?

    constructor(
        label: BookLabel?,
        readOnly: Boolean,
        onEdit: Function0<*>?,
        onDelete: Function0<*>?,
        onEditChild: Function1<*, *>?,
        onDeleteChild: Function1<*, *>?,
        onConfirm: Function0<*>?
    ) {
        // Kind 1 reads subject as a non-null BookLabel, so a null label passed here only fails
        // later, when invoke runs its cast.
        kind = 1
        subject = label
        flag = readOnly
        action = onEdit
        target = onDelete
        handler = onEditChild
        extra = onDeleteChild
        holder = onConfirm
    }

    /**
     * Each call emits the whole UI tree for the current kind and returns Unit. scopeArg is a
     * ColumnScope for kinds 0 and 1 and a PaddingValues for the others, and changedArg must be a
     * Number. Passing a different type fails the casts with ClassCastException.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // A single modifier base shared by every size, padding and spacer chain in all branches.
        val modifier = EmptyModifier.INSTANCE
        // The sentinel that the value returned by R() is compared against, to decide whether a
        // cached callback or list-content object has to be created.
        val empty = ComposerEmpty.EMPTY
        when (kind) {
            // In the picker sheet, the title, a list whose height is capped by the 300f argument
            // and an optional bottom button are stacked in a centered column.
            0 -> {
                // This bare cast only checks the scope type. The ColumnScope itself is never used
                // afterwards.
                scopeArg as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // With changed = 16, the mask gives 16 & 0x11 = 16, so only Z() runs if F() also
                // returns true. With changed = 17 the result is 17, and the full body is emitted.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // Derived once and reused as the base of the column modifier.
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val spacing = 16f
                    val contentModifier = androidx.compose.foundation.layout.a_2.q(fullWidth, spacing, 0.0f, 2)
                    val centerHorizontally = Alignments.CenterHorizontally
                    // The nullable casts let any of these captured values be null, and each one is
                    // passed straight on to BookListContent or SheetCloseAction.
                    val labels = subject as List<*>?
                    val account = target as Book?
                    val coroutineScope = extra as CoroutineScope?
                    val sheetState = holder as SheetState?
                    val showAddLabelSheet = handler as Function1<*, *>?
                    val closeSheet = action as Function0<*>?
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.Top, centerHorizontally, composer, 48)
                    // This hash is compared later with the value returned by R(), to decide
                    // whether the key-hash setter has to run again.
                    val keyHash = ComposeNodes.currentCompositeKeyHash(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composer, contentModifier)
                    val factory = NodeSetters.Constructor
                    // With a null applier field, invalidApplier is called and a
                    // NullPointerException follows, so node creation never goes ahead without one.
                    if (composerImpl.a == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    // S decides between the two calls that follow. With S set, k gets the node
                    // factory. Otherwise t0 is called. The four ComposeNodes.set calls must come
                    // after this step.
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    // Measure policy and locals are applied on every pass. The key hash is pushed
                    // only when S is set or R() returns a different value.
                    ComposeNodes.set(composer, columnPolicy, NodeSetters.SetMeasurePolicy)
                    ComposeNodes.set(composer, localMap, NodeSetters.SetResolvedCompositionLocals)
                    val setKeyHash = NodeSetters.SetCompositeKeyHash
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        KeyHashUpdates.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeNodes.set(composer, materialized, NodeSetters.SetModifier)
                    // The escaped string literal is the sheet title, drawn at 16 sp. The remaining
                    // arguments are the callee's defaults and mask values, passed by position.
                    TextComposable.text("\u9009\u62e9\u8d26\u672c", null, 0L, TextUnits.sp(16), null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 3078, 0, 131062)
                    // The list is full width, has the 300f height argument and a 16f inset in the
                    // slot given by mask 13, and the items are separated by spacedBy(16f).
                    val listModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.d_2.e(modifier,
                            1.0f), 0.0f, 300f, 1), 0.0f, spacing, 0.0f, 0.0f, 13)
                    val itemSpacing = Arrangements.spacedBy(spacing)
                    // Each f0 call in this branch has a matching q(false) further down, and the
                    // node opened at the j0 call is closed by the final q(true). Adding or
                    // removing calls must keep these pairs balanced.
                    composerImpl.f0(878159478)
                    // Uses non-short-circuit or, so all five checks always run. Labels, account
                    // and coroutineScope are checked with h, and sheetState and the add-label
                    // callback with f.
                    val listInvalid = composerImpl.h(labels) or composerImpl.h(account) or composerImpl.h(coroutineScope) or
                            composerImpl.f(sheetState) or composerImpl.f(showAddLabelSheet)
                    var listContent = composerImpl.R()
                    // A new BookListContent, with trailing argument 2, is built and handed to q0
                    // when a check reports a change or R() yields the EMPTY sentinel. Otherwise
                    // the object returned by R() is reused.
                    if (listInvalid || listContent === empty) {
                        listContent = BookListContent(labels, account, coroutineScope, sheetState, showAddLabelSheet, 2)
                        composerImpl.q0(listContent)
                    }
                    val bookItems = listContent as Function1<*, *>?
                    composerImpl.q(false)
                    // The bookItems object supplies the lazy column's items, and the trailing
                    // integers are flag masks for the callee.
                    LazyLists.lazyColumn(listModifier, null, null, itemSpacing, null, null, false, null, bookItems, composer, 24582, 494)
                    // A 16f gap separates the list from the optional button below it.
                    Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.g(modifier, spacing))
                    composerImpl.f0(878177274)
                    // Only with flag true is the bottom button emitted. With flag false the group
                    // opened just above stays empty, but it is still closed at the q(false) after
                    // this block.
                    if (flag) {
                        // Full width, with 16f on three sides and 24f below the button.
                        val buttonModifier = androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.d_2.e(modifier,
                                1.0f), spacing, 0.0f, spacing, 24f, 2)
                        composerImpl.f0(878183654)
                        // The close action is rebuilt only when the coroutine scope, sheet state
                        // or close callback check reports a change.
                        val closeInvalid = composerImpl.h(coroutineScope) or composerImpl.f(sheetState) or composerImpl.f(closeSheet)
                        var closeAction = composerImpl.R()
                        if (closeInvalid || closeAction === empty) {
                            // The three captured values are wrapped into one no-argument callback,
                            // which becomes the button's onClick.
                            closeAction = SheetCloseAction(coroutineScope, sheetState, closeSheet)
                            composerImpl.q0(closeAction)
                        }
                        val onClose = closeAction as Function0<*>?
                        composerImpl.q(false)
                        ActionButton.button(onClose, buttonModifier, false, null, null, null, null, null, LabelSheetLambdas.buttonContent, composer, 805306416, 508)
                    }
                    // Closes the group opened before the flag test and then the column node, in
                    // that order.
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
                // Both the skip path and the compose path return Unit, which fits the Function3
                // return type.
                return Unit
            }
            // In the label sheet, a header row (label plus optional edit and delete icons), the
            // child rows with dividers between them, and a centered confirm button are stacked in
            // a column.
            1 -> {
                // Only the type is checked. The scope is not used afterwards.
                scopeArg as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Uses the same skip test as kind 0. When the masked value is 16 and F() returns
                // true, nothing is emitted.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val horizontalPadding = 16f
                    val smallGap = 8f
                    // Combines the full-width base with the 16f and 8f values, which is the outer
                    // column's modifier.
                    val sheetModifier = androidx.compose.foundation.layout.a_2.p(fullWidth, horizontalPadding, smallGap)
                    // The cast is not a nullable one, so a null label from the constructor throws
                    // here, before any node is emitted.
                    val label = subject as BookLabel
                    val onEdit = action as Function0<*>?
                    val onDelete = target as Function0<*>?
                    val onEditChild = handler as Function1<*, *>?
                    val onDeleteChild = extra as Function1<*, *>?
                    val onConfirm = holder as Function0<*>?
                    val top = Arrangements.Top
                    // Children of the outer column start at the top and are aligned to Start.
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, Alignments.Start, composer, 0)
                    val keyHash = ComposeNodes.currentCompositeKeyHash(composer).hashCode()
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composer, sheetModifier)
                    val factory = NodeSetters.Constructor
                    // Checks the applier here only once, before the first node, and the nested
                    // rows below skip this check.
                    if (composerImpl.a == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    // Opens the outer column. Its closing q(true) is the last call of this branch,
                    // after the footer.
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    // The setter constants are held in locals and reused for the header, action
                    // and child rows below.
                    val setMeasurePolicy = NodeSetters.SetMeasurePolicy
                    ComposeNodes.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.SetResolvedCompositionLocals
                    ComposeNodes.set(composer, localMap, setLocals)
                    val setKeyHash = NodeSetters.SetCompositeKeyHash
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        KeyHashUpdates.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SetModifier
                    ComposeNodes.set(composer, materialized, setModifier)
                    // In the header row, the label takes the remaining width through a weight of
                    // 1, and the action icons sit at the far end because of SpaceBetween.
                    val rowWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val rowPadding = 12f
                    val headerModifier = androidx.compose.foundation.layout.a_2.q(rowWidth, 0.0f, rowPadding, 1)
                    val centerVertically = Alignments.CenterVertically
                    // 54 is the flag mask passed for the SpaceBetween/CenterVertically row policy.
                    val headerPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.SpaceBetween, centerVertically, composer, 54)
                    val headerKeyHash = ComposeNodes.currentCompositeKeyHash(composer).hashCode()
                    val headerLocals = composerImpl.l()
                    val headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    ComposeNodes.set(composer, headerPolicy, setMeasurePolicy)
                    ComposeNodes.set(composer, headerLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != headerKeyHash) {
                        KeyHashUpdates.updateCompositeKeyHash(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                    }
                    ComposeNodes.set(composer, headerMaterialized, setModifier)
                    // The header row shows the label's own userIconName. Child rows below combine
                    // this value with each child's name.
                    val iconName = label.userIconName
                    // weight(1f) requires a positive weight
                    val weight = 1.0f.toDouble()
                    // With the constant 1.0 the sign is 1, so the argument check passes. The same
                    // sign is reused for every child row instead of being computed again.
                    val weightSign = if (weight > 0.0) 1 else if (weight == 0.0) 0 else -1
                    if (weightSign <= 0) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weight element is built with a fill flag of true. The constant 1.0 fits
                    // under the coerceAtMost bound, so it passes through unchanged.
                    LabelComposables.labelRow(label, iconName,
                            LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), false, composer,
                            BookLabel.`$stable`, 8)
                    // Opens a group around the optional action row, which is closed at the
                    // q(false) after the if block in both cases.
                    composerImpl.f0(-1432952513)
                    // A readOnly value of true hides the parent's edit and delete icons. Child
                    // rows below still get their own icons either way.
                    if (!flag) {
                        val actionsPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.Start, centerVertically, composer, 48)
                        val actionsKeyHash = ComposeNodes.currentCompositeKeyHash(composer).hashCode()
                        val actionsLocals = composerImpl.l()
                        val actionsMaterialized = ModifierMaterializer.materialize(composer, modifier)
                        composerImpl.j0()
                        if (composerImpl.S) {
                            composerImpl.k(factory)
                        } else {
                            composerImpl.t0()
                        }
                        ComposeNodes.set(composer, actionsPolicy, setMeasurePolicy)
                        ComposeNodes.set(composer, actionsLocals, setLocals)
                        if (composerImpl.S || composerImpl.R() != actionsKeyHash) {
                            KeyHashUpdates.updateCompositeKeyHash(actionsKeyHash, composerImpl, actionsKeyHash, setKeyHash)
                        }
                        ComposeNodes.set(composer, actionsMaterialized, setModifier)
                        // Both icons call the parent-level callbacks directly, with an 8f spacer
                        // between them. The escaped strings are their content descriptions.
                        LabelComposables.iconAction(EditIconProvider.get(), "\u7f16\u8f91", onEdit, composer, 48)
                        Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.s(modifier, smallGap))
                        LabelComposables.iconAction(DeleteIconProvider.get(), "\u5220\u9664", onDelete, composer, 48)
                        // Closes the action row. The q(false) and q(true) calls that follow close
                        // the optional group and then the header row.
                        composerImpl.q(true)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                    // This group wraps the whole child section and is closed after the loop, at
                    // the q(false) following it, even when there are no children.
                    composerImpl.f0(-840466625)
                    // With no children, neither the top divider nor any child rows are drawn. With
                    // three children, four dividers are drawn: one above the first child and one
                    // after each child.
                    if (!label.children.isEmpty()) {
                        val dividerThickness = 0.5f
                        Dividers.horizontalDivider(null, dividerThickness, 0L, composer, 48, 5)
                        // Each child row repeats the header's layout: a weighted label and a
                        // Start-aligned icon row, both nested inside a SpaceBetween row.
                        for (child in label.children) {
                            val childModifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.d_2.e(modifier,
                                    1.0f), 0.0f, rowPadding, 1)
                            val childCenterVertically = Alignments.CenterVertically
                            val childPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.SpaceBetween, childCenterVertically, composer, 54)
                            val childKeyHash = ComposeNodes.currentCompositeKeyHash(composer).hashCode()
                            val childLocals = composerImpl.l()
                            val childMaterialized = ModifierMaterializer.materialize(composer, childModifier)
                            val childFactory = NodeSetters.Constructor
                            composerImpl.j0()
                            if (composerImpl.S) {
                                composerImpl.k(childFactory)
                            } else {
                                composerImpl.t0()
                            }
                            val childSetMeasurePolicy = NodeSetters.SetMeasurePolicy
                            ComposeNodes.set(composer, childPolicy, childSetMeasurePolicy)
                            val childSetLocals = NodeSetters.SetResolvedCompositionLocals
                            ComposeNodes.set(composer, childLocals, childSetLocals)
                            val childSetKeyHash = NodeSetters.SetCompositeKeyHash
                            if (composerImpl.S || composerImpl.R() != childKeyHash) {
                                KeyHashUpdates.updateCompositeKeyHash(childKeyHash, composerImpl, childKeyHash, childSetKeyHash)
                            }
                            val childSetModifier = NodeSetters.SetModifier
                            ComposeNodes.set(composer, childMaterialized, childSetModifier)
                            // Passes the parent's userIconName, a dash and the child's
                            // userIconName to Strings.concat. The result is given to labelRow for
                            // this child.
                            val childName = Strings.concat(label.userIconName, "-", child.userIconName)
                            // Because weightSign was fixed at 1 above, this check passes on every
                            // iteration.
                            if (weightSign <= 0) {
                                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                            }
                            // The true argument and the mask (BookLabel.$stable or 0xc00) set this
                            // call apart from the header's call to labelRow.
                            LabelComposables.labelRow(child, childName,
                                    LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                                    true, composer, BookLabel.`$stable` or 0xc00, 0)
                            // This icon row has no applier check. The one done before the outer
                            // column covers it.
                            val childActionsPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.Start, childCenterVertically, composer, 48)
                            val childActionsKeyHash = ComposeNodes.currentCompositeKeyHash(composer).hashCode()
                            val childActionsLocals = composerImpl.l()
                            val childActionsMaterialized = ModifierMaterializer.materialize(composer, modifier)
                            composerImpl.j0()
                            if (composerImpl.S) {
                                composerImpl.k(childFactory)
                            } else {
                                composerImpl.t0()
                            }
                            ComposeNodes.set(composer, childActionsPolicy, childSetMeasurePolicy)
                            ComposeNodes.set(composer, childActionsLocals, childSetLocals)
                            if (composerImpl.S || composerImpl.R() != childActionsKeyHash) {
                                KeyHashUpdates.updateCompositeKeyHash(childActionsKeyHash, composerImpl, childActionsKeyHash, childSetKeyHash)
                            }
                            ComposeNodes.set(composer, childActionsMaterialized, childSetModifier)
                            // Both icons are drawn with the 18f size argument and get a click
                            // modifier whose handler is built per child.
                            val editIcon = EditIconProvider.get()
                            val iconSize = 18f
                            val editModifier = androidx.compose.foundation.layout.d_2.o(modifier, iconSize)
                            composerImpl.f0(-1877072848)
                            // A new callback is built only when the h check on the child or the f
                            // check on the callback reports a change, or when R() gives EMPTY.
                            val editInvalid = composerImpl.f(onEditChild) or composerImpl.h(child)
                            var editAction = composerImpl.R()
                            if (editInvalid || editAction === empty) {
                                // The trailing 0 and the 1 used in the delete action below are
                                // passed to LabelClickAction, so the two callbacks differ by this
                                // argument alone.
                                editAction = LabelClickAction(onEditChild, child, 0)
                                composerImpl.q0(editAction)
                            }
                            val onEditClick = editAction as Function0<*>?
                            composerImpl.q(false)
                            // The escaped string is the edit icon's content description, and the
                            // 15 is a mask passed to the click modifier builder.
                            IconComposable.icon(editIcon, "\u7f16\u8f91\u4e8c\u7ea7\u5206\u7c7b",
                                    androidx.compose.foundation.c_2.b(editModifier, false, null, onEditClick, 15), 0L, composer, 48,
                                    8)
                            // The gap between the two child icons is 16f, wider than the 8f gap
                            // between the header icons.
                            Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.s(modifier, horizontalPadding))
                            val deleteIcon = DeleteIconProvider.get()
                            val deleteModifier = androidx.compose.foundation.layout.d_2.o(modifier, iconSize)
                            composerImpl.f0(-1877058734)
                            // The same rebuild test as for editing, applied to onDeleteChild and
                            // the same child.
                            val deleteInvalid = composerImpl.f(onDeleteChild) or composerImpl.h(child)
                            var deleteAction = composerImpl.R()
                            if (deleteInvalid || deleteAction === empty) {
                                // The delete action wraps the delete-child callback and the
                                // current child, with trailing argument 1.
                                deleteAction = LabelClickAction(onDeleteChild, child, 1)
                                composerImpl.q0(deleteAction)
                            }
                            val onDeleteClick = deleteAction as Function0<*>?
                            composerImpl.q(false)
                            IconComposable.icon(deleteIcon, "\u5220\u9664\u4e8c\u7ea7\u5206\u7c7b",
                                    androidx.compose.foundation.c_2.b(deleteModifier, false, null, onDeleteClick, 15), 0L, composer, 48,
                                    8)
                            // First closes the icon row, then the child row it sits in, before the
                            // divider that ends this child.
                            composerImpl.q(true)
                            composerImpl.q(true)
                            Dividers.horizontalDivider(null, dividerThickness, 0L, composer, 48, 5)
                        }
                    }
                    // Closes the child section group opened before the isEmpty test.
                    composerImpl.q(false)
                    val bottomSpace = 24f
                    // ComposeOutlines builds the footer modifier from the 24f space and a fill
                    // fraction of 1.0.
                    val footerModifier = ComposeOutlines.spacerThenFillWidth(modifier, bottomSpace, composer, modifier, 1.0f)
                    val center = Arrangements.Center
                    val footerPolicy = RowMeasurePolicies.rowMeasurePolicy(center, Alignments.Top, composer, 6)
                    val footerKeyHash = ComposeNodes.currentCompositeKeyHash(composer).hashCode()
                    val footerLocals = composerImpl.l()
                    val footerMaterialized = ModifierMaterializer.materialize(composer, footerModifier)
                    val footerFactory = NodeSetters.Constructor
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(footerFactory)
                    } else {
                        composerImpl.t0()
                    }
                    ComposeNodes.set(composer, footerPolicy, NodeSetters.SetMeasurePolicy)
                    ComposeNodes.set(composer, footerLocals, NodeSetters.SetResolvedCompositionLocals)
                    val footerSetKeyHash = NodeSetters.SetCompositeKeyHash
                    if (composerImpl.S || composerImpl.R() != footerKeyHash) {
                        KeyHashUpdates.updateCompositeKeyHash(footerKeyHash, composerImpl, footerKeyHash, footerSetKeyHash)
                    }
                    ComposeNodes.set(composer, footerMaterialized, NodeSetters.SetModifier)
                    // Half the full width at the 0.5f fraction, with a 44f argument, and given a
                    // rounded shape of 22.
                    val buttonModifier = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(modifier,
                            0.5f), 44f)
                    val buttonShape = RoundedShapes.rounded(22)
                    // Calls onConfirm directly as the click handler, without caching, and
                    // SheetButtonContents.confirmContent supplies the button body.
                    ActionButton.button(onConfirm, buttonModifier, false, buttonShape, null, null, null, null, SheetButtonContents.confirmContent, composer, 805306416, 500)
                    // Receives the same 24f space and the composer, and comes right before the
                    // last q(true).
                    ComposeOutlines.endNodeThenSpacer(composerImpl, true, modifier, bottomSpace, composer)
                    composerImpl.q(true)
                }
                return Unit
            }
            // A padded column with a background, a total card, a section header and a lazy record
            // list that fills the rest.
            2 -> {
                // Fails with ClassCastException if this content is used where the scope is not a
                // PaddingValues.
                val paddingValues = paddingArg(scopeArg)
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When bits 6 of changed are clear, the result of f on the padding decides the
                // bits: e.g. changed = 16 becomes 18 if f returns false and 20 if it returns true.
                // Otherwise changed is used as it is.
                val dirty = if ((changed and 6) == 0) changed or (if (!(composer as androidx.compose.runtime.a_2).f(paddingValues)) 2 else 4) else changed
                // 18 & 0x13 = 18 lets Z() run when F() returns true, while 20 & 0x13 = 16 always
                // leads to composing the body.
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // The padding from the enclosing scope goes onto a modifier built from the
                    // 1.0f base.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.c(modifier,
                            1.0f), paddingValues)
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(1885514230)
                    // With flag true, a fixed color value is used. Otherwise the background comes
                    // from LocalColorScheme, read through j inside its own f0 and q(false) group.
                    val background = if (flag) Colors.color(4294900457L) else (composerImpl.j(ColorSchemes.LocalColorScheme) as ColorScheme).background
                    composerImpl.q(false)
                    val backgroundModifier = androidx.compose.foundation.a_2.b(paddedModifier, background, Colors.RECTANGLE)
                    // Unlike the kind-0 casts, holder is cast without ?, so a null total state
                    // throws here.
                    val listState = subject as ListState?
                    val context = target as Context?
                    val navigator = extra as Navigator?
                    val totalState = holder as MutableState2<*>
                    // These two states are passed only to RecordListContent. They are not part of
                    // its rebuild check below.
                    val firstListState = handler as MutableState2<*>?
                    val secondListState = action as MutableState2<*>?
                    val top = Arrangements.Top
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, Alignments.Start, composerImpl, 0)
                    // Kinds 2 and up take the key hash from field T of the composer, whereas kinds
                    // 0 and 1 use currentCompositeKeyHash.
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, backgroundModifier)
                    val factory = NodeSetters.Constructor
                    if (composerImpl.a == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    ComposeNodes.set(composerImpl, columnPolicy, NodeSetters.SetMeasurePolicy)
                    ComposeNodes.set(composerImpl, localMap, NodeSetters.SetResolvedCompositionLocals)
                    val setKeyHash = NodeSetters.SetCompositeKeyHash
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        KeyHashUpdates.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeNodes.set(composerImpl, materialized, NodeSetters.SetModifier)
                    // Accepts any Number as the state value, e.g. an Int 250 becomes 250L before
                    // it reaches totalCard.
                    val total = (totalState.value as Number).toLong()
                    val accent = flag
                    // The same flag that picks the background is also passed to the card, the
                    // header and the list content.
                    ComposeScreensKt.totalCard(total, accent, composerImpl, 0)
                    Spacers.spacer(composerImpl, androidx.compose.foundation.layout.a_2.s(modifier, 0.0f, 8f, 0.0f, 0.0f, 13))
                    ComposeScreensKt.sectionHeader(accent, composerImpl, 0)
                    val listModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                    // Passes 16f in the slot selected by mask 7, and zero in the others.
                    val contentPadding = androidx.compose.foundation.layout.a_2.e(0.0f, 0.0f, 0.0f, 16f, 7)
                    composerImpl.f0(1010336946)
                    // The list content is rebuilt only when the flag, context or navigator check
                    // reports a change. A new pair of list states alone does not rebuild it.
                    val listInvalid = composerImpl.g(accent) or composerImpl.h(context) or composerImpl.h(navigator)
                    var listContent = composerImpl.R()
                    if (listInvalid || listContent === empty) {
                        listContent = RecordListContent(context, firstListState, secondListState, navigator, accent)
                        composerImpl.q0(listContent)
                    }
                    val recordItems = listContent as Function1<*, *>?
                    composerImpl.q(false)
                    // The list uses the ListState from subject, so its scroll position is kept by
                    // whoever owns that state.
                    LazyLists.lazyColumn(listModifier, listState, contentPadding, null, null, null, false, null, recordItems, composerImpl, 390, 504)
                    composerImpl.q(true)
                }
                return Unit
            }
            else -> {
                // Covers kind 3 and every other value not handled above. It lays out a scrollable
                // padded column with a summary card and two stat cards.
                val paddingValues = paddingArg(scopeArg)
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Sets the same bits as kind 2 with the condition written the other way round: 4
                // when f returns true and 2 when it returns false.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as androidx.compose.runtime.a_2).f(paddingValues)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.a_2).F()) {
                    (composer as androidx.compose.runtime.a_2).Z()
                } else {
                    // The vertical scroll wraps the padded, filled modifier, and the scroll state
                    // comes from rememberScrollState. The background is added on top of this.
                    val scrollModifier = ScrollModifiers.verticalScroll(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.c(modifier,
                            1.0f), paddingValues), ScrollModifiers.rememberScrollState(composer), true, true)
                    val composerImpl = composer as androidx.compose.runtime.a_2
                    composerImpl.f0(-1797891337)
                    // Read before the color group, and checked for null only just before the first
                    // node is created.
                    val applier = composerImpl.a
                    val background: Long
                    // Follows the same choice as kind 2: a fixed color when flag is true, and the
                    // theme background otherwise.
                    if (flag) {
                        background = Colors.color(4294900457L)
                    } else {
                        background = (composerImpl.j(ColorSchemes.LocalColorScheme) as ColorScheme).background
                    }
                    composerImpl.q(false)
                    val backgroundModifier = androidx.compose.foundation.a_2.b(scrollModifier, background, Colors.RECTANGLE)
                    // Navigator is nullable and is passed to every navigation action. Of the count
                    // states, only target is cast nullably.
                    val navigator = subject as Navigator?
                    val firstSummaryState = target as MutableState2<*>?
                    val secondSummaryState = extra as MutableState2<*>
                    // A null in holder, handler, action or extra fails these casts before any node
                    // is created.
                    val thirdSummaryState = holder as MutableState2<*>
                    // Its value becomes the first stat card's count.
                    val certificateCountState = handler as MutableState2<*>
                    // Read for the second stat card and also captured by its click handler.
                    val heatCountState = action as MutableState2<*>
                    val top = Arrangements.Top
                    val start = Alignments.Start
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, start, composerImpl, 0)
                    // The same key hash is used again below for the nested stats column.
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, backgroundModifier)
                    val factory = NodeSetters.Constructor
                    if (applier == null) {
                        ComposeNodes.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    val setMeasurePolicy = NodeSetters.SetMeasurePolicy
                    ComposeNodes.set(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.SetResolvedCompositionLocals
                    ComposeNodes.set(composerImpl, localMap, setLocals)
                    val setKeyHash = NodeSetters.SetCompositeKeyHash
                    if (composerImpl.S || composerImpl.R() != keyHash) {
                        KeyHashUpdates.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.SetModifier
                    ComposeNodes.set(composerImpl, materialized, setModifier)
                    val horizontalPadding = 16f
                    // ComposeOutlines gets the 16f spacing and the nullable first state, and
                    // returns a value that has to be a Number.
                    val firstValue = (ComposeOutlines.spacerThenStateValue(modifier, horizontalPadding, composerImpl, firstSummaryState) as Number).toLong()
                    // The second and third values are read straight from their states. Values like
                    // 3 (Int) and 3L both become 3L.
                    val secondValue = (secondSummaryState.value as Number).toLong()
                    val thirdValue = (thirdSummaryState.value as Number).toLong()
                    // Opens the group for all three summary callbacks. It is closed by the
                    // q(false) that follows the third one.
                    composerImpl.f0(1064144024)
                    val firstInvalid = composerImpl.h(navigator)
                    var firstAction = composerImpl.R()
                    if (firstInvalid || firstAction === empty) {
                        // The three summary callbacks differ only by the trailing argument (1, 2
                        // or 3) given to AssetNavigationAction.
                        firstAction = AssetNavigationAction(navigator, 1)
                        composerImpl.q0(firstAction)
                    }
                    val onFirstClick = firstAction as Function0<*>?
                    val secondInvalid = ComposeOutlines.restartGroupChanged(composerImpl, false, 1064146707, navigator)
                    var secondAction = composerImpl.R()
                    if (secondInvalid || secondAction === empty) {
                        secondAction = AssetNavigationAction(navigator, 2)
                        composerImpl.q0(secondAction)
                    }
                    val onSecondClick = secondAction as Function0<*>?
                    val thirdInvalid = ComposeOutlines.restartGroupChanged(composerImpl, false, 1064149367, navigator)
                    var thirdAction = composerImpl.R()
                    if (thirdInvalid || thirdAction === empty) {
                        thirdAction = AssetNavigationAction(navigator, 3)
                        composerImpl.q0(thirdAction)
                    }
                    val onThirdClick = thirdAction as Function0<*>?
                    composerImpl.q(false)
                    val accent = flag
                    // The three values, the accent flag and the three callbacks are passed in a
                    // fixed order, so reordering the arguments would mix up the cards and their
                    // handlers.
                    AssetsScreens2.summaryCard(firstValue, secondValue, thirdValue, accent, onFirstClick, onSecondClick, onThirdClick, composerImpl, 0)
                    val statsModifier = androidx.compose.foundation.layout.a_2.q(ComposeOutlines.gapThenFillWidth(modifier, horizontalPadding, composerImpl, modifier, 1.0f), horizontalPadding, 0.0f,
                            2)
                    // A nested column whose stat cards are spaced 12f apart. It is closed by the
                    // first of the two final q(true) calls.
                    val statsPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.spacedBy(12f), start, composerImpl, 6)
                    val statsKeyHash = composerImpl.T.hashCode()
                    val statsLocals = composerImpl.l()
                    val statsMaterialized = ModifierMaterializer.materialize(composerImpl, statsModifier)
                    composerImpl.j0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.t0()
                    }
                    ComposeNodes.set(composerImpl, statsPolicy, setMeasurePolicy)
                    ComposeNodes.set(composerImpl, statsLocals, setLocals)
                    if (composerImpl.S || composerImpl.R() != statsKeyHash) {
                        KeyHashUpdates.updateCompositeKeyHash(statsKeyHash, composerImpl, statsKeyHash, setKeyHash)
                    }
                    ComposeNodes.set(composerImpl, statsMaterialized, setModifier)
                    // Converted to text after the widening to Long, e.g. a state holding 42 yields
                    // "42".
                    val certificateCount = (certificateCountState.value as Number).toLong().toString()
                    // The fixed colors and the integer arguments passed to statCard are given by
                    // the caller and not derived here.
                    val certificateColor = Colors.color(4294938409L)
                    composerImpl.f0(-704434561)
                    val certificateInvalid = composerImpl.h(navigator)
                    var certificateAction = composerImpl.R()
                    if (certificateInvalid || certificateAction === empty) {
                        certificateAction = AssetNavigationAction(navigator, 4)
                        composerImpl.q0(certificateAction)
                    }
                    val onCertificateClick = certificateAction as Function0<*>?
                    composerImpl.q(false)
                    // The escaped strings are the card's title, description and unit. Clicking
                    // runs AssetNavigationAction with argument 4.
                    AssetsScreens2.statCard("\u94fe\u4e0a\u51ed\u8bc1", certificateCount,
                            "\u5df2\u6210\u529f\u4e0a\u94fe\u7684\u8d26\u672c\u6570\u636e", "\u6761", 2131231079,
                            certificateColor, accent, onCertificateClick, composerImpl, 200070)
                    // The displayed heat count is read from the same state that the click handler
                    // below receives.
                    val heatCount = (heatCountState.value as Number).toLong().toString()
                    val heatColor = Colors.color(4294922834L)
                    composerImpl.f0(-704398646)
                    val heatInvalid = composerImpl.h(navigator)
                    var heatAction = composerImpl.R()
                    if (heatInvalid || heatAction === empty) {
                        // Unlike the other cards, this handler also captures the count state and
                        // takes the trailing argument 14, but it is rebuilt only on a navigator
                        // change.
                        heatAction = CountClickAction(navigator, heatCountState, 14)
                        composerImpl.q0(heatAction)
                    }
                    val onHeatClick = heatAction as Function0<*>?
                    composerImpl.q(false)
                    AssetsScreens2.statCard("\u6570\u636e\u70ed\u5ea6", heatCount, "\u94fe\u4e0a\u6570\u636e\u88ab\u6388\u6743\u6b21\u6570",
                            "\u6b21", 2131231080, heatColor, accent, onHeatClick, composerImpl, 200070)
                    // First closes the stats column, then the outer scrolling column.
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
                return Unit
            }
        }
    }

    /**
     * Unwraps the scope argument for kinds 2 and up, and throws ClassCastException when the
     * argument is not a PaddingValues.
     */
    private fun paddingArg(scopeArg: Any?): PaddingValues = scopeArg as PaddingValues

    /**
     * Creates a kind-0 instance. Each parameter is stored in the field that branch reads: labels
     * to subject, account to target, the scope to extra, the sheet state to holder, the add
     * callback to handler, the boolean to flag and the close callback to action.
     */
    constructor(
        labels: List<*>?,
        account: Book?,
        coroutineScope: CoroutineScope?,
        sheetState: SheetState?,
        showAddLabelSheet: Function1<*, *>?,
        isIncome: Boolean,
        closeSheet: Function0<*>?
    ) {
        // Because isIncome lands in flag, a value of true is what makes kind 0 show its bottom
        // close button.
        kind = 0
        subject = labels
        target = account
        extra = coroutineScope
        holder = sheetState
        handler = showAddLabelSheet
        flag = isIncome
        action = closeSheet
    }

    /**
     * Sets kind directly, so the same field layout serves both the record list screen (2) and the
     * summary screen (any other value). The caller must place each state in the slot that branch
     * casts.
     */
    constructor(
        flag: Boolean,
        subject: Any?,
        target: Any?,
        extra: Any?,
        holder: MutableState2<*>?,
        handler: MutableState2<*>?,
        action: MutableState2<*>?,
        kind: Int
    ) {
        // A kind of 0 or 1 here would send invoke into the sheet branches with fields arranged for
        // the screen branches, and their casts would fail.
        this.kind = kind
        this.flag = flag
        this.subject = subject
        this.target = target
        this.extra = extra
        this.holder = holder
        this.handler = handler
        this.action = action
    }
}
