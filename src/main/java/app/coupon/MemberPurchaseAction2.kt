package app.coupon

import app.compose.runtime.u0_2
import j3.I_2
import j3.w_2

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
            w_2.c(navigator,"memberPurchase")
            couponViewModel.clearLoadingFlag()

    }
}
