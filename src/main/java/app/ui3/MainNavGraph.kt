package app.ui3

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.login.LoginViewModel
import app.login.loginScreen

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
    composable("userAgreement/{title}", arguments = listOf(navArgument("title") { type = NavType.StringType })) {
        TitleBar(navController, it.arguments?.getString("title")!!)
    }

    // ---- part home ----

    // ---- part books ----

    // ---- part import ----

    // ---- part ai ----

    // ---- part web ----

    // ---- part assets ----

    // ---- part rewards-a ----

    // ---- part rewards-b ----

    // ---- part member ----
}
