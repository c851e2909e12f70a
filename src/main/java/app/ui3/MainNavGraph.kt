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
    composable("redPacketCenter") { app.ui2.RedPacketCenterScreen(navController) }
    composable("redPacketCenter/{tab}", arguments = listOf(navArgument("tab") { type = NavType.IntType })) {
        app.ui2.RedPacketCenterScreen(navController, it.arguments?.getInt("tab") ?: 1)
    }
    composable("redPacketWithdraw") { app.ui2.WithdrawPage.WithdrawContent(navController) }
    composable("redPacketInvite") { app.ui2.InviteRedPacketScreen(navController) }
    composable("redPacketInviteList") { CartoonSection(navController) }
    composable("inviteFriends") { app.coupon.InviteScreen(navController) }
    composable("channelPromotion") { InviteContent(navController) }
    composable("channelInviteList") { ChannelInvitedUserContent.InvitedUserScreen(navController) }
    composable("channelWithdraw") { drawChannelScreen(navController) }
    composable("channelWithdrawApply") { RewardContent(navController) }
    composable(
        "userShare/{title}/{webUrl}/{inviteUrl}",
        arguments = listOf("title", "webUrl", "inviteUrl").map { name -> navArgument(name) { type = NavType.StringType } },
    ) {
        val args = it.arguments!!
        showShareDialog(
            navController,
            args.getString("title")!!,
            java.net.URLDecoder.decode(args.getString("webUrl")!!, "UTF-8"),
            java.net.URLDecoder.decode(args.getString("inviteUrl")!!, "UTF-8"),
        )
    }
    composable("shareMedia/square") { ShareMediaScreen(navController) }
    composable("shareMedia/certCenter") { AppNavHost(navController) }
    composable("shareMedia/certCenter/{platformCode}", arguments = listOf(navArgument("platformCode") { type = NavType.StringType; defaultValue = "" })) {
        AppNavHost(navController, it.arguments?.getString("platformCode") ?: "")
    }
    composable("shareMedia/certSubmit/{platformCode}", arguments = listOf(navArgument("platformCode") { type = NavType.StringType })) {
        PlatformScreen(navController, it.arguments?.getString("platformCode") ?: "")
    }
    composable("shareMedia/myTasks") { app.share.ui.MyTasksScreen.MyTasksContent(navController, null) }
    composable("shareMedia/myTasks/{tab}", arguments = listOf(navArgument("tab") { type = NavType.StringType; defaultValue = "" })) {
        app.share.ui.MyTasksScreen.MyTasksContent(navController, it.arguments?.getString("tab") ?: "")
    }
    composable("shareMedia/taskDetail/{taskId}", arguments = listOf(navArgument("taskId") { type = NavType.StringType })) {
        TaskScreen(navController, it.arguments?.getString("taskId") ?: "")
    }
    composable("shareMedia/submissions/{claimId}", arguments = listOf(navArgument("claimId") { type = NavType.StringType })) {
        SubmissionScreen(navController, it.arguments?.getString("claimId") ?: "")
    }
    composable("shareMedia/apply/{taskId}", arguments = listOf(navArgument("taskId") { type = NavType.StringType })) {
        showShareTaskScreen(navController, it.arguments?.getString("taskId") ?: "")
    }

    // ---- part member ----
}
