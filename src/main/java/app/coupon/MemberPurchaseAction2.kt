package app.coupon

import androidx.compose.runtime.MutableState as u0_2
import androidx.navigation.NavHostController as I_2

class MemberPurchaseAction2(
    private val navigator: I_2,
    private val couponViewModel:SignInViewModel,
    private val viewModel: u0_2<SignInViewModel.UiState>
) {

    suspend operator fun invoke() {
        val shouldNavigate = viewModel.value.navigateToMemberPurchase
        // The two calls below run only when the flag is set, in this order.
        if (!shouldNavigate)
            return
            navigator.navigate("memberPurchase")

            couponViewModel.clearLoadingFlag()

    }
}
