package app.coupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

/**
 * The order records page: top bar "订单记录", then the pull-to-refresh list of order cards with the empty
 * hint, the load-more spinner and the end line.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun orderListContent(
    navController: NavController,
    viewModel: OrderViewModel,
    pullToRefreshState: PullToRefreshState,
    uiState: State<OrderViewModel.UiState>,
    colors: MemberColors,
    listState: LazyListState,
) {
    val state = uiState.value
    Scaffold(
        topBar = { showTopBar("订单记录", onBack = { navController.popBackStack() }, transparent = true) },
        containerColor = Color.Transparent
    ) { innerPadding ->
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = { viewModel.refresh(true) },
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            state = pullToRefreshState
        ) {
            if (state.isLoading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = Color(0xFFEF722D))
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    if (state.orders.isEmpty()) {
                        item { emptyOrders(colors) }
                    } else {
                        OrderItemListContent(state.orders, colors, viewModel, uiState)
                        if (state.isLoadingMore) {
                            item {
                                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                    CircularProgressIndicator(Modifier.size(20.dp), color = Color(0xFFEF722D))
                                }
                            }
                        } else if (!state.hasNext) {
                            item {
                                Text(
                                    "没有更多订单了",
                                    Modifier.fillMaxWidth().padding(vertical = 12.dp),
                                    color = colors.secondaryText,
                                    fontSize = 13.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
