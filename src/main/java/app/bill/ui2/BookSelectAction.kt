/*
 * Switches the screen to a newly chosen book. Used as a (Book) -> Unit callback, it stores the
 * book in the shared book state, clears the loaded flag, and then hands the shared states and
 * fetch-action holders to loadBookDetail. Every field refers to state owned by the caller, and the
 * class keeps no state of its own.
 */
package app.bill.ui2

import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import com.valnoto.monkeyai.data.remote.BillSummaryData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetData
import java.time.YearMonth

class BookSelectAction(
        private val bookState: MutableState2<Book?>,
        private val loadedState: MutableState2<Boolean>,
        private val countProvider: StateHolder,
        private val monthState: MutableState2<YearMonth?>,
        private val fetchBudgetSummaryAction: MutableState2<(() -> Unit)?>,
        private val budgetData: MutableState2<BudgetData?>,
        private val notifyTypeCakeViewDataChange: StateHolder,
        private val typeSummaryData: MutableState2<BillSummaryData?>,
        private val fetchTypeSummaryAction: MutableState2<(() -> Unit)?>,
        private val notifyDataChange: MutableState2<Boolean>,
        private val labelCakeData: MutableState2<List<pie_chart_view.Data>?>,
        private val fetchLabelCakeAction: MutableState2<(() -> Unit)?>,
        private val notifyLabelCakeViewDataChange: StateHolder,
        private val brokenLineData: MutableState2<List<BrokenLineData>?>,
        private val fetchBrokenLineAction: MutableState2<(() -> Unit)?>,
        private val xValues: MutableState2<Array<String>>
) : (Book) -> Unit {
    override fun invoke(book: Book) {
        // The book is written before loadBookDetail runs, because the same bookState is passed in
        // and must already hold the new book.
        bookState.value = book
        // Clearing the flag marks the earlier data as not loaded; nothing in this class sets it
        // back to true.
        loadedState.value = false
        // Arguments follow loadBookDetail's parameter order, not the constructor's. Every field
        // except loadedState is forwarded, so a new parameter must be added to both lists.
        loadBookDetail(
                countProvider,
                notifyTypeCakeViewDataChange,
                bookState,
                monthState,
                notifyLabelCakeViewDataChange,
                fetchBudgetSummaryAction,
                budgetData,
                typeSummaryData,
                fetchTypeSummaryAction,
                notifyDataChange,
                labelCakeData,
                fetchLabelCakeAction,
                brokenLineData,
                fetchBrokenLineAction,
                xValues
        )
    }
}
