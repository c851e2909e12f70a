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
    composable("bookList") { app.ui2.ThemedSection(navController) }
    composable("createBook") { SearchScreen.showSearchContent(navController) }
    composable("bookLabelList") { app.ui2.LabelScreen(navController) }
    composable(
        "createLabel/{bookId}/{bindType}?parentId={parentId}",
        arguments = listOf(
            navArgument("bookId") { type = NavType.StringType },
            navArgument("bindType") { type = NavType.IntType },
            navArgument("parentId") { type = NavType.StringType; nullable = true; defaultValue = null },
        )
    ) {
        bookLabelSection(navController, it.arguments?.getString("bookId")!!, it.arguments?.getInt("bindType")!!, it.arguments?.getString("parentId"))
    }
    composable(
        "editLabel/{labelId}/{labelName}/{iconUrl}/{bookId}/{bindType}",
        arguments = listOf(
            navArgument("labelId") { type = NavType.StringType },
            navArgument("labelName") { type = NavType.StringType },
            navArgument("iconUrl") { type = NavType.StringType },
            navArgument("bookId") { type = NavType.StringType },
            navArgument("bindType") { type = NavType.IntType },
        )
    ) {
        val args = it.arguments!!
        LabelChip(
            navController,
            args.getString("labelId")!!,
            java.net.URLDecoder.decode(args.getString("labelName")!!, "UTF-8"),
            java.net.URLDecoder.decode(args.getString("iconUrl")!!, "UTF-8"),
            args.getString("bookId")!!,
            args.getInt("bindType"),
        )
    }

    // ---- part import ----

    // ---- part ai ----

    // ---- part web ----

    // ---- part assets ----

    // ---- part rewards-a ----

    // ---- part rewards-b ----

    // ---- part member ----
}
