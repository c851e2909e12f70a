package accounting

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.AssetsData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.ReimburseAccountItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.capture.Preferences

class BookListLoader(
    private val assetsState: MutableState<List<AssetsData>>,
    private val assetIdStore: Preferences.StringPreference,
    private val selectedAssetState: MutableState<AssetsData>,
    private val reimburseAccounts: MutableState<List<ReimburseAccountItem>>,
    private val userBookListState: MutableState<List<Book>>,
    private val bookIdSelector: Preferences.StringPreference,
    private val selectedBookState: MutableState<Book?>,
    private val expenseLabels: MutableState<List<BookLabel>>,
    private val incomeLabels: MutableState<List<BookLabel>>,
    private val currentTabIndex: MutableIntState,
    private val currentLabel: MutableState<BookLabel?>,
) {
    suspend fun load(scope: CoroutineScope) {
        // Both refreshes run in their own IO scopes. They are not awaited, are not cancelled with
        // the caller, and overlap the book list request below.
        CoroutineScope(Dispatchers.IO).launch {
            LoadAssetsAction(assetsState, assetIdStore, selectedAssetState).run()
        }

        CoroutineScope(Dispatchers.IO).launch {
            syncTicketBookList(reimburseAccounts)
        }
        val responseBookList = RetrofitManger.billApi.getUserBookList()
        // On failure or a null body only the message is logged, and all book state keeps its
        // previous value.
        if (!responseBookList.isSuccessful || responseBookList.body() == null) {
            Timber.e("response: ${responseBookList.message()}")
        } else {
            userBookListState.value = responseBookList.body()!!.data ?: emptyList()
            val selectedBookId by bookIdSelector
            val subBookList = userBookListState.value.find { book ->
                book.id == selectedBookId
            }
            // The saved book id wins. If it is not in the list, the first book is used. An empty
            // list leaves no selection and skips the label fetch.
            selectedBookState.value = (subBookList ?: userBookListState.value.firstOrNull())
            if (selectedBookState.value != null) {
                BillDataLoader().loadLabels(
                    currentTabIndex,
                    selectedBookState,
                    expenseLabels,
                    incomeLabels,
                    currentLabel
                )
            }
        }
        // The event is tracked after either outcome.
        RetrofitManger.userApi.trackEvent(17)
    }
}
