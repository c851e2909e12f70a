/*
 * Routes one UI callback argument to the view model, choosing the behaviour by the fixed kind: 0
 * submits a password to decrypt the selected bill, 1 switches the tab, and any other value
 * switches the channel.
 */
package ui.emailbill

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

public class EmailImportActions(
    private val kind: Int,
    private val viewModel: EmailImportViewModel
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the argument type does not match the kind, for example an Int
                // passed with kind 0.
                val password = p1 as String
                val s = viewModel.uiState.value.selectedBillId
                if (s.isNotEmpty() && password.isNotEmpty()) {
                    viewModel.viewModelScope.launch(block = SubmitDecryptLambda(viewModel, s, password))
                }
            }
            1 -> {
                val newTab = p1 as Int
                if (newTab != viewModel.uiState.value.currentTab) {
                    viewModel.loadBills(newTab)
                }
            }
            else -> {
                val channelId = p1 as Int
                if (channelId != viewModel.uiState.value.currentChannel) {
                    viewModel.uiState.update { it.copy(currentChannel = channelId) }
                    viewModel.loadBills(viewModel.uiState.value.currentTab)
                }
            }
        }
    }
}
