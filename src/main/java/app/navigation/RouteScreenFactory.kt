/*
 * Turns a fixed integer route index into exactly one screen composable, so one class can serve as
 * the content of many navigation destinations. Each instance captures a navigator and an index;
 * because it implements Function4, it can be handed over wherever a four-argument content lambda
 * is expected. On each call, invoke reads routeIndex, pulls any needed arguments from the entry by
 * string key, and forwards them to the matching screen together with the same navigator and
 * composer. Indexes 0 through 28 each have their own branch, and every other value falls back to
 * the assets screen.
 */
package app.navigation

import accounting.EltaRioScreens
import accounting.BookEntryScreen
import accounting.IntroScreen
import app.bill.ui2.BillsScreen
import app.bill.ui2.balanceSummaryScreen
import app.bill.ui3.QuotaScreen
import app.bill.ui3.TaskDetailScreen
import app.bill.ui3.VideoTaskNavHost
import app.chat.ui.chatRoute
import app.share.ui.MyTasksScreen
import app.ui.bill.BillScreen
import app.ui.bill.BookDetailScreen
import app.ui.bill.MainNavContent
import app.ui.bill.MainScreen
import app.ui2.AppContent
import app.ui2.AssetsScreens
import app.ui2.BookScreens
import app.ui2.BudgetScreen
import app.ui2.IncomeContent
import app.ui2.LevelIntroScreens
import app.ui2.SignInScreen
import app.ui3.BillDetailScreen
import app.ui3.BookListPage
import app.ui3.ScriptScreens
import app.ui3.ShareMediaSubmissionScreen
import app.ui3.ShareMediaTaskScreen
import app.ui3.showShareTaskScreen
import app.compose.runtime.r_2
import app.compose.runtime.v_2
import j3.I_2
import j3.u_2
import kotlin.jvm.functions.Function4

/**
 * Content of the navigation `composable` destinations; [routeIndex] picks the screen.
 */
