/*
 * Opens a pending order-detail URL through the web-page route, URL-encoding it into the path, then
 * clears it from the view model state so it opens once.
 */
package app.coupon

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.capture.urlEncode
import app.coupon.OrderViewModel.UiState
import kotlinx.coroutines.CoroutineScope

class OrderDetailOpenJob(
    private val viewModel: OrderViewModel,
    private val stateFlow: State<UiState>,
    private val navController: NavController
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        stateFlow.value.detailH5Url?.let { url ->
            navController.navigate("webPage/订单详情/${url.urlEncode()}")
            // Retry until the swap succeeds, so other concurrent state changes survive.
            do {
                val current = viewModel.uiState.value
            } while (!viewModel.uiState.compareAndSet(current, current.copy(detailH5Url = null)))
        }
    }
}
