/*
 * Reads the coupon page URL from the current sign-in UI state when invoked, opens it, and then
 * clears the coupon flag on the view model. With no URL, clearCouponFlag is not called.
 */
package app.coupon

import android.content.Context
import androidx.compose.runtime.State
import app.capture.openUrl

class OpenLinkEffect(val stateHolder: State<SignInViewModel.UiState>, private val context: Context, private val navigator: SignInViewModel) {
    suspend operator fun invoke() {
        val url = stateHolder.value.couponH5Url
        if (url != null) {
            openUrl(context, url)
            navigator.clearCouponFlag()
        }
    }

}
