package accounting

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber as AppLogger
import app.capture.Preferences

class BookListLoader(
    private val loadingStateRef: MutableState<Any?>,
    private val bookIdProvider: Preferences.StringPreference,
    private val reconcileStateRef: MutableState<Any?>,
    private val reportStateRef: MutableState<Any?>,
    private val userBookListState: MutableState<Any?>,
    private val bookIdSelector: Preferences.StringPreference,
    private val selectedBookState: MutableState<Any?>,
    private val bookRefA: MutableState<Any?>,
    private val bookRefB: MutableState<Any?>,
    private val stateHolder: MutableIntState,
    private val monthRef: MutableState<Any?>,
) {
    suspend fun load(scope: CoroutineScope) {
        // Both refreshes run in their own IO scopes. They are not awaited, are not cancelled with
        // the caller, and overlap the book list request below.
        CoroutineScope(Dispatchers.IO).launch {
            refreshSubBookList(loadingStateRef, bookIdProvider, reconcileStateRef)
        }

        CoroutineScope(Dispatchers.IO).launch {
            syncTicketBookList(reportStateRef)
        }
        val responseBookList = RetrofitManger.billApi.getUserBookList()
        // On failure or a null body only the message is logged, and all book state keeps its
        // previous value.
        if (!responseBookList.isSuccessful || responseBookList.body() == null) {
            AppLogger.e("response: ${responseBookList.message()}")
        } else {
            userBookListState.value = responseBookList.body()!!.data
            val selectedBookId by bookIdSelector
            val subBookList = (userBookListState.value as List<Book>).find { book ->
                book.id == selectedBookId
            }
            // The saved book id wins. If it is not in the list, the first book is used. An empty
            // list leaves no selection and skips the label fetch.
            selectedBookState.value = (subBookList ?: (userBookListState.value as List<Book>).firstOrNull())
            if (selectedBookState.value != null) {
                fetchBookLabels(
                    stateHolder,
                    selectedBookState,
                    bookRefA,
                    bookRefB,
                    monthRef
                )
            }
        }
        // The event is tracked after either outcome.
        RetrofitManger.userApi.trackEvent(17)
    }
}
