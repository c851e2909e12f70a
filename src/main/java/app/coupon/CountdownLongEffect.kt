/*
 * Counts a trial timer down once per second and writes each new value to trialRemainSeconds in the
 * store's state. When the count reaches zero it calls trialRedeemReset.
 */
package app.coupon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class CountdownLongEffect(private val initialSeconds: Long?, private val store: CouponContent) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // initialSeconds must be non-null here, because !! throws on null.
        var remaining = initialSeconds!!
        while (remaining > 0) {
            delay(1000)
            remaining -= 1

            store.state.update { it.copy(trialRemainSeconds = remaining) }
        }
        store.trialRedeemReset()
    }
}
