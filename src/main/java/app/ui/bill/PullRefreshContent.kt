/*
 * Draws the Material 3 pull-to-refresh indicator at the top center of the enclosing box, spinning
 * while the bill UI state reports loading.
 */
package app.ui.bill

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.PullRefreshContent(
    state: PullToRefreshState,
    uiState: State<BillViewModel.BillUiState>
) {
    val modifier = Modifier.align(Alignment.TopCenter)
    // Reading uiState.value here makes this composable recompose whenever isLoading changes.
    val isRefreshing = uiState.value.isLoading

    val scheme = MaterialTheme.colorScheme
    val primaryColor = scheme.primary
    val onPrimaryColor = scheme.onPrimary

    // The container uses onPrimary and the spinner uses primary.
    PullToRefreshDefaults.Indicator(
        state = state,
        isRefreshing = isRefreshing,
        modifier = modifier,
        containerColor = onPrimaryColor,
        color = primaryColor
    )
}
