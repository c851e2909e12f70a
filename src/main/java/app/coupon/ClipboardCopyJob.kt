/*
 * Shows any pending toast message from the observed state through the context, then clears it so
 * it is shown once.
 */
package app.coupon

import android.content.Context
import androidx.compose.runtime.State
import app.capture.showMessage
import app.coupon.OrderViewModel.UiState
import kotlinx.coroutines.CoroutineScope

class ClipboardCopyJob(
    private val stateFlow: State<UiState>,
    private val context: Context,
    private val viewModel: OrderViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        stateFlow.value.toastMessage?.let { message ->
            context.showMessage(message)
            // Copy from the latest state value and retry on a lost race, changing only the message
            // field.
            do {
                val current = viewModel.uiState.value
            } while (!viewModel.uiState.compareAndSet(current, current.copy(toastMessage = null)))
        }
    }
}
