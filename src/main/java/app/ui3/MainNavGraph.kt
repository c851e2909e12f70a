package app.ui3

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.login.LoginViewModel
import app.login.loginScreen
import app.ui.bill.MainScreen

/**
 * The app's top-level destinations, as the root NavHost in [LoginScreen] registers them. Argument
 * types follow the graph's argument declarations (strings unless a route says otherwise).
 */
fun NavGraphBuilder.mainNavGraph(
    navController: NavHostController,
    viewModel: LoginViewModel,
    hasEnteredHome: MutableState<Boolean>,
) {
    // ---- part start ----
    composable("login") {
        loginScreen(navController) { viewModel.onLoginSuccess() }
    }
    composable("bingPhone") {
        BindPhoneScreen(navController) {
            viewModel.onLoginSuccess()
            navController.popBackStack()
        }
    }
    composable("userAgreement/{title}", arguments = listOf(navArgument("title") { type = NavType.StringType })) {
        TitleBar(navController, it.arguments?.getString("title")!!)
    }

    // ---- part home ----
    composable("home") {
        MainScreen.MainContent(navController)
    }

    // ---- part books ----

    // ---- part import ----

    // ---- part ai ----

    // ---- part web ----

    // ---- part assets ----

    // ---- part rewards-a ----
    composable("sign_in") { app.ui2.SignInScreen.SignInContent(navController) }
    composable("couponSignInDetail") { app.coupon.CouponSignInScreen(navController) }
    composable("levelInfo") { app.ui2.IntroContent(navController) }
    composable("userLabel") { showUserProfile(navController) }
    composable("ranking") { app.ui2.IncomeContent(navController, false) }
    composable("userHair") { HairTotalScreen(navController) }
    composable("hairWithdraw") { app.ui2.WithdrawPage(navController) }
    composable("wooList") { app.ui2.AppContent(navController) }
    composable("taskCenter") { TaskRewardScreen(navController) }
    composable("rewardWithdraw") { app.ui2.WithdrawContent(navController) }

    // ---- part rewards-b ----

    // ---- part member ----
}
