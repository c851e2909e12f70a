/*
 * Renders the order list area in one of three mutually exclusive states taken from
 * OrderViewModel.UiState: a centred spinner while loading, the empty-orders view when the order
 * list is empty, or a lazy column with one OrderCard per order. Reading stateFlow.value during
 * composition subscribes this composable, so it recomposes whenever the caller's MutableState is
 * replaced. The LazyListState is owned and passed in by the caller.
 */
package app.coupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class MembershipListContent(
    private val uiState: MemberColors,
    private val listState: LazyListState,
    private val stateFlow: MutableState<OrderViewModel.UiState>,
    private val viewModel: OrderViewModel,
) {

    @Composable
    operator fun invoke(pullToRefreshBoxScope: BoxScope) {
        // Loading is checked first, so while isLoading is true the spinner replaces the list even
        // if orders are already present.
        if (stateFlow.value.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = listCardCount)
            }
        } else if (stateFlow.value.orders.isEmpty()) {
            // Reached only when not loading and the orders list has zero entries.
            emptyOrders(uiState)
        } else {
            val paddingValue = 16
            val spacing = 12
            val verticalArrangement = Arrangement.spacedBy(spacing.dp)
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(paddingValue.dp, spacing.dp, paddingValue.dp, 24.dp),
                verticalArrangement = verticalArrangement
            ) {
                // No key lambda is passed, so items are identified by their position in orders.
                items(stateFlow.value.orders) { order ->
                    OrderCard(order, uiState, viewModel)
                }
            }
        }
    }
}
