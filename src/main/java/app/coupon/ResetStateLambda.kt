/*
 * Starts loading the next page of orders. It takes the request number and next page from the owner
 * and the given snapshot, sets `isLoadingMore`, then calls `loadOrders` in load-more mode.
 */
package app.coupon

import app.coupon.OrderViewModel.UiState
import kotlinx.coroutines.CoroutineScope

class ResetStateLambda(
    private val owner: OrderViewModel,
    private val state: UiState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The request number is read before the state update and passed to `loadOrders` unchanged.
        val requestNo = owner.latestRequestNo
        // The page comes from the passed snapshot, not from the current `_uiState`. For example,
        // `pageNo` 3 requests page 4.
        val nextPage = state.pageNo + 1
        with(owner._uiState) {
            while (true) {
                val current = value
                if (compareAndSet(
                        current,
                        current.copy(
                            isLoadingMore = true
                        )
                    )
                ) {
                    break
                }
            }
        }
        owner.loadOrders(pageNo = nextPage, isLoadMore = true, requestNo = requestNo)
    }
}
