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
import app.coupon.orderRoute
import app.share.WeChatLoginScreen
import app.ui.bill.MainScreen
import kotlinx.coroutines.launch

/**
 * The app's top-level destinations, as the root NavHost in [LoginScreen] registers them. Argument
 * types follow the graph's argument declarations (strings unless a route says otherwise).
 */
fun NavGraphBuilder.mainNavGraph(
    navController: NavHostController,
    viewModel: LoginViewModel,
    hasEnteredHome: MutableState<Boolean>,
) {
    // ---- login, phone binding, agreements, WeChat login ----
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

    // ---- home (app/ui/bill/MainScreen.kt) and its calendar, keypad and bill pages ----
    composable("home") {
        MainScreen.MainContent(navController)
    }
    composable("calendarBill") {
        app.ui.bill.MainContent(navController)
    }
    // The centre tab's keypad (RSF20; its route string appears nowhere, the home entry choice names it).
    composable("bookEntry") {
        accounting.BookEntryScreen(navController)
    }
    composable("billDetail/{id}", arguments = listOf(navArgument("id") { type = NavType.StringType })) {
        BillDetailScreen(navController, it.arguments?.getString("id")!!)
    }
    // An empty path segment matches no argument, so the all-books entry (id "") travels as "0".
    composable(
        "filterBill/{year}/{month}/{bookId}/{bookName}",
        arguments = listOf(
            navArgument("year") { type = NavType.IntType }, navArgument("month") { type = NavType.IntType },
            navArgument("bookId") { type = NavType.StringType }, navArgument("bookName") { type = NavType.StringType },
        )
    ) {
        val args = it.arguments!!
        app.ui.bill.BookScreen(
            navController, args.getInt("year"), args.getInt("month"), args.getString("bookId")!!.takeIf { id -> id != "0" } ?: "",
            args.getString("bookName")!!
        )
    }
    composable(
        "allBill/{queryType}/{year}/{month}/{bookId}/{bookName}",
        arguments = listOf(
            navArgument("queryType") { type = NavType.IntType }, navArgument("year") { type = NavType.IntType },
            navArgument("month") { type = NavType.IntType }, navArgument("bookId") { type = NavType.StringType },
            navArgument("bookName") { type = NavType.StringType },
        )
    ) {
        val args = it.arguments!!
        app.ui.bill.BookScreen(
            navController, args.getInt("queryType"), args.getInt("year"), args.getInt("month"),
            args.getString("bookId")!!.takeIf { id -> id != "0" } ?: "", args.getString("bookName")!!
        )
    }

    // ---- account books, categories, budgets, timer tasks, statistics, export and import ----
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
    composable("budgetList") { app.ui2.BudgetScreen(navController) }
    composable("timerTaskList") { app.ui2.TimerTaskPage.TimerTaskContent(navController) }
    composable("newTimerTask/") { BookEditScreen(navController, "") }
    composable("newTimerTask/{id}", arguments = listOf(navArgument("id") { type = NavType.StringType })) {
        BookEditScreen(navController, it.arguments?.getString("id")!!)
    }
    composable("billAnalyze") { app.bill.ui2.BillsScreen(navController) }
    // one app's bills of a period; analyzeTab (period tab) and billType may be left off
    for (tail in listOf("", "/{analyzeTab}", "/{analyzeTab}/{billType}")) {
        val route = "appBill/{startDate}/{endDate}/{bookId}/{channel}$tail"
        composable(
            route,
            arguments = listOf(
                navArgument("startDate") { type = NavType.StringType },
                navArgument("endDate") { type = NavType.StringType },
                navArgument("bookId") { type = NavType.StringType },
                navArgument("channel") { type = NavType.IntType },
                navArgument("analyzeTab") { type = NavType.IntType; defaultValue = 2 },
                navArgument("billType") { type = NavType.IntType; defaultValue = 0 },
            )
        ) {
            val args = it.arguments!!
            app.bill.ui2.balanceSummaryScreen(
                navController,
                args.getString("startDate")!!,
                args.getString("endDate")!!,
                args.getString("bookId")!!,
                args.getInt("channel"),
                args.getInt("analyzeTab"),
                args.getInt("billType"),
            )
        }
    }
    composable("exportBill") { app.ui2.BillExportScreen(navController) }
    composable("billImport") { app.ui2.ImportScreen(navController) }

    // ---- e-mail bills, video bookkeeping and auto-bookkeeping ----
    composable("emailImport") {
        ui.emailbill.EmailBillScreen(navController)
    }
    composable("emailImportDetail/{id}", arguments = listOf(navArgument("id") { type = NavType.StringType; defaultValue = "" })) {
        EmailBillDetailScreen(navController, it.arguments?.getString("id") ?: "")
    }
    composable("videoBill") {
        app.bill.ui3.QuotaScreen(navController)
    }
    composable("videoRecordList") {
        app.bill.ui3.VideoTaskNavHost(navController)
    }
    composable("videoBillDetail/{taskId}", arguments = listOf(navArgument("taskId") { type = NavType.StringType })) {
        app.bill.ui3.TaskDetailScreen(it.arguments?.getString("taskId")!!, navController)
    }

    // The auto-bookkeeping hub (also the web bridge's navigateToAuto) and its log of captured payments.
    composable("eltaRioList") {
        accounting.showMainScreen(navController)
    }
    composable("eltaRioRecords") {
        app.ui.eltario.EltaRioScreen(onBack = { navController.popBackStack() })
    }

    // ---- AI chat bookkeeping and the AI lab ----
    composable("aiChatBilling") {
        app.chat.ui.chatRoute(navController)
    }
    // The AI lab: automation scripts (personal, public, Agent).
    composable("Antivirus") {
        ScriptScreens.showScriptNavHost(navController)
    }

    // ---- Eleme orders, policy news and web pages ----
    composable("elemeOrderList") {
        orderRoute(navController)
    }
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

    // ---- reimbursement, money accounts, my assets, chain certificates, real name, family ----
    composable("reimburseCenter") { ReimburseAccountPage(navController) }
    composable("createReimburseAccount") { app.ui2.ReimburseAccountEditScreen(navController) }
    composable(
        "editReimburseAccount/{accountId}/{accountName}/{remark}/{userAccountBookId}/{accountBookName}",
        arguments = listOf("accountId", "accountName", "remark", "userAccountBookId", "accountBookName").map {
            navArgument(it) { type = NavType.StringType; nullable = true }
        },
    ) {
        val args = it.arguments
        app.ui2.ReimburseAccountEditScreen(
            navController,
            args?.getString("accountId")?.let(android.net.Uri::decode)?.trim(),
            args?.getString("accountName")?.let(android.net.Uri::decode)?.trim(),
            args?.getString("remark")?.let(android.net.Uri::decode)?.trim(),
            args?.getString("userAccountBookId")?.let(android.net.Uri::decode)?.trim(),
            args?.getString("accountBookName")?.let(android.net.Uri::decode)?.trim(),
        )
    }
    composable(
        "reimburseAccountDetail/{accountId}/{accountName}",
        arguments = listOf(navArgument("accountId") { type = NavType.StringType }, navArgument("accountName") { type = NavType.StringType }),
    ) {
        AccountDetailScreen(
            navController,
            android.net.Uri.decode(it.arguments?.getString("accountId") ?: ""),
            android.net.Uri.decode(it.arguments?.getString("accountName") ?: ""),
        )
    }
    composable("assetsList") { app.ui2.renderAssetsScreen(navController, false) }
    composable("selectAssetsLabel") { app.ui2.ThemeTabBar(navController) }
    composable(
        "assetsLabelEdit/{groupId}/{labelId}/{labelName}",
        arguments = listOf("groupId", "labelId", "labelName").map { navArgument(it) { type = NavType.StringType } },
    ) {
        val args = it.arguments!!
        LabelEditPage(
            navController,
            android.net.Uri.decode(args.getString("groupId")!!),
            android.net.Uri.decode(args.getString("labelId")!!),
            android.net.Uri.decode(args.getString("labelName")!!),
        )
    }
    composable("assetsDetails/{id}", arguments = listOf(navArgument("id") { type = NavType.StringType })) {
        AssetDetailScreen(navController, it.arguments?.getString("id")!!)
    }
    composable("myAssets") { app.ui2.showAssetsContent(navController) }
    composable("chainCertificateList") { app.ui2.ChainAssetScreen(navController) }
    composable("certificateDetail/{billId}", arguments = listOf(navArgument("billId") { type = NavType.LongType })) {
        MainNavScaffold(navController, it.arguments?.getLong("billId") ?: 0L)
    }
    composable(
        "heatList?totalHeat={totalHeat}",
        arguments = listOf(navArgument("totalHeat") { type = NavType.LongType; defaultValue = 0L }),
    ) {
        MainScreen(navController, it.arguments?.getLong("totalHeat") ?: 0L)
    }
    composable("assetAuthorizationRecord") { AssetAuthorizationContent(navController) }
    composable("assetTransferRecord") { TransferRecordsScreen(navController) }
    composable("assetInvalidationRecord") { AssetInvalidationRecordsScreen(navController) }
    composable("realnameAuth") { app.ui2.showVerifyScreen(navController) }
    composable("familyDetail") { app.share.FamilyDetailPage(navController) }
    composable("familyMembers") { app.share.FamilyMembersPage(navController) }

    // ---- daily sign-in, levels, user label, ranking, hair balance and grants, task centre ----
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

    // ---- red packets, invites, partner program, sharing, share-media tasks ----
    composable("redPacketCenter") { app.ui2.RedPacketCenterScreen(navController) }
    composable("redPacketCenter/{tab}", arguments = listOf(navArgument("tab") { type = NavType.IntType })) {
        app.ui2.RedPacketCenterScreen(navController, it.arguments?.getInt("tab") ?: 1)
    }
    composable("redPacketWithdraw") { app.ui2.WithdrawPage.WithdrawContent(navController) }
    composable("redPacketInvite") { app.ui2.InviteRedPacketScreen(navController) }
    composable("redPacketInviteList") { CartoonSection(navController) }
    composable("inviteFriends") { app.coupon.InviteScreen(navController) }
    composable("channelPromotion") { InviteContent(navController) }
    // The web pages' "拉新奖励" (navigateToWoo) opens the same partner page (RCF5).
    composable("userWoo") { InviteContent(navController) }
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

    // ---- membership purchase and payment, skins, feedback, settings, about ----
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
    // "feedback/" (no id) writes a new feedback.
    composable("feedback/") {
        FeedbackDetail("") { navController.popBackStack() }
    }
    composable("feedback/{id}", arguments = listOf(navArgument("id") { type = NavType.StringType })) {
        FeedbackDetail(it.arguments?.getString("id")!!) { navController.popBackStack() }
    }
    composable("settings") {
        val context = androidx.compose.ui.platform.LocalContext.current
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        // Logout tells the server, clears the token, then the root screen goes back to login.
        app.ui2.ProfileDialogs(navController) {
            scope.launch {

                app.automation.UserActionCoroutine().logout(
                    context, com.valnoto.monkeyai.data.local.LoginManager(context), { viewModel.logout() }, { viewModel.logout() }
                )
            }
        }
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
