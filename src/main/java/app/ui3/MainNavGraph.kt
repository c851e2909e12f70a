package app.ui3

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.login.LoginViewModel
import app.login.loginScreen
import app.capture.urlDecode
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
    composable("policyNewsList") {
        PolicyNewsContent(navController)
    }
    composable("policyNewsDetail/{id}", arguments = listOf(navArgument("id") { type = NavType.LongType; defaultValue = 0L })) {
        appNavigation(navController, it.arguments?.getLong("id") ?: 0L)
    }
    composable(
        "webPage/{title}/{url}",
        arguments = listOf(
            navArgument("title") { type = NavType.StringType; defaultValue = "" },
            navArgument("url") { type = NavType.StringType; defaultValue = "" },
        ),
    ) {
        WebPage(navController, urlDecode(it.arguments?.getString("title").orEmpty()), urlDecode(it.arguments?.getString("url").orEmpty()))
    }
    composable("alveRa") {
        AlveRaScreen(navController)
    }

    // ---- part assets ----

    // ---- part rewards-a ----

    // ---- part rewards-b ----

    // ---- part member ----
}
