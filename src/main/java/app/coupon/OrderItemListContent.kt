/*
 * Adds one order card per item to a lazy list, with a detail click that hands the item to the
 * order view model.
 */
package app.coupon

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.valnoto.monkeyai.data.remote.ElemeOrderItem

fun LazyListScope.OrderItemListContent(
    items: List<ElemeOrderItem>,
    headerStyle: MemberColors,
    orderViewModel: OrderViewModel,
    orderState: State<OrderViewModel.UiState>
) {
    items(items) { item ->
        val isLoadingThisItem = orderState.value.loadingOrderId == item.orderId
        // detailButtonEnabled is true only for the card whose orderId equals the state's
        // loadingOrderId.
        orderCard(
            item = item,
            detailButtonEnabled = isLoadingThisItem,
            colors = headerStyle,
            onDetailClick = { orderViewModel.onOrderSelected(item) }
        )
    }
}
