/*
 * When the state holds a coupon H5 URL, runs onSuccess and URL-encodes the link into the webPage
 * route behind a fixed title. It then navigates there and calls clearCouponFlag; a null URL does
 * nothing.
 */
package app.coupon

import app.capture.urlEncode
import androidx.navigation.NavController
import app.coupon.SignInViewModel.UiState
import app.coupon.SignInViewModel
import androidx.compose.runtime.State

fun couponClaimAction(
    viewModelState: State<UiState>,
    onSuccess: () -> Unit,
    navController: NavController,
    actions: SignInViewModel
) {
    val couponH5Url = viewModelState.value.couponH5Url
    if (couponH5Url != null) {
        onSuccess()
        val encoded = urlEncode(couponH5Url)
        val route = "webPage/领取优惠券/$encoded"
        navController.navigate(route)
        actions.clearCouponFlag()
    }
}
