/*
 * Fetches the H5 detail link for one order and reports the outcome through the owner's shared
 * `_uiState`. It first marks the order as loading, then calls `getElemeOrderDetailUrl`, and each
 * outcome ends with one more state write that clears `loadingOrderId`. That write is a toast
 * (optionally with `navigateToBindPhone`) on HTTP failure, API failure, a blank link or an
 * exception, or `detailH5Url` on success. Every write uses a read, copy and `compareAndSet` retry
 * loop, so a concurrent change to other fields is never overwritten.
 */
package app.coupon

import com.valnoto.monkeyai.data.remote.ElemeOrderItem
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class FetchOrderDetailLambda(
    private val owner: OrderViewModel,
    private val orderItem: ElemeOrderItem
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Retries until no other writer changed the state between the read and the swap. This
        // marks the item's `orderId` as in flight before the request starts.
        with(owner._uiState) {
            while (true) {
                val current = value
                if (compareAndSet(
                        current,
                        current.copy(
                            loadingOrderId = orderItem.orderId
                        )
                    )
                ) {
                    break
                }
            }
        }
        try {
            val response = owner.userApi.getElemeOrderDetailUrl(orderItem.orderId)
            val body = response.body()
            // A non-2xx response and a 2xx response with an empty body are handled alike, with the
            // generic failure toast.
            if (!response.isSuccessful || body == null) {
                with(owner._uiState) {
                    while (true) {
                        val current = value
                        if (compareAndSet(
                                current,
                                current.copy(
                                    toastMessage = "订单详情获取失败，请稍后重试",
                                    loadingOrderId = null
                                )
                            )
                        ) {
                            return
                        }
                    }
                }
            } else {
                val code = body.code
                // The transport succeeded here, but `isMemberApiSuccess` judges the API-level
                // `code`. A rejected code takes this branch.
                if (!isMemberApiSuccess(code)) {
                    val message = body.message
                    // The server text is checked for the bind-phone phrase. The flag is always
                    // written below, so a rejection without that phrase resets
                    // `navigateToBindPhone` to false.
                    val bindPhone = message.contains("绑定手机号")
                    with(owner._uiState) {
                        while (true) {
                            val current = value
                            if (compareAndSet(
                                    current,
                                    current.copy(
                                        toastMessage = if (message.isBlank()) {
                                            // A blank server message falls back to local text.
                                            // `trackStatus == 2` gets the ended-order message, and
                                            // any other status gets the generic failure toast.
                                            if (orderItem.trackStatus == 2) {
                                                "已结束订单暂不支持查看详情"
                                            } else {
                                                "订单详情获取失败，请稍后重试"
                                            }
                                        } else {
                                            // A non-blank server message is shown as-is. This
                                            // covers the case where it also triggers bind-phone
                                            // navigation.
                                            message
                                        },
                                        navigateToBindPhone = bindPhone,
                                        loadingOrderId = null
                                    )
                                )
                            ) {
                                return
                            }
                        }
                    }
                } else {
                    val url = body.data.url
                    // A success code with a blank link reuses the same `trackStatus` fallback.
                    // Unlike the branch above, `navigateToBindPhone` is left untouched.
                    if (url.isBlank()) {
                        with(owner._uiState) {
                            while (true) {
                                val current = value
                                if (compareAndSet(
                                        current,
                                        current.copy(
                                            toastMessage = if (orderItem.trackStatus == 2) {
                                                "已结束订单暂不支持查看详情"
                                            } else {
                                                "订单详情获取失败，请稍后重试"
                                            },
                                            loadingOrderId = null
                                        )
                                    )
                                ) {
                                    return
                                }
                            }
                        }
                    } else {
                        // This is the only path that sets `detailH5Url`. Consumers can treat a
                        // non-null value as a successful fetch.
                        with(owner._uiState) {
                            while (true) {
                                val current = value
                                if (compareAndSet(
                                        current,
                                        current.copy(
                                            detailH5Url = url,
                                            loadingOrderId = null
                                        )
                                    )
                                ) {
                                    return
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception thrown by the call or by reading the body is logged at debug level and
            // becomes the generic toast. This keeps `loadingOrderId` from staying set.
            Timber.d(e, "getElemeOrderDetailUrl error")
            with(owner._uiState) {
                while (true) {
                    val current = value
                    if (compareAndSet(
                            current,
                            current.copy(
                                toastMessage = "订单详情获取失败，请稍后重试",
                                loadingOrderId = null
                            )
                        )
                    ) {
                        // `break` rather than `return`, because nothing follows the loop anyway.
                        break
                    }
                }
            }
        }
    }
}