class RouteScreenFactory(
    @JvmField val navigator: I_2,
    @JvmField val routeIndex: Int,
) : Function4<r.i, u_2, r_2, Int, Unit> {
    /**
     * Runs for every composition of the destination and renders only the screen selected by
     * routeIndex; scope and changed are accepted to match the Function4 signature but are never
     * read, and composer is passed straight through to the chosen screen.
     */
    override fun invoke(
        scope: r.i,
        entry: u_2,
        composer: r_2,
        changed: Int,
    ) {
        // routeIndex is fixed at construction, so a given instance always renders the same screen;
        // only the values read from entry can differ between calls.
        when (routeIndex) {
            // Same task-list screen as index 1, but with null in place of the tab string and a
            // trailing 2 instead of 0.
            0 -> {
                v_2.a

                MyTasksScreen.MyTasksContent(
                    navigator,
                    null,
                    composer,
                    0,
                    2,
                )
            }
            // An absent "tab" value becomes an empty string rather than failing, so this route
            // also works when no tab was supplied.
            1 -> {
                v_2.a

                MyTasksScreen.MyTasksContent(
                    navigator,
                    entry.h.a()?.getString("tab") ?: "",
                    composer,
                    0,
                    0,
                )
            }
            // All four keys are required: if any lookup yields null, the !! throws
            // NullPointerException before the screen is composed; year and month are read as Int,
            // bookId and bookName as String.
            2 -> {
                v_2.a

                BookDetailScreen(
                    navigator,
                    entry.h.a()?.getInt("year")!!,
                    entry.h.a()?.getInt("month")!!,
                    entry.h.a()?.getString("bookId")!!,
                    entry.h.a()?.getString("bookName")!!,
                    composer,
                    0,
                )
            }
            // A missing "taskId" becomes an empty string, so the task screen itself must handle an
            // empty id.
            3 -> {
                v_2.a

                ShareMediaTaskScreen.TaskScreen(
                    navigator,
                    entry.h.a()?.getString("taskId") ?: "",
                    composer,
                    0,
                )
            }
            // Like the task route, a missing "claimId" is replaced by an empty string rather than
            // throwing.
            4 -> {
                v_2.a

                ShareMediaSubmissionScreen.SubmissionScreen(
                    navigator,
                    entry.h.a()?.getString("claimId") ?: "",
                    composer,
                    0,
                )
            }
            // Reads the same "taskId" key as index 3 with the same empty-string fallback, but
            // renders a different share-task screen.
            5 -> {
                v_2.a

                showShareTaskScreen(
                    navigator,
                    entry.h.a()?.getString("taskId") ?: "",
                    composer,
                    0,
                )
            }
            // Indexes 6, 7 and 8 all render balanceSummaryScreen with four required keys:
            // startDate, endDate, bookId and channel. This variant passes a constant 2 in the slot
            // where index 7 passes "analyzeTab", and a constant 0 in the slot where index 8 passes
            // "billType".
            6 -> {
                v_2.a

                balanceSummaryScreen(
                    navigator,
                    entry.h.a()?.getString("startDate")!!,
                    entry.h.a()?.getString("endDate")!!,
                    entry.h.a()?.getString("bookId")!!,
                    entry.h.a()?.getInt("channel")!!,
                    2,
                    0,
                    composer,
                    14155776,
                )
            }
            // Adds the required "analyzeTab" Int from the entry but still passes a constant 0
            // where index 8 reads "billType"; if any of the five keys is missing, the !! throws.
            7 -> {
                v_2.a

                balanceSummaryScreen(
                    navigator,
                    entry.h.a()?.getString("startDate")!!,
                    entry.h.a()?.getString("endDate")!!,
                    entry.h.a()?.getString("bookId")!!,
                    entry.h.a()?.getInt("channel")!!,
                    entry.h.a()?.getInt("analyzeTab")!!,
                    0,
                    composer,
                    12582912,
                )
            }
            // The fullest variant, with all six arguments taken from the entry; each one must be
            // present or the !! throws, for example a route built without "billType" fails here.
            8 -> {
                v_2.a

                balanceSummaryScreen(
                    navigator,
                    entry.h.a()?.getString("startDate")!!,
                    entry.h.a()?.getString("endDate")!!,
                    entry.h.a()?.getString("bookId")!!,
                    entry.h.a()?.getInt("channel")!!,
                    entry.h.a()?.getInt("analyzeTab")!!,
                    entry.h.a()?.getInt("billType")!!,
                    composer,
                    0,
                )
            }
            9 -> {
                v_2.a

                BillsScreen(
                    navigator,
                    composer,
                    0,
                )
            }
            10 -> {
                v_2.a

                MainNavContent(
                    navigator,
                    composer,
                    0,
                )
            }
            11 -> {
                v_2.a

                BillScreen.MainContent(
                    navigator,
                    composer,
                    0,
                )
            }
            12 -> {
                v_2.a

                IntroScreen(
                    navigator,
                    composer,
                    0,
                )
            }
            13 -> {
                v_2.a

                EltaRioScreens.showMainScreen(
                    navigator,
                    composer,
                    0,
                )
            }
            // Passes null in the second position, as the chat, quota and video-task branches below
            // also do.
            14 -> {
                v_2.a

                ScriptScreens.showScriptNavHost(
                    navigator,
                    null,
                    composer,
                    0,
                )
            }
            15 -> {
                v_2.a

                MainScreen.MainContent(
                    navigator,
                    composer,
                    0,
                )
            }
            16 -> {
                v_2.a

                chatRoute(
                    navigator,
                    null,
                    composer,
                    0,
                )
            }
            17 -> {
                v_2.a

                QuotaScreen(
                    navigator,
                    null,
                    composer,
                    0,
                )
            }
            18 -> {
                v_2.a

                VideoTaskNavHost(
                    navigator,
                    null,
                    composer,
                    0,
                )
            }
            // Unlike the other screens, this one takes the required "taskId" as its first
            // argument, before the navigator; a missing key throws instead of defaulting to empty.
            19 -> {
                v_2.a

                TaskDetailScreen(
                    entry.h.a()?.getString("taskId")!!,
                    navigator,
                    null,
                    composer,
                    0,
                )
            }
            20 -> {
                v_2.a

                BookEntryScreen(
                    navigator,
                    composer,
                    0,
                    0,
                )
            }
            21 -> {
                v_2.a

                SignInScreen.SignInContent(
                    navigator,
                    composer,
                    0,
                )
            }
            22 -> {
                v_2.a

                LevelIntroScreens.IntroContent(
                    navigator,
                    composer,
                    0,
                )
            }
            // Passes a constant false as the second argument; the fallback branch passes false in
            // the same position to the assets screen.
            23 -> {
                v_2.a

                IncomeContent(
                    navigator,
                    false,
                    composer,
                    0,
                )
            }
            24 -> {
                v_2.a

                AppContent(
                    navigator,
                    composer,
                    0,
                )
            }
            // The bill-detail screen requires the "id" key; unlike the share routes above, there
            // is no empty-string fallback, so an absent id throws.
            25 -> {
                v_2.a

                BillDetailScreen(
                    navigator,
                    entry.h.a()?.getString("id")!!,
                    composer,
                    0,
                )
            }
            26 -> {
                v_2.a

                BookScreens.ThemedSection(
                    navigator,
                    composer,
                    0,
                )
            }
            27 -> {
                v_2.a

                BookListPage(
                    navigator,
                    composer,
                    0,
                )
            }
            28 -> {
                v_2.a

                BudgetScreen(
                    navigator,
                    composer,
                    0,
                )
            }
            else -> {
                // Any index not matched above renders the assets screen, for example 29 or a
                // negative value, so an out-of-range index never fails here.
                v_2.a

                AssetsScreens.renderAssetsScreen(
                    navigator,
                    false,
                    composer,
                    0,
                )
            }
        }
    }
}
