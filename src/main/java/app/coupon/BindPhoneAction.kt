package app.coupon

import app.navigation.NavController
import androidx.compose.runtime.State

fun bindPhoneAction(
    onSuccess: () -> Unit,
    navController: NavController,
    actions: SignInViewModelActions,
    viewModelState: State<UiState>
) {
    // Runs only when navigateToBindPhone is set; onSuccess fires before navigating.
    if (viewModelState.value.navigateToBindPhone) {
        onSuccess()
        navController.navigate("bingPhone")
        actions.clearSignInFlag()
    }
}
