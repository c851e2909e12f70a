/*
 * Loads bill analytics for a screen by starting up to six requests at once in the caller's scope
 * and writing their bodies into Compose state holders. The request parameters come from
 * getBillRequestParams over the book, dates and page, plus the page size and bill type states. The
 * book value also decides whether the monthly request runs. All deferreds are awaited first, and
 * then the results, the init flag and the loading flag are written on Dispatchers.Main.
 */
package app.bill.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber as AppLogger

/**
 * 加载所有账单数据
 */
internal suspend fun CoroutineScope.loadAllBills(
    currentBook: MutableIntState,
    currentStartDate: MutableState<String>,
    currentEndDate: MutableState<String>,
    currentPageNo: MutableState<Int>,
    currentPageSize: MutableState<Int>,
    currentBillType: MutableIntState,
    allBillSummary: MutableState<Any?>,
    allBillList: MutableState<Any?>,
    allBillCategory: MutableState<Any?>,
    allBillChannel: MutableState<Any?>,
    allBillType: MutableState<Any?>,
    currentAnalyzeTab: MutableIntState,
    currentIsInit: MutableState<Boolean>,
    currentIsLoading: MutableState<Boolean>,
    allBillMonthly: MutableState<Any?>,
) {
    // Results are stored only after every await below returns, so a failed request leaves all
    // data states unchanged.
    try {
        // This one API handle is shared by every async block below.
        val api = RetrofitManger.billApi

        // In the calls below, first and second are the start and end dates, third is the page and
        // fourth is the book value used by the analyze calls.
        val secondParams = getBillRequestParams(
            currentBook, currentStartDate, currentEndDate,
            currentPageNo
        )

        // 并发请求所有数据
        val summaryDeferred = async {
            // The four getAllBillAnalyze calls differ only in analyzeType (ALL, LABEL, CHANNEL,
            // TYPE); each async starts at once, so all requests overlap.
            api.getAllBillAnalyze(
                startDate = secondParams.first,
                endDate = secondParams.second,
                analyzeType = AnalyzeType.ALL,
                page = secondParams.third,
                size = currentPageSize.value,
                book = secondParams.fourth,
                billType = currentBillType.intValue
            )
        }
        val listDeferred = async {
            // Unlike the analyze calls, the list request takes the raw currentBook int rather than
            // secondParams.fourth.
            api.getBillList(
                startDate = secondParams.first,
                endDate = secondParams.second,
                page = secondParams.third,
                size = currentPageSize.value,
                book = currentBook.intValue,
                billType = currentBillType.intValue
            )
        }
        val categoryDeferred = async {
            api.getAllBillAnalyze(
                startDate = secondParams.first,
                endDate = secondParams.second,
                analyzeType = AnalyzeType.LABEL,
                page = secondParams.third,
                size = currentPageSize.value,
                book = secondParams.fourth,
                billType = currentBillType.intValue
            )
        }
        val channelDeferred = async {
            api.getAllBillAnalyze(
                startDate = secondParams.first,
                endDate = secondParams.second,
                analyzeType = AnalyzeType.CHANNEL,
                page = secondParams.third,
                size = currentPageSize.value,
                book = secondParams.fourth,
                billType = currentBillType.intValue
            )
        }
        val typeDeferred = async {
            api.getAllBillAnalyze(
                startDate = secondParams.first,
                endDate = secondParams.second,
                analyzeType = AnalyzeType.TYPE,
                page = secondParams.third,
                size = currentPageSize.value,
                book = secondParams.fourth,
                billType = currentBillType.intValue
            )
        }
        // The monthly request only runs when the book value is 2; otherwise the deferred is null
        // and monthlyData stays null.
        val monthlyDeferred = if (currentBook.intValue == 2) async {
            api.getAllBillByMonthly(
                startDate = secondParams.first,
                endDate = secondParams.second,
                page = secondParams.third,
                size = currentPageSize.value
            )
        } else null

        // Awaiting in a fixed order does not serialize the requests, so the total wait is that of
        // the slowest one.
        val summaryData = summaryDeferred.await()
        val listData = listDeferred.await()
        val categoryData = categoryDeferred.await()
        val channelData = channelDeferred.await()
        val typeData = typeDeferred.await()
        val monthlyData = monthlyDeferred?.await()

        // 切回主线程更新UI
        withContext(Dispatchers.Main) {
            // Retrofit's body() is null for a non-2xx status, so an HTTP error, unlike a thrown
            // exception, writes null into that state.
            allBillSummary.value = summaryData.body()
            allBillList.value = listData.body()
            allBillCategory.value = categoryData.body()
            allBillChannel.value = channelData.body()
            allBillType.value = typeData.body()
            // currentBook is read again here; when it is not 2, the previous monthly value is
            // kept.
            if (currentBook.intValue == 2) {
                allBillMonthly.value = monthlyData?.body()
            }
            // This is reached only when every request returned, so isInit marks the first complete
            // load.
            currentIsInit.value = true
            currentIsLoading.value = false
        }
    } catch (e: Exception) {
        // The previous load's data stays on screen; only the loading flag is cleared, directly:
        // a failed async cancels its scope, so a withContext could throw before running.
        AppLogger.d(e, "loadAll error")
        currentIsLoading.value = false
    }
}
