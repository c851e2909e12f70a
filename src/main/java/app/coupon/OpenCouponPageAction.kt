/*
 * Opens the coupon web page when the sign-in state carries a couponH5Url. It navigates through the
 * webPage route with a fixed title and the encoded URL, then calls clearCouponFlag.
 */
package app.coupon

import app.capture.urlEncode
import androidx.compose.runtime.State
import androidx.navigation.NavController

class OpenCouponPageAction(
    private val viewModel: State<SignInViewModel.UiState>,
    private val navigator: NavController,
    private val couponViewModel:SignInViewModel
) {

    suspend operator fun invoke() {
        val exchangeUrl = viewModel.value.couponH5Url
        // When the URL is null, nothing happens and clearCouponFlag is not called.
        exchangeUrl?.let {
            val exchangeH5PageName = "领取优惠券"
            val encodedUrl = urlEncode(it) // 执行URL编码
            // Encoding keeps slashes in the URL from splitting the route into extra segments.
            val exchangeH5Route = "webPage/${exchangeH5PageName}/${encodedUrl}"
            navigator.navigate(exchangeH5Route)

            couponViewModel.clearCouponFlag()

            }
    }
}
