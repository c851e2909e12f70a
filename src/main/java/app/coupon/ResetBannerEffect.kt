package app.coupon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class ResetBannerEffect(private val state: CouponContent) {
    /**
     * Shows the badge for three seconds; cancelling during the delay leaves it shown.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        state.state.update { it.copy(showBadge = true) }
        delay(3000)
        state.state.update {
            it.copy(showBadge = false)
        }
    }

}
