/*
 * Wraps the order list in a Material3 pull-to-refresh container, opted in because that API is
 * experimental. A pull gesture calls viewModel.refresh(), and the indicator is shown while the
 * shared UiState reports isRefreshing. The list itself is delegated to MembershipListContent,
 * which gets the same state, colours, list state and view model, so both views read one
 * MutableState.
 */
package app.coupon

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
class MembershipScreenContent(
    private val viewModel: OrderViewModel,
    private val refreshState: PullToRefreshState,
    private val stateFlow: MutableState<OrderViewModel.UiState>,
    private val uiState: MemberColors,
    private val listState: LazyListState,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading isRefreshing here ties the indicator to state changes through recomposition
        // instead of to the gesture alone.
        val isRefreshing = stateFlow.value.isRefreshing
        val modifier = Modifier.fillMaxSize().padding(paddingValues)
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { viewModel.refresh() },
            modifier = modifier,
            state = refreshState
        ) {
            // A fresh MembershipListContent is built on each recomposition and invoked with this
            // box scope as its argument.
            MembershipListContent(uiState, listState, stateFlow, viewModel)(this)
        }
    }
}
