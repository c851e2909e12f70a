/*
 * When the sign-in state asks for phone binding, runs onSuccess, navigates to the "bingPhone"
 * route, then calls clearSignInFlag; otherwise does nothing.
 */
package app.coupon

import androidx.navigation.NavController
import app.coupon.SignInViewModel
import app.coupon.SignInViewModel.UiState
import androidx.compose.runtime.State

fun bindPhoneAction(
    onSuccess: () -> Unit,
    navController: NavController,
    actions: SignInViewModel,
    viewModelState: State<UiState>
) {
    if (viewModelState.value.navigateToBindPhone) {
        onSuccess()
        navController.navigate("bingPhone")
        actions.clearSignInFlag()
    }
}
