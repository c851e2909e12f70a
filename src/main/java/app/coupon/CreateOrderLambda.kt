/*
 * Builds a suspend block that creates a member order for a SKU and reports progress through the
 * view model's UI state. It sets isCreatingOrder before any network call and clears it on every
 * exit path, including the locked-promo early return and caught exceptions. On success it stores
 * the order as pendingPay and passes it to onCreated.
 */
package app.coupon

import com.valnoto.monkeyai.data.remote.MemberOrderCreateData
import com.valnoto.monkeyai.data.remote.MemberOrderCreateRequest
import com.valnoto.monkeyai.data.remote.MemberSku
import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

fun createOrderBlock(
    viewModel: MemberViewModel,
    sku: MemberSku,
    lifetimeOption: Int,
    onCreated: (MemberOrderCreateData?, Int) -> Unit
): suspend CoroutineScope.() -> Unit = block@{
    // Resetting paySuccess here clears the result of any previous payment before the new order
    // starts.
    viewModel._uiState.update { it.copy(paySuccess = false, isCreatingOrder = true) }
    try {
        // The promo state read on the next line is taken from the flow after this call returns.
        viewModel.loadPromoEligibility()
        val promo = viewModel._uiState.value.promo
        // The promo tier can only be ordered once it has been unlocked
        if (sku.skuCode == "FOREVER_PROMO" && !promo.unlocked) {
            viewModel._uiState.update {
                it.copy(toastMessage = "成功邀请1名新用户注册登录，或连续签到满14天，即可解锁该特惠档位", isCreatingOrder = false)
            }
            return@block
        }
        val response = viewModel.userApi.createMemberOrder(MemberOrderCreateRequest(sku.id, lifetimeOption))
        // An HTTP failure or an empty body gets a generic retry toast, while a body whose API code
        // is not a success shows the server's own message.
        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            if (isMemberApiSuccess(body.code)) {
                viewModel._uiState.update {
                    it.copy(isCreatingOrder = false, pendingPay = body.data, pendingPayType = lifetimeOption)
                }
                // onCreated gets the same data and type just stored as pendingPay, and
                // isCreatingOrder is already false when it runs.
                onCreated(body.data, lifetimeOption)
            } else {
                viewModel._uiState.update { it.copy(toastMessage = body.message, isCreatingOrder = false) }
            }
        } else {
            viewModel._uiState.update { it.copy(toastMessage = "下单失败，请稍后重试", isCreatingOrder = false) }
        }
    } catch (e: Exception) {
        // Any exception, from the eligibility load or the order request, ends with a network-error
        // toast and isCreatingOrder cleared.
        Timber.d(e, "createOrder error")
        viewModel._uiState.update { it.copy(toastMessage = "网络错误，请稍后重试", isCreatingOrder = false) }

    }
}
