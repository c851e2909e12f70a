/*
 * Fetches the user's book list and seeds the selection from it. First it passes a
 * DataLoadCoroutine bound to loadingState to Launcher.start on an IO scope, then it awaits
 * getUserBookList. On success the list goes to bookListState and its first book goes to
 * selectedBookState. A BookStateLoader holding the book, account, label, data store and asset
 * states is then started the same way. On failure only the response message is logged.
 */
package app.eltario.ocr

import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import components.BookStateLoader
import coroutines.CoroutineScopeFactory
import coroutines.Scope
import logging.AppLogger
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import scheduling.IoScheduler
import app.ui2.DataLoadCoroutine
import strings.StringUtils
import tasks.Launcher

class BookListLoader(
    private val dataStore: StateHolder,
    private val loadingState: MutableState2<Boolean>,
    private val bookListState: MutableState2<List<Book>>,
    private val selectedBookState: MutableState2<Book>,
    private val accountState: MutableState2<Any>,
    private val labelState: MutableState2<Any>,
    private val assetState: MutableState2<Any>
) : suspend (Scope) -> Unit {

    override suspend fun invoke(scope: Scope) {
        Launcher.start(CoroutineScopeFactory.create(IoScheduler.instance), null, DataLoadCoroutine(15, loadingState, null), 3)
        val response = RetrofitManger.billApi.getUserBookList()
        if (response.isSuccessful && response.body() != null) {
            bookListState.value = response.body()!!.data
            // An empty book list selects no book and starts no follow-up load.
            val book = bookListState.value.firstOrNull()
            if (book != null) {
                selectedBookState.value = book
                Launcher.start(
                    CoroutineScopeFactory.create(IoScheduler.instance),
                    null,
                    BookStateLoader(selectedBookState, accountState, labelState, dataStore, assetState, null),
                    3
                )
            }
        } else {
            AppLogger.instance.e(StringUtils.concat("response: ", response.message()))
        }
        // This runs after either branch, so event 60 is sent whether or not the list loaded.
        RetrofitManger.userApi.trackEvent(60)
    }
}
