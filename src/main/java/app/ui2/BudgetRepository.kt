package app.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetData
import com.valnoto.monkeyai.data.remote.BudgetItemData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.time.YearMonth
import timber.log.Timber

/** What the budget page shows: the summary of the period and its per-category budgets. */
data class BudgetResult(val summary: BudgetData, val budgetItems: List<BudgetItemData>)

/** Budget requests of the budget page ("budgetList"). */
class BudgetRepository {
    /**
     * bill/budgetSummary of [book] ("" = all books) for the month ([pageIndex], the date type, 1)
     * or the year of [selectedDate], then bill/budgetList of the budget it names. A failed request
     * keeps the defaults (an empty summary, no items).
     */
    suspend fun loadBudgetData(pageIndex: Int, selectedDate: YearMonth, book: Book? = null): BudgetResult {
        val dateType = pageIndex
        val dateStr = if (dateType == 1) selectedDate.toString() else selectedDate.year.toString()
        var summary = BudgetData()
        var items = emptyList<BudgetItemData>()
        try {
            val response = RetrofitManger.billApi.getBudgetSummary(book?.id ?: "", dateType, dateStr)
            if (response.isSuccessful && response.body() != null) {
                summary = response.body()!!.data ?: BudgetData()
            } else {
                Timber.e("response: ${response.message()}")
            }
            val list = RetrofitManger.billApi.getBudgetList(summary.budgetId, dateType, dateStr)
            if (list.isSuccessful && list.body() != null) {
                items = list.body()!!.data ?: emptyList()
            } else {
                Timber.e("response: ${list.message()}")
            }
        } catch (e: Exception) {
            Timber.e(e, "loadBudgetData error")
        }
        return BudgetResult(summary, items)
    }

    /** The user's books (the default one selected) and the expense categories of the selected book. */
    suspend fun loadBooksAndCategories(
        bookList: MutableState<List<Book>>,
        selectedBook: MutableState<Book?>,
        categoryList: MutableState<List<Any>>,
        loading: MutableState<Boolean>,
    ) {
        try {
            val response = RetrofitManger.billApi.getUserBookList()
            if (response.isSuccessful && response.body() != null) {
                val books = response.body()!!.data ?: emptyList()
                val default = books.firstOrNull { it.isDefault == true }
                kotlinx.coroutines.coroutineScope {
                    SelectBookEffect(books, default != null, default?.id, bookList, selectedBook, loading)
                }
            }
            selectedBook.value?.let { loadCategories(it, categoryList) }
        } catch (e: Exception) {
            Timber.e(e, "loadBooksAndCategories error")
        }
    }

    /** The expense categories of [book] (a budget is set per expense category). */
    suspend fun loadCategories(book: Book, categoryList: MutableState<List<Any>>) {
        try {
            val response = RetrofitManger.billApi.getLabels(book.id)
            if (response.isSuccessful && response.body() != null) {
                categoryList.value = (response.body()!!.data ?: emptyList()).filter { it.bindType == 1 }
            }
        } catch (e: Exception) {
            Timber.e(e, "loadCategories error")
        }
    }
}

internal val repository = BudgetRepository()
