package app.ui2

import app.alvera.AlveRaTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshJob(
    private val isRefresh: Boolean,
    private val key: String,
    private val dataState: d0.u0_2,
    private val loadingState: d0.u0_2,
    private val messageState: d0.u0_2
) {
    /**
     * Returns as soon as the task is launched; the loading and message states change after this
     * returns.
     */
    suspend fun run(scope: CoroutineScope) {
        // Runs in its own IO scope, independent of the caller's scope
        CoroutineScope(Dispatchers.IO).launch(block = AlveRaTask(isRefresh, key, dataState, loadingState, messageState, null))
    }
}
