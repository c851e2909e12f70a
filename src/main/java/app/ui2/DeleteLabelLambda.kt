/*
 * Deletes a user label through the bill API, reloads the selected book's records on success, and
 * then sends a tracking event.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

class DeleteLabelLambda(
	private val labelId: String,
	private val viewModel: BookViewModel,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(receiver: CoroutineScope) {

		RetrofitManger.billApi.let { api ->
			val response = api.delUserLabel(labelId)
			// Success needs both an OK status and a non-null body; any failure is only logged and
			// nothing is thrown.
			if (response.isSuccessful&&response.body()!=null) {
				// If no book is selected, nothing is reloaded.
				viewModel.uiState.value.selectedBook?.id?.let { bookId ->
					viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.getRecordAction(bookId) }
				}
			} else{
				AppLogger.e("Failed to delete label: ${response.message()}")
			}
		}

		// This runs whether or not the delete succeeded.
		RetrofitManger.userApi.trackEvent(42)
	}
}
