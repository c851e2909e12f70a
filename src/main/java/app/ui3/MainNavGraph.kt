package app.ui3

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.login.LoginViewModel
import app.login.loginScreen
import app.share.WeChatLoginScreen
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
    composable("wechat") {
        WeChatLoginScreen(navController) { viewModel.onLoginSuccess() }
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

    // ---- part rewards-b ----

    // ---- part member ----
    composable("memberPurchase") {
        app.coupon.RedeemScreen(navController)
    }
    composable(
        "memberPayment?title={title}&url={url}&orderNo={orderNo}",
        arguments = listOf(
            navArgument("title") { type = NavType.StringType; defaultValue = "会员支付" },
            navArgument("url") { type = NavType.StringType; defaultValue = "" },
            navArgument("orderNo") { type = NavType.StringType; defaultValue = "" },
        )
    ) {
        val args = it.arguments
        PaymentPage(
            navController,
            android.net.Uri.decode(args?.getString("title") ?: "会员支付"),
            android.net.Uri.decode(args?.getString("url") ?: ""),
            android.net.Uri.decode(args?.getString("orderNo") ?: "")
        )
    }
    composable("themeColor") {
        app.ui2.SkinScreen(navController)
    }
    composable("feedbackList") {
        app.ui2.FunDescription(navController, true)
    }
    composable("userAbout") {
        ContentScreen(navController)
    }
    composable("userJoin") {
        RegistrationScreen(navController)
    }
    composable("joinUs") {
        RegistrationScreen(navController)
    }

}
