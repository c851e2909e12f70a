/*
 * Starts a refresh on the view model only when the current UI state holds no tasks.
 */
package app.bill.ui3

import androidx.compose.runtime.State

internal class EnsureTutorialsLoaded(
    private val store: VideoTaskViewModel,
    private val stateHolder: State<VideoTaskViewModel.UiState>
) {
    suspend operator fun invoke() {
        if (stateHolder.value.taskList.isEmpty()) {
            store.refresh()
        }
    }
}
