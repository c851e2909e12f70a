/*
 * Suspends while collecting one boolean refresh flag from a SavedStateHandle chosen by
 * switchIndex, passing each value to a BudgetCollector with the book and identity states. With a
 * null handle it returns at once.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope

class RefreshTaskCollector(
    private val viewModel: SavedStateHandle?,
    private val bookState: MutableState<*>,
    private val identityState: MutableState<*>,
    private val switchIndex: Int,
) {
    suspend fun CoroutineScope.invoke() {
        val vm = viewModel ?: return
        // Collecting a StateFlow never completes.
        if (switchIndex == 0) {
            // Index 0 watches taskIdentityRefresh with collector mode 0, and any other index
            // watches taskWithdrawRefresh with mode 1. false is the starting value when the key is
            // absent.
            vm.getStateFlow("taskIdentityRefresh", false).collect(BudgetCollector(vm, bookState, identityState, 0))
        } else {
            vm.getStateFlow("taskWithdrawRefresh", false).collect(BudgetCollector(vm, bookState, identityState, 1))
        }
    }
}
