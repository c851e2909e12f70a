/*
 * Holds redeem submission in a cooldown by setting redeemSubmitCooldown to true, waiting 3000 ms,
 * and then setting it back to false.
 */
package app.coupon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class ResetBannerEffect(private val state: MemberViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        state._uiState.update { it.copy(redeemSubmitCooldown = true) }
        // If the coroutine is cancelled during this delay, redeemSubmitCooldown stays true.
        delay(3000)
        state._uiState.update {
            it.copy(redeemSubmitCooldown = false)

        }
    }

}
