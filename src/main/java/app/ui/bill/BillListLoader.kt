package app.ui.bill

import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.ResponseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import retrofit2.Response

class BillListLoader(private val viewModel: BillViewModel) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load(scope: CoroutineScope) {
        // The request is awaited immediately, so async adds no concurrency here.
        val t = scope.async { viewModel.billApi.getUserBookList() }.await() as Response<*>
        val isSuccessful = t.isSuccessful
        if (isSuccessful) {
            val list = listOf(Book(accountBookName = "全部账本"))
            val body = t.body()!! as ResponseData<*>
            // The "all books" entry always comes first, so bookList.first() below never fails, even
            // when the server returns no books.
            val bookList = list + ((body.data as Iterable<Book>?) ?: emptyList())
            viewModel._uiState.update { uiState ->
                // Keep the previously selected book, falling back to the "all books" entry.
                val book = bookList.firstOrNull { it.id == viewModel.selectedBookId } ?: bookList.first()
                uiState.copy(bookList = bookList, selectedBook = book)
            }
            // Bills load only after the selected book is stored, and not at all when the request
            // fails.
            viewModel.loadBills()
        }
    }
}
