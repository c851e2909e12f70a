/*
 * Counts remainSeconds in the store's state down by one each second and calls redeemReset at zero.
 * A start of 3 writes 2, 1 and 0 over about three seconds.
 */
package app.coupon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class CountdownTickEffect(private val initialSeconds: Long, private val store: CouponContent) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var remaining = initialSeconds
        // A start of zero or less skips the loop and resets at once. If the coroutine is cancelled
        // during delay, it stops before the reset.
        while (remaining > 0) {
            delay(1000)
            remaining -= 1

            store.state.update { it.copy(remainSeconds = remaining) }
        }
        store.redeemReset()
    }

}
