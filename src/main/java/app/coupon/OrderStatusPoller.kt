/*
 * Polls an order's payment status through the view model's user API up to fifteen times, two
 * seconds apart. A payStatus of 1 reloads member info and promo eligibility and then calls the
 * listener. A payStatus of 2, or running out of attempts, sends a message to the notifier instead.
 */
package app.coupon

import com.valnoto.monkeyai.data.remote.isMemberApiSuccess
import kotlinx.coroutines.delay
import timber.log.Timber

class OrderStatusPoller(
    private val notifier: (String) -> Unit,
    private val requestOrderNo: String,
    private val startRepository: MemberViewModel,
    private val listener: () -> Unit

) {
    suspend fun pollOrderStatus() {
        try {
            // Fifteen attempts with a 2000 ms delay before each means up to about 30 seconds of
            // waiting.
            repeat(15) {
                delay(2000L)
                try {
                    val response = startRepository.userApi.getMemberOrderStatus(requestOrderNo)
                    if (response.isSuccessful && response.body() != null && isMemberApiSuccess(
                            response.body()!!.code
                        )
                    ) {
                        val resp = response.body()
                        if (resp!!.data.payStatus == 1) {
                            startRepository.loadMemberInfo()
                            startRepository.loadPromoEligibility()
                            // The listener is called only after both reloads; the return leaves
                            // the whole function and skips the fallback message.
                            listener.invoke()
                            return
                        }

                        if (resp.data.payStatus == 2) {
                            notifier.invoke("订单已关闭")
                            return
                        }
                    }
                } catch (e: Exception) {
                    // Rethrowing cancellation stops this catch from swallowing it and letting the
                    // loop run on; the outer catch logs it.
                    if (e is kotlinx.coroutines.CancellationException) throw e
                    // Other errors, like failed or non-success responses, just move on to the next
                    // attempt.
                    Timber.e(e, "pollOrderStatus error")
                }
            }
            // Reached only when no attempt returned payStatus 1 or 2.
            notifier.invoke("支付结果确认中，请稍后在会员中心查看")
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation ends polling quietly after logging
            Timber.i("pollOrderStatus cancelled for orderNo=$requestOrderNo")
        }
    }
}
