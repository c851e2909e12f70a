/*
 * Fetches the email-bill tutorial examples and stores the parsed items in the view model's UI
 * state; a failed response, or any exception such as a failed cast of the body data, is only
 * logged and leaves state unchanged.
 */
package ui.emailbill

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.update
import timber.log.Timber

suspend fun LoadTutorialsLambda(viewModel: EmailImportViewModel) {
    try {
        val response = viewModel.api.getAllEmailBillExample()
        if (response.isSuccessful && response.body() != null) {
            val data = response.body()!!.data as JsonObject
            val items = EmailImportViewModel.parseTutorialItems(data)
            viewModel.uiState.update { it.copy(tutorialItems = items) }
        } else {
            Timber.e("loadTutorials failed: ${response.message()}")
        }
    } catch (e: Exception) {
        Timber.e("loadTutorials error: ${e.message}")
    }
}
