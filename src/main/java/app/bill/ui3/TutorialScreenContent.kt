/*
 * Picks one of four views for the task screen from the current UI state: a centered spinner, an
 * error with a retry button, an empty-list notice, or the task list inside pull-to-refresh. The
 * checks run in that order, so each later view appears only when every earlier condition failed.
 * Only the list view accepts a pull, which it hands to onRetry.
 */
package app.bill.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.compose.material3.Button

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TutorialScreenContent(
    onRetry: () -> Unit,
    pullState: PullToRefreshState,
    stateHolder: State<VideoTaskViewModel.UiState>,
    refreshing: State<Boolean>,
    store: VideoTaskViewModel,
    listState: LazyListState,
    navController: NavController,
    isCartoon: Boolean,
    paddingValues: PaddingValues
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // Reading stateHolder.value here subscribes this composable to state changes, so each new
        // UiState recomposes the branch choice.
        val uiState = stateHolder.value
        // Initial load without any data yet: show a spinner
        if (uiState.isLoading && uiState.taskList.isEmpty() && !refreshing.value) {
            // Shown only on a first load: a load with refreshing true, or with tasks already
            // present, falls through to the later branches.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        } else {
            // The error shows only when there is nothing to list; with tasks present, a non-empty
            // errorMessage is ignored and the list stays visible.
            if (uiState.errorMessage.length > 0 && uiState.taskList.isEmpty()) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = uiState.errorMessage,
                        color = MaterialTheme.colorScheme.error
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Retries through the view model directly rather than through onRetry.
                    Button(onClick = { store.refresh() }) {
                        Text("重试")
                    }
                }
            } else {
                // Reached for an empty list with no error text, including while refreshing.value
                // is true, since the spinner is skipped then.
                if (uiState.taskList.isEmpty()) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "暂无记录",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 16.sp
                        )
                    }
                } else {
                    // Only a non-empty list gets pull-to-refresh; its indicator follows
                    // refreshing.value.
                    PullToRefreshBox(
                        isRefreshing = refreshing.value,
                        onRefresh = onRetry,
                        modifier = Modifier.fillMaxSize(),
                        state = pullState
                    ) {
                        VideoTaskList(
                            lazyListState = listState,
                            stateHolder = stateHolder,
                            navController = navController,
                            isCartoon = isCartoon,
                            refreshing = refreshing
                        )
                    }
                }
            }
        }
    }
}
