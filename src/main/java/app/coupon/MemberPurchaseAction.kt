package app.coupon

import app.navigation.NavController
import androidx.compose.runtime.State

fun memberPurchaseAction(
    onPurchase: () -> Unit,
    navController: NavController,
    actions: SignInViewModelActions,
    viewModelState: State<UiState>
) {
    // Does nothing while navigateToMemberPurchase is false; onPurchase runs before the route
    // changes.
    if (viewModelState.value.navigateToMemberPurchase) {
        onPurchase()
        navController.navigate("memberPurchase")
        actions.clearLoadingFlag()
    }
}
