/*
 * Loads one page of bill analysis data for the selected book and type, and keeps a loading flag in
 * step through StateSetterLambda. It first sets the flag on the main thread, then requests the
 * next page for the derived date range. A good response's data goes to BackgroundTaskLambda on the
 * main thread, together with the list, size, data and loading states. A failed response or any
 * exception clears the flag instead.
 */
package app.bill.ui2

import app.chat.ui.BackgroundTaskLambda
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class LoadBillListLambda(
    private val type: Int,
    private val loadingState: MutableState2<Boolean?>,
    private val filterState: StateHolder<Boolean>,
    private val startState: MutableState2<String>,
    private val endState: MutableState2<String>,
    private val sortState: MutableState2<String>,
    private val bookState: MutableState2<Book?>,
    private val pageCounter: StateHolder<Int>,
    private val listState: MutableState2<MutableList<Bill>?>,
    private val sizeState: StateHolder<Int>,
    private val dataState: MutableState2<AnalyzeBooks>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // 仅在主线程更新UI状态
            withContext(Dispatchers.Main) {
                // Index 0 sets loadingState to true before the request starts.
                StateSetterLambda(0, loadingState).invoke(this)
            }

            val retrofitManger = RetrofitManger
            val api = retrofitManger.billApi

            // Start and end are derived from the filter, start, end and sort states.
            val dateRange = dateRangeFor(filterState, startState, endState, sortState)
            // Throws if no book is selected, and the catch below then clears the loading flag.
            val book = bookState.value!!
            // Requests the page after the current counter, so a counter of 0 asks for page 1.
            val pageIndex = pageCounter.value + 1

            // Arguments: book id, page, start, end, type, page size
            val response = api.billAnalyzeListByType(
                book.id,
                pageIndex,
                dateRange.start,
                dateRange.end,
                type,
                20
            )

            // Both a success status and a non-null body are required, otherwise the error branch
            // runs.
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // If data is not a list, the cast throws and the catch block handles it.
                val data = body.data as List<Map<String, Any>>
                // 切换到主线程安全更新
                withContext(Dispatchers.Main) {
                    BackgroundTaskLambda(
                        data,
                        type,
                        listState,
                        sizeState,
                        dataState,
                        loadingState
                    ).invoke()
                }
            } else {
                AppLogger.logger.e("billList error: ${response.message()}")
                withContext(Dispatchers.Main) {
                    // Index 1 sets loadingState to false after a failed response.
                    StateSetterLambda(1, loadingState).invoke(this)
                }
            }
        } catch (e: Exception) {
            // Any exception, including a missing book or a failed cast, ends with index 2, which
            // also sets the flag to false.
            AppLogger.logger.d(e, "loadBillList error")
            withContext(Dispatchers.Main) {
                StateSetterLambda(2, loadingState).invoke(this)
            }
        }
    }
}
