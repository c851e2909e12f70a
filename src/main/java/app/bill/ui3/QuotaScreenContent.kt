/*
 * Picks what the quota screen body shows from the current UiState: a centred spinner while
 * loading, an error with a retry button when there is an error and no quotas, or otherwise a
 * pull-to-refresh list. Retry and pull-to-refresh both call viewModel.loadQuota, the refresh
 * passing forceRefresh = true, and the refresh indicator follows isRefreshing. The list items come
 * from QuotaListContent, which receives the state and the remaining parameters unchanged.
 */
package app.bill.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.coupon.MemberAccessGate
import app.quota.QuotaListContent
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required because PullToRefreshBox and PullToRefreshState are experimental
 * Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuotaScreenContent(
    paddingValues: PaddingValues,
    backgroundColor: Color,
    viewModel: QuotaViewModel,
    pullToRefreshState: PullToRefreshState,
    uiState: State<QuotaViewModel.UiState>,
    showHeader: Boolean,
    onDone: MemberAccessGate,
    onSubscribe: CoroutineScope,
    onRestore: Context,
    homeTab: MutableState<*>,
    shopTab: MutableState<*>,
    gestureTab: MutableState<*>,
) {
    // Padding is applied before background, so the background colour fills only the area inside
    // paddingValues.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(backgroundColor),
    ) {
        // isLoading is checked first, so while it is true neither the error nor the list is shown.
        // An error together with already loaded quotas falls through to the list; for example, a
        // failed refresh with three quotas still shows those three.
        if (uiState.value.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
            )
        } else if (uiState.value.error.isNotEmpty() && uiState.value.quotas.isEmpty()) {
            // Nothing loaded yet: show the error with a retry button
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    uiState.value.error,
                    color = MaterialTheme.colorScheme.error,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Retry calls loadQuota with its default arguments. The refresh below passes
                // forceRefresh = true. remember keyed on viewModel keeps one lambda instance
                // across recompositions.
                Button(
                    onClick = remember(viewModel) { { viewModel.loadQuota() } },
                ) {
                    Text("重试")
                }
            }
        } else {
            // This lambda is also remembered per viewModel, so PullToRefreshBox receives the same
            // callback on every recomposition.
            val onRefresh: () -> Unit = remember(viewModel) { { viewModel.loadQuota(forceRefresh = true) } }

            // The indicator follows isRefreshing alone, so a refresh keeps the list visible
            // instead of switching to the full-screen spinner.
            PullToRefreshBox(
                isRefreshing = uiState.value.isRefreshing,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxSize(),
                state = pullToRefreshState,
            ) {
                // contentPadding adds 16dp on every side, and spacedBy adds 16dp between
                // consecutive items.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp, 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = remember(uiState, showHeader, onDone, onSubscribe, onRestore) {
                        // The list content is recomputed only when one of the five remember keys
                        // changes identity. uiState is keyed as the State holder, not its value,
                        // so a new UiState alone does not rebuild this block.
                        QuotaListContent(
                            uiState,
                            showHeader,
                            onDone,
                            onSubscribe,
                            onRestore,
                            homeTab,
                            shopTab,
                            gestureTab,
                        )
                    },
                )
            }
        }
    }
}
