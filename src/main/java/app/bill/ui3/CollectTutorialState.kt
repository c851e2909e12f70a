package app.bill.ui3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.bill.ui2.ListScrollSnapshot

internal class CollectTutorialState(
    private val label: LazyListState,
    private val store: VideoTaskViewModel,
    private val stateHolder: State<VideoTaskViewModel.UiState>
) {
    /**
     * Suspends for as long as the calling coroutine is active, because collecting a snapshotFlow
     * never completes on its own.
     */
    suspend operator fun invoke() {
        // Observes the list's scroll state and hands each change to the collector
        snapshotFlow(ListScrollSnapshot(label, 7))
            .collect(LoadMoreCollector(store, stateHolder))
    }
}
