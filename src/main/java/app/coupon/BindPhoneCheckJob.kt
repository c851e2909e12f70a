/*
 * Navigates to the phone-binding route when the observed state asks for it, then clears that
 * request flag so the navigation happens once.
 */
package app.coupon

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.coupon.OrderViewModel.UiState
import kotlinx.coroutines.CoroutineScope

class BindPhoneCheckJob(
    private val viewModel: OrderViewModel,
    private val stateFlow: State<UiState>,
    private val navController: NavController
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (stateFlow.value.navigateToBindPhone) {
            navController.navigate("bingPhone")
            // Retry the compare-and-set until it wins, so a concurrent state change is kept while
            // only the flag is reset.
            do {
                val current = viewModel.uiState.value
            } while (!viewModel.uiState.compareAndSet(current, current.copy(navigateToBindPhone = false)))
        }
    }
}
