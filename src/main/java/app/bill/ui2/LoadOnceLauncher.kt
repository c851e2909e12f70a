/*
 * Starts the initial data load once per raised flag. While launchedState is false, it launches an
 * InitialLoadAction built from the shared states it holds, in a fresh coroutine scope on
 * Dispatchers.IO, and then raises the flag. The constructor only gathers references to state owned
 * by the caller, and the launcher itself reads and writes nothing but launchedState.
 */
package app.bill.ui2

import app.capture.Preferences
import app.compose.runtime.MutableState2
import app.compose.runtime.StateHolder
import com.valnoto.monkeyai.data.remote.BillSummaryData
import com.valnoto.monkeyai.data.remote.Book
import com.valnoto.monkeyai.data.remote.BudgetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.YearMonth

class LoadOnceLauncher(
        private val launchedState: MutableState2<Boolean>,
        private val stringPref: Preferences.StringPreference,
        private val budgetData: MutableState2<BudgetData?>,
        private val typeSummaryData: MutableState2<BillSummaryData?>,
        private val countProvider: StateHolder,
        private val monthState: MutableState2<YearMonth?>,
        private val bookState: MutableState2<Book?>,
        private val typesState: MutableState2<MutableList<Type>?>,
        private val labelCakeData: StateHolder,
        private val brokenLineData: MutableState2<List<BrokenLineData>?>,
        private val xValues: MutableState2<Array<String>>,
        private val notifyDataChange: MutableState2<Boolean>,
        private val notifyTypeCakeViewDataChange: MutableState2<Boolean>,
        private val notifyLabelCakeViewDataChange: MutableState2<Boolean>,
        private val showAuthCodeDialog: StateHolder,
        private val authCode: MutableState2<String>,
        private val fetchBudgetSummaryAction: MutableState2<(() -> Unit)?>,
        private val fetchTypeSummaryAction: MutableState2<(() -> Unit)?>
) : (suspend (CoroutineScope) -> Unit) {
    /**
     * The job belongs to a new scope, so cancelling the scope passed in does not cancel a load
     * already started. Invoke returns right after launching, without waiting for the load.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // If launchedState is already true, the call returns at once. Setting it back to false
        // elsewhere lets the next call launch another load.
        if (!launchedState.value) {
            // Runs in its own IO scope, not in the calling scope
            CoroutineScope(Dispatchers.IO).launch(
                    block =
                            InitialLoadAction(
                                    stringPref,
                                    budgetData,
                                    typeSummaryData,
                                    countProvider,
                                    monthState,
                                    bookState,
                                    typesState,
                                    labelCakeData,
                                    brokenLineData,
                                    xValues,
                                    notifyDataChange,
                                    notifyTypeCakeViewDataChange,
                                    notifyLabelCakeViewDataChange,
                                    showAuthCodeDialog,
                                    authCode,
                                    fetchBudgetSummaryAction,
                                    fetchTypeSummaryAction
                            )
            )
            // The flag is raised as soon as the job is launched, not when the load finishes or
            // succeeds. A failed load is therefore not retried by later calls while the flag stays
            // true.
            launchedState.value = true
        }
    }

}
