package app.coupon

import app.capture.showMessage
import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/** Shows the pending toast message, if any, and then clears it in the view model. */
fun showMessageEffect(
    uiState: State<InviteViewModel.UiState>,
    context: Context,
    viewModel: InviteViewModel
): suspend CoroutineScope.() -> Unit = {
    val message = uiState.value.toastMessage
    if (message != null) {
        showMessage(context, message)
        // Cleared after showing, so the same message is not shown again when the effect runs
        // again.
        viewModel.resetFlags()
    }
}
