/*
 * Holds the paged order list and the one-shot signals a screen shows: toast text, a bind-phone
 * redirect and a detail URL. refresh resets to the first page and calls loadOrders with a fresh
 * request number. loadMore and onOrderSelected pass this view model to helper objects. Every
 * result is written into one UiState through update, and loadOrders discards a response whose
 * request number is no longer the latest.
 */
package app.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.data.remote.ElemeOrderItem
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.UserInfoApi
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class OrderViewModel : ViewModel() {
    internal val userApi: UserInfoApi = RetrofitManger.userApi
    internal val _uiState =
        MutableStateFlow(
            UiState(),
        )
    val uiState: MutableStateFlow<UiState> = _uiState

    // Incremented on every refresh; responses of older requests are ignored.
    internal var latestRequestNo = 0

    /**
     * Any finished load clears isLoading, isRefreshing and isLoadingMore together, and pageNo
     * records the last page loaded successfully. onOrderSelected starts no fetch while
     * loadingOrderId is non-null.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val isRefreshing: Boolean = false,
        val isLoadingMore: Boolean = false,
        val orders: List<ElemeOrderItem> = emptyList(),
        val hasNext: Boolean = false,
        val pageNo: Int = INITIAL_PAGE,
        val toastMessage: String? = null,
        val navigateToBindPhone: Boolean = false,
        val detailH5Url: String? = null,
        val loadingOrderId: String? = null,
    )

    internal suspend fun loadOrders(
        pageNo: Int,
        isLoadMore: Boolean,
        requestNo: Int,
    ) {
        try {
            val response = userApi.getElemeOrders(pageNo, 20)
            // This check runs after the network call returns. If a refresh started in the
            // meantime, for example this call was number 1 and latestRequestNo is now 2, the stale
            // page is dropped without touching state.
            if (requestNo != latestRequestNo) return
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                if (isMemberApiSuccess(body.code)) {
                    val ordersData = body.data
                    val newList = ordersData.items
                    // On success, a load-more page is appended to the current list, while a first
                    // page replaces it. pageNo becomes the page just fetched.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isRefreshing = false,
                            isLoadingMore = false,
                            orders = if (isLoadMore) it.orders + newList else newList,
                            hasNext = ordersData.hasNext,
                            pageNo = pageNo,
                        )
                    }
                } else {
                    finishLoading(body.message, isLoadMore)
                }
            } else {
                finishLoading("订单查询失败，请稍后重试", isLoadMore)
            }
        } catch (t: Exception) {
            Timber.d(t, "getElemeOrders error")
            if (requestNo != latestRequestNo) return
            val msg = "订单查询失败，请稍后重试"
            finishLoading(msg, isLoadMore)
        }
    }

    private fun finishLoading(
        msg: String,
        isLoadMore: Boolean,
    ) {
        // The bind-phone redirect is chosen only by finding this text in the server message or the
        // fallback message.
        val needBind = msg.contains("绑定手机号")
        // A failed load-more keeps the orders and hasNext already shown, while a failed first page
        // empties the list and sets hasNext to false. A blank message falls back to the generic
        // failure text.
        _uiState.update {
            it.copy(
                isLoading = false,
                isRefreshing = false,
                isLoadingMore = false,
                orders = if (isLoadMore) it.orders else emptyList(),
                hasNext = if (isLoadMore) it.hasNext else false,
                toastMessage = msg.ifBlank { "订单查询失败，请稍后重试" },
                navigateToBindPhone = needBind,
            )
        }
    }

    fun refresh(showRefreshing: Boolean = false) {
        // Only a pull-to-refresh is skipped while one is already running. A plain refresh always
        // starts and supersedes earlier requests through the counter.
        if (showRefreshing && _uiState.value.isRefreshing) return
        viewModelScope.launch {
            latestRequestNo++
            val requestNo = latestRequestNo
            // The full-screen loader appears only for a non-pull refresh when the list is empty.
            // For example, refresh() with orders already loaded keeps them visible while page 1
            // reloads.
            _uiState.update {
                it.copy(
                    isLoading = !showRefreshing && it.orders.isEmpty(),
                    isRefreshing = showRefreshing,
                    isLoadingMore = false,
                    pageNo = INITIAL_PAGE,
                )
            }
            loadOrders(pageNo = INITIAL_PAGE, isLoadMore = false, requestNo = requestNo)
        }
    }

    /** Loads the page after the last one loaded and appends it. */
    fun loadMore() {
        viewModelScope.launch { ResetStateLambda(this@OrderViewModel, _uiState.value)(this) }
    }

    /** Opens an order's detail page: fetches its URL unless another order's URL is being fetched. */
    fun onOrderSelected(order: ElemeOrderItem) {
        // A blank order id only sets an error and never starts a fetch.
        if (order.orderId.isBlank()) {
            _uiState.update { it.copy(toastMessage = "订单号不能为空") }
        } else if (_uiState.value.loadingOrderId == null) {
            viewModelScope.launch { FetchOrderDetailLambda(this@OrderViewModel, order)(this) }
        }
    }

    companion object {
        private const val INITIAL_PAGE = 1
    }
}
