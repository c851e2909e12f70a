/*
 * Loads billing data from the bill API into Compose state holders that the caller passes in. Each
 * of the three suspend functions makes one request. On a successful response with a body, it
 * writes the results into those states. Otherwise it only logs the response message and leaves
 * every state untouched. loadBudgetSummary and loadLabels require a book to be selected in state
 * before they are called.
 */
package accounting

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.widget.YearMonthSelection
import com.valnoto.monkeyai.data.local.PlatformType
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.BudgetData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber
import java.time.YearMonth

class BillDataLoader {

    /**
     * 加载当前导入的账单，涉及的所有月份账单
     */
    suspend fun loadEltaRioMonth(
        bookModeStore: MutableIntState,
        monthOrPlatformState: MutableState<PlatformType>,
        bookState: MutableState<List<String>>,
        monthState: MutableState<YearMonthSelection>,
        monthFlagState: MutableState<Boolean>
    ) {
        // The request is keyed by the channel of the current PlatformType. The returned month
        // strings replace bookState, or an empty list does if data is null.
        val response = RetrofitManger.billApi.getEltaRioMonth(monthOrPlatformState.value.channel)
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!
            bookState.value = data.data ?: emptyList()
            // When not in month mode, the selection is set to the current year with month 0 and no
            // search is done.
            if (!monthOrPlatformState.value.isMonth) {
                monthState.value = YearMonthSelection(YearMonth.now().year, 0)
            } else {
                var year = monthState.value.year
                var month = monthState.value.month
                var flag = true
                // 向前查找第一个不在已有账单月份中的月份
                while (flag) {
                    // Months are compared as year-dash-two-digit-month, such as 2024-03. For
                    // example, if 2024-03 is selected and the list holds 2024-03 and 2024-02, the
                    // loop steps to 2024-02, then to 2024-01, and stops there. A selection that is
                    // absent from the list is kept as it is.
                    val isValid =
                        bookState.value.indexOf("$year-${if (month < 10) "0${month}" else month}") >= 0
                    if (isValid) {
                        if (month > 1) {
                            month--
                        } else {
                            // Stepping back from January wraps to December of the previous year.
                            year--
                            month = 12
                        }
                    } else {
                        flag = false
                    }
                }
                monthState.value = YearMonthSelection(year = year, month = month)
            }
            // The mode store is forced to 2 only when monthFlagState is false; otherwise the
            // caller's mode is kept.
            if (!monthFlagState.value) {
                bookModeStore.intValue = 2
            }
        } else {
            Timber.e("response: ${response.message()}")
        }
    }

    /**
     * 加载账本的收支情况
     */
    suspend fun loadBudgetSummary(
        bookModeStore: MutableIntState,
        monthOrPlatformState: MutableState<YearMonth>,
        bookState: MutableState<Book?>,
        monthState: MutableState<BudgetData?>,
        monthFlagState: MutableState<Boolean>
    ) {
        // Mode 1 sends the full YearMonth text, such as 2024-03; any other mode sends only the
        // year, such as 2024.
        val monthStr = if (bookModeStore.intValue == 1) {
            monthOrPlatformState.value.toString() // 特定月份
        } else {
            monthOrPlatformState.value.year.toString()
        }
        // bookState must already hold a book, because the non-null assertion on its id throws
        // otherwise. The mode number is passed through unchanged.
        val response = RetrofitManger.billApi.getBudgetSummary(
            bookState.value!!.id,
            bookModeStore.intValue, //与模式选择相对应
            monthStr
        )
        if (response.isSuccessful && response.body() != null) {
            // The cast throws if data is not a BudgetData; on success the summary lands in
            // monthState.
            val data = response.body()!!.data as BudgetData
            monthState.value = data
        } else {
            Timber.e("response: ${response.message()}")
        }
    }


    /**
     * 加载标签
     */
    suspend fun loadLabels(
        currentTabIndex: MutableIntState,
        selectedBook: MutableState<Book?>,
        expenseLabels: MutableState<List<BookLabel>>,
        incomeLabels: MutableState<List<BookLabel>>,
        currentLabel: MutableState<BookLabel?>
    ) {
        // selectedBook must hold a book before this call, or the assertion throws.
        val response = RetrofitManger.billApi.getLabels(selectedBook.value!!.id)
        if (response.isSuccessful && response.body() != null) {
            // A null data field counts as no labels, which leaves both lists empty and
            // currentLabel null.
            val data = response.body()!!.data ?: emptyList()
            // Labels with bindType 1 go to the expense labels, 2 to the income labels, and any other
            // bindType is dropped.
            expenseLabels.value = data.filter { it.bindType == 1 }
            incomeLabels.value = data.filter { it.bindType == 2 }
            // Tab 0 picks the first expense label and any other tab the first income label; the
            // value is null if that list is empty.
            currentLabel.value =
                if (currentTabIndex.intValue == 0) expenseLabels.value.firstOrNull() else incomeLabels.value.firstOrNull()
        } else {
            Timber.e("response: ${response.message()}")
        }
    }
}
