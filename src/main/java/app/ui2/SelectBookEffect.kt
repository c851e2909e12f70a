/*
 * Applies a loaded book list to UI state: it stores the list, chooses the selected book, then
 * clears loading.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.Book
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SelectBookEffect(
    books: List<Book>,
    keepSelection: Boolean,
    selectedBookId: String?,
    booksState: MutableState<List<Book>>,
    selectedBook: MutableState<Book?>,
    loading: MutableState<Boolean>,
) {
    booksState.value = books
    // Keeping the selection matches by id and yields null if that book is gone; otherwise an empty
    // list leaves the old selection.
    if (keepSelection && selectedBookId != null) {
        selectedBook.value = books.firstOrNull { it.id == selectedBookId }
    } else if (books.isNotEmpty()) {
        selectedBook.value = books.first()
    }
    loading.value = false
}
