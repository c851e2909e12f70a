/*
 * Reads navigateToMemberPurchase from the sign-in UI state. When it is set, this navigates to the
 * memberPurchase route and then calls clearLoadingFlag.
 */
package app.coupon

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

class MemberPurchaseNavigateEffect(
    private val navigator: NavHostController,
    private val couponViewModel:SignInViewModel,
    private val viewModel: MutableState<SignInViewModel.UiState>
) {

    suspend operator fun invoke() {
        val shouldNavigate = viewModel.value.navigateToMemberPurchase
        if (!shouldNavigate)
            return
            navigator.navigate("memberPurchase")

            // This runs only after navigate returns, and the early return skips it.
            couponViewModel.clearLoadingFlag()

    }
}
