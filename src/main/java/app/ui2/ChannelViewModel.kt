/*
 * Keeps one BookLabelUiState in a mutable flow and publishes it read-only as uiState; construction
 * also launches one task on the background dispatcher. Every public method swaps in a copy of the
 * current state with a few fields changed. Each retries a compare-and-set until it succeeds, so a
 * write from another thread is never overwritten.
 */
package app.ui2

import app.automation.AppTaskCoroutine
import app.coroutines.scheduler.BackgroundDispatcher
import app.counter.BudgetFlow
import app.counter.FlowBlocking
import app.counter.MutableStateFlow
import app.counter.MutableStateFlowFactory
import app.ui3.Coroutines

class ChannelViewModel : androidx.lifecycle.c0_2() {

    val _uiState: MutableStateFlow<BookLabelUiState> = MutableStateFlowFactory.create(BookLabelUiState())
    val uiState: BudgetFlow<BookLabelUiState> = FlowBlocking.readOnly(_uiState)

    init {
        val scope = androidx.lifecycle.d0_2.a(this)
        Coroutines.launch(scope, BackgroundDispatcher.INSTANCE, AppTaskCoroutine(this, null, 11), 2)
    }

    fun selectItem(id: String) {
        // Loops again when another writer changed the value between the read and the swap.
        do {
            val state = _uiState
            val value = state.value
        } while (!state.compareAndSet(value, value.copy(showDeleteDialog = true, selectedLabelId = id)))
    }

    fun clearSelection() {
        do {
            val state = _uiState
            val value = state.value
        } while (!state.compareAndSet(value, value.copy(showBottomSheet = false, selectedLabel = null)))
    }

    fun clearError() {
        do {
            val state = _uiState
            val value = state.value
        } while (!state.compareAndSet(value, value.copy(showActionSheet = false)))
    }
}
