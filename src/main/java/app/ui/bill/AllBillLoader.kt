/*
 * Loads bill data for one month or one year and folds the results into the view model's UI state.
 * invoke first marks the state as loading, then starts the bill list, bill totals and book list
 * requests together in the given scope and awaits all three. Each state change goes through a
 * compareAndSet retry loop, so every write applies to the latest state. Success fills the data
 * fields, while a failed response or a thrown exception clears loading and stores an error.
 */
package app.ui.bill

import com.valnoto.monkeyai.data.remote.BillTolData
import com.valnoto.monkeyai.data.remote.Book
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 月账单数据加载器 - 并行发起账单统计、账单列表和账本列表三个异步请求
 *
 * 【功能说明】
 * 1. 处理账单页面的网络请求逻辑
 * 2. 管理3个并行的异步协程
 * 3. 请求全部成功后更新页面状态，失败或异常时写入错误信息
 */
class AllBillLoader(
    // AllBillViewModel 引用：访问页面状态
    private val viewModel: AllBillViewModel,
    
    // 账单周期：1=按月，其他=按年
    private val dateType: Int,
    
    // 选中的月份数据
    private val month: YearMonth
) {

    /**
     * 执行请求的主入口
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // 使用 CAS 设置加载状态
        while (true) {
            // The loop rereads the state and retries whenever another update lands between the
            // read and compareAndSet.
            val old = viewModel.uiStateFlow.value
            val new = old.copy(isLoading = true)
            if (viewModel.uiStateFlow.compareAndSet(old, new)) break
        }
        
        // dateParam example: with dateType 1 and monthValue 3 the month is padded to "03", giving
        // "<year>-03"; any other dateType sends only the year.
        try {
            // 处理日期格式
            val dateParam = if (dateType == 1) {
                "${month.year}-${month.monthValue.toString().padStart(2, '0')}"
            } else {
                "${month.year}"
            }

            // 创建3个并行的异步请求
            val deferredList = scope.async { loadBillList(viewModel, dateType, dateParam) }
            val deferredStats = scope.async { loadBillTol(viewModel, dateType, dateParam) }
            // All three requests start before any await, so they run concurrently; an exception
            // thrown by any of them surfaces at its await and goes to the catch.
            val deferredBooks = scope.async { viewModel.billApi.getUserBookList() }

            // 等待所有请求返回
            val responseList = deferredList.await()
            val responseStats = deferredStats.await()
            val responseBook = deferredBooks.await()

            // 所有请求成功后更新界面
            if (responseList.isSuccessful && responseStats.isSuccessful && responseBook.isSuccessful) {
                while (true) {
                    val old = viewModel.uiStateFlow.value
                    // hasMore example: with pageSize 20, a page of 20 bills sets it true and a
                    // page of 15 sets it false. The book list gets an all-books entry in front,
                    // and a null book-list body throws and is handled by the catch below.
                    val new = old.copy(
                        isLoading = false,
                        dateType = dateType,
                        billTol = responseStats.body()?.data
                            ?: BillTolData(),
                        billList = responseList.body()?.data ?: emptyList(),
                        hasMore = (responseList.body()?.data?.size ?: 0) >= old.pageSize,
                        selectedYearMonth = month,
                        bookList = listOf(
                            Book(
                                accountBookName = "全部账本"
                            )
                        ) + (responseBook.body()!!.data ?: emptyList())
                    )
                    if (viewModel.uiStateFlow.compareAndSet(old, new)) break
                }
            } else {
                // 请求失败处理
                while (true) {
                    // Only loading and error change here, so bills and books already shown stay in
                    // place.
                    val old = viewModel.uiStateFlow.value
                    val new = old.copy(
                        isLoading = false,
                        error = "数据加载失败"
                    )
                    if (viewModel.uiStateFlow.compareAndSet(old, new)) break
                }
            }
        } catch (e: Exception) {
            // 捕获网络异常等
            while (true) {
                val old = viewModel.uiStateFlow.value
                val new = old.copy(
                    isLoading = false,
                    error = e.message ?: "网络请求异常"
                )
                if (viewModel.uiStateFlow.compareAndSet(old, new)) break
            }
        }
    }
}
