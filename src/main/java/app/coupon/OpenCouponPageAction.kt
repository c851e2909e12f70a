package app.coupon

import app.capture.urlEncode
import app.compose.runtime.u0_2
import j3.I_2
import j3.w_2

class OpenCouponPageAction(
    private val viewModel: u0_2<SignInViewModel.UiState>,
    private val navigator: I_2,
    private val couponViewModel:SignInViewModel
) {

    suspend operator fun invoke() {
        // When there is no coupon URL, the action does nothing and the flag stays set.
        val exchangeUrl = viewModel.value.couponH5Url
        exchangeUrl?.let {
            val exchangeH5PageName = "领取优惠券"
            // The URL is encoded so its own slashes stay inside one route segment.
            val encodedUrl = urlEncode(it) // 执行URL编码
            val exchangeH5Route = "webPage/${exchangeH5PageName}/${encodedUrl}"
            w_2.c(navigator, exchangeH5Route)

            couponViewModel.clearCouponFlag()

            }
    }
}
