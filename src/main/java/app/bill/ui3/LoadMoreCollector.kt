package app.bill.ui3

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Requests the next page when the end of the list is reached. */
internal class LoadMoreCollector(
    private val viewModel: VideoTaskViewModel,
    private val state: State<VideoTaskViewModel.UiState>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The composed snapshot is checked first, then the view model's live state.
        if (value && state.value.hasMore && !state.value.isLoading) {
            val current = viewModel.uiState.value
            if (!current.isLoading && current.hasMore) {
                val nextPage = current.page + 1
                viewModel._uiState.update { it.copy(page = nextPage) }
                viewModel.loadTasks(nextPage)
            }
        }
    }
}
