/*
 * Fetches the user's account books, selects one and then runs the per-book loaders that fill the
 * caller's MutableState holders. The selection prefers a saved book id, else the book flagged
 * default, else the first in the list. The six loaders run one after another and only once a book
 * is selected. The tracking event at the end is sent after a failed response or after the loads,
 * but not when no book could be selected.
 */
package app.bill.ui2

import androidx.compose.runtime.MutableState
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.RetrofitManger
import app.compose.runtime.s0_2

suspend fun BookLoadCoroutine(bookList: MutableState<List<Book>>, selectedBookId: StringPreference, selectedBook : MutableState<Book?>, context: s0_2, budgetDiagramData: MutableState<BudgetDiagramData>, billTotalData: MutableState<BillTotalData>, consumList: MutableState<BillResultData<List<BillCount>>>, dayConsumList: MutableState<List<DayConsum>>, currentMonth: MutableState<String>, categoryList: MutableState<List<DailyWeek>>, billListData: MutableState<BillListGroupData>) {
    val response = RetrofitManger.billApi.getUserBookList()
    if (response.isSuccessful && response.body() != null) {
        bookList.value = response.body()!!.data
        // Delegated read, so savedBookId is the preference's current string.
        val savedBookId by selectedBookId
        // 检查是否存在选中的本子ID
        val book = if (savedBookId.length > 0) {
            bookList.value.firstOrNull { it.id == savedBookId }
        } else {
            // 否则取默认本子，没有则取第一个
            bookList.value.firstOrNull { it.isDefault == true } ?: bookList.value.firstOrNull()
        }
        selectedBook.value = book

        // Returning here also skips trackEvent; an empty book list reaches this point through both
        // branches.
        if (selectedBook.value == null) {
            AppLogger.e("No available book found for selection")
            return
        }
        loadData(context, selectedBook, budgetDiagramData, billTotalData)
        loadMonth(context, selectedBook, budgetDiagramData, consumList)
        loadSummary(context, selectedBook, budgetDiagramData, dayConsumList)
        loadSumAmount(context, selectedBook, budgetDiagramData, currentMonth)
        bookChange(budgetDiagramData, selectedBook, categoryList)
        refresh(context, selectedBook, budgetDiagramData, billListData)

    } else {
        AppLogger.e("response: ${response.message()}")
    }
    RetrofitManger.userApi.trackEvent(19)
}
