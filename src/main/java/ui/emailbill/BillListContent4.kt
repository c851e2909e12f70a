/*
 * Builds list items and tap handling from one Function1 whose mode, fixed at construction, picks
 * one of six bodies. Modes 0, 2, 3 and 4 cast the receiver to a LazyListScope and add items
 * wrapped in composable lambdas. Mode 1 handles a tap on a text field, and the last mode sets two
 * boolean refs before calling navController.q. Each secondary constructor fixes one mode and
 * reorders its arguments into the five shared fields, so a field's type depends on the mode; modes
 * 0 and 1 use the primary constructor.
 */
package ui.emailbill

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.budget.BudgetItemCard
import accounting.ContentRenderer
import accounting.InviteContent
import app.ui2.BookItemContent
import app.ui2.HeatStatListContent
import app.ui2.IndexedItemMapper4
import app.ui2.NullMapper2
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetItemData
import com.valnoto.monkeyai.data.remote.EmailBillDetail
import kotlin.jvm.internal.Ref

// Several one-argument lambda bodies share this class; mode selects the body
class BillListContent4(
    val payload: Any?,
    val detail: Any?,
    val darkTheme: Boolean,
    val expandedState: Any?,
    val loadingState: Any?,
    val mode: Int
) : Function1<Any?, Unit> {
    /**
     * Each branch casts the generic fields to the types for its mode. Invoking with a receiver or
     * fields of another mode's types fails with ClassCastException at the first cast that does not
     * match.
     */
    override fun invoke(receiver: Any?): Unit {
        when (mode) {
            0 -> {
                val scope = receiver as LazyListScope
                val emailBills = payload as SnapshotStateList<*>
                val onRetryParse = detail as EmailBillDetail
                val isEmpty = expandedState as MutableState<Boolean>
                val showEmpty = loadingState as MutableState<Boolean>
                // Items come in this order: a header, one row per bill, at most one trailing
                // status item, then the footer. With three bills and both flags false that is
                // header, three rows, lambdaTertiary and footer, six entries in all; an empty list
                // adds lambdaSecondary only when status is 30.
                if (emailBills.isNotEmpty()) {
                    scope.item(content = composableLambdaInstance(-1906667639, true, ImportPreviewItem(darkTheme)))
                    val emailBillsSize = emailBills.size
                    scope.items(emailBillsSize, null, IndexedItemMapper(NullMapper, emailBills), composableLambdaInstance(802_480_018, true, LazyItemContent(emailBills, darkTheme)))
                    // isEmpty takes precedence: when it is true, the ContentRenderer item in mode
                    // 2 is added and showEmpty is never read.
                    if (isEmpty.value) {
                        scope.item(content = composableLambdaInstance(1_546_950_756, true, ContentRenderer(darkTheme, 2)))
                    } else if (!showEmpty.value && emailBills.isNotEmpty()) {
                        scope.item(content = BillDetailLambdas.lambdaTertiary)
                    }
                } else if (onRetryParse.status == 30) {
                    scope.item(content = BillDetailLambdas.lambdaSecondary)
                }
                // The footer is added in every branch, so an empty list with any other status
                // still shows it.
                scope.item(content = BillDetailLambdas.footerLambda)
            }
            1 -> {
                val textFieldState = payload as J.h0_2
                val focusRequester = detail as androidx.compose.ui.focus.d_2
                val selectionManager = expandedState as U.b0_2
                val offsetMapping = loadingState as ime.C_2
                val offset = receiver as v0.e_2
                // Request focus first; with focus already held, show the keyboard instead
                if (!textFieldState.b()) {
                    androidx.compose.ui.focus.d_2.b(focusRequester)
                } else {
                    val keyboardController = textFieldState.c
                    if (keyboardController != null) {
                        (keyboardController as Q0.A0_2).b()
                    }
                }
                // This check runs after the focus step, and darkTheme only gates the tap handling
                // here; with it false, nothing past the focus step happens.
                if (textFieldState.b() && darkTheme) {
                    if (textFieldState.a() != J.U_2.Selection) {
                        val layoutResult = textFieldState.d()
                        if (layoutResult != null) {
                            // Move the cursor to the tapped position
                            val cursor = offsetMapping.g(layoutResult.b(offset.a, true))
                            textFieldState.v.invoke(ime.L_2.a(textFieldState.d.a, null, V4.v_2.a(cursor, cursor), 5))
                            // The state becomes Cursor only when the text is non-empty; with empty
                            // text the cursor call still runs but the state is left unchanged.
                            if (textFieldState.a.a.b.length > 0) {
                                (textFieldState.k as d0.j1_2).setValue(J.U_2.Cursor)
                            }
                        }
                    } else {
                        // In the Selection state the raw tap offset goes to selectionManager.i,
                        // and the cursor is not moved.
                        selectionManager.i(offset)
                    }
                }
            }
            2 -> {
                val scope = receiver as LazyListScope
                val bookState = expandedState as MutableState<List<Book>>
                // One item is added per book in the state's current list. Every row gets the same
                // ObjectRef and the same two MutableStates.
                for (book in bookState.value) {
                    scope.item(content = composableLambdaInstance(-2_079_859_618, true, BookItemContent(book, darkTheme, payload as Ref.ObjectRef<*>, loadingState as MutableState<*>, detail as MutableState<*>)))
                }
            }
            3 -> {
                val scope = receiver as LazyListScope
                val items = expandedState as MutableState<List<*>>
                val shapeStore = payload as Context
                val booksState = items.value
                val booksSize = booksState.size
                // Rows are added in a single items call, with a count and IndexedItemMapper4 over
                // the list read once into booksState, followed by one InviteContent item in mode
                // 5.
                scope.items(booksSize, null, IndexedItemMapper4(NullMapper2, booksState), composableLambdaInstance(802_480_018, true, HeatStatListContent(booksState, darkTheme, shapeStore, detail as j3.I_2)))
                scope.item(content = composableLambdaInstance(-718_880_972, true, InviteContent(loadingState as MutableState<*>, 5)))
            }
            4 -> {
                val scope = receiver as LazyListScope
                val budgetState = expandedState as MutableState<List<BudgetItemData>>
                for (budget in budgetState.value) {
                    scope.item(content = composableLambdaInstance(-1_937_509_363, true, BudgetItemCard(8, payload as MutableState<*>, detail as MutableState<*>, budget, loadingState as MutableState<*>, darkTheme)))
                }
            }
            else -> {
                val isListEmpty = payload as Ref.BooleanRef
                val showEmptyState = detail as Ref.BooleanRef
                val navController = expandedState as m3.h_2
                val savedState = loadingState as ArrayDeque<*>
                val entry = receiver as j3.u_2
                isListEmpty.element = true
                showEmptyState.element = true
                navController.q(entry, darkTheme, savedState)
            }
        }
    }

    /**
     * The secondary constructors fix modes 3, 4, 2 and 5 in that order. Their argument orders
     * differ, so callers must match the constructor they call.
     */
    constructor(
        payload: Context,
        expandedState: MutableState<*>,
        loadingState: MutableState<*>,
        detail: j3.I_2,
        darkTheme: Boolean
    ) : this(payload, detail, darkTheme, expandedState, loadingState, 3)

    constructor(
        expandedState: MutableState<*>,
        loadingState: MutableState<*>,
        payload: MutableState<*>,
        detail: MutableState<*>,
        darkTheme: Boolean
    ) : this(payload, detail, darkTheme, expandedState, loadingState, 4)

    constructor(
        expandedState: MutableState<*>,
        darkTheme: Boolean,
        payload: Ref.ObjectRef<*>,
        loadingState: MutableState<*>,
        detail: MutableState<*>
    ) : this(payload, detail, darkTheme, expandedState, loadingState, 2)

    constructor(
        payload: Ref.BooleanRef,
        detail: Ref.BooleanRef,
        expandedState: m3.h_2,
        darkTheme: Boolean,
        loadingState: ArrayDeque<*>
    ) : this(payload, detail, darkTheme, expandedState, loadingState, 5)
}
