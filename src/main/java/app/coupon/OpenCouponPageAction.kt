package app.coupon

import app.capture.urlEncode
import androidx.compose.runtime.State as u0_2
import androidx.navigation.NavController as I_2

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
            navigator.navigate(exchangeH5Route)

            couponViewModel.clearCouponFlag()

            }
    }
}
