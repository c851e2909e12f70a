/*
 * When the state flags member-purchase navigation, runs onPurchase, navigates to the
 * "memberPurchase" route, then calls clearLoadingFlag; otherwise does nothing.
 */
package app.coupon

import androidx.navigation.NavController
import androidx.compose.runtime.State
import app.coupon.SignInViewModel
import app.coupon.SignInViewModel.UiState


fun memberPurchaseAction(
    onPurchase: () -> Unit,
    navController: NavController,
    actions: SignInViewModel,
    viewModelState: State<UiState>
) {
    if (viewModelState.value.navigateToMemberPurchase) {
        onPurchase()
        navController.navigate("memberPurchase")
        actions.clearLoadingFlag()
    }
}
