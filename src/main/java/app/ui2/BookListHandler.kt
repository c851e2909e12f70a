/*
 * Does one of three jobs, chosen by the constructor's type, each time it is called with a single
 * argument. Type 0 fills a LazyListScope with one row per book, then adds a loading item and an
 * end-of-list item when their flags allow. Type 1 parses a string, stores it plus one as the uid
 * of a copied TimberTaskRepose, and clears the selection. Any other type stores the given Book as
 * the selection. Every branch casts the argument and the states it reads, so the argument must
 * match the type.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.ui.ExportBillKeys
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.TimberTaskRepose

class BookListHandler(
    private val booksState: MutableState<Any?>,
    private val selectedBookState: MutableState<Any?>,
    private val showEditBookDialog: MutableState<Any?>,
    private val showLoadingDialog: MutableState<Any?>,
    private val showSyncBookDialog: MutableState<Any?>,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val scope = p1 as LazyListScope
                val books = booksState.value as List<*>
                scope.items(books) { book -> BookListItem(book, selectedBookState, showEditBookDialog) }
                if (showLoadingDialog.value as Boolean) {
                    scope.item { LoadingMoreItem() }
                }
                // The end-of-list item appears only when the sync flag is false and the list has
                // at least one entry, so an empty list gets no footer.
                if (!(showSyncBookDialog.value as Boolean) && (booksState.value as List<*>).isNotEmpty()) {
                    scope.item { NoMoreItem() }
                }
            }
            1 -> {
                val text = p1 as String
                // For example, text "4" stores uid 5. A string that is not a number makes parseInt
                // throw NumberFormatException before any state changes.
                booksState.value = (booksState.value as TimberTaskRepose).copy(
                    uid = Integer.parseInt(text) + 1,
                )
                selectedBookState.value = false
                ExportBillKeys.update(showEditBookDialog, booksState, showLoadingDialog, showSyncBookDialog)
            }
            else -> {
                val book = p1 as Book
                booksState.value = false
                selectedBookState.value = book
                ExportBillKeys.update(selectedBookState, showEditBookDialog, showLoadingDialog, showSyncBookDialog)
            }
        }
    }
}
