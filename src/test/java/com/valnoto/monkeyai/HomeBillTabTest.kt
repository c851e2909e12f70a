package com.valnoto.monkeyai

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.Ledger

// Waits until com.google.zxing:core is in the build (app/ui/bill/HomeScreen.kt needs it): then this file
// is renamed to HomeBillTabTest.kt, HomeScreen.kt, PullRefreshContent2.kt, BillItemLazyContent.kt and
// common/QrCode.kt leave the left-out list, and BillScreenContent's tab 0 calls HomeScreen.
/** Job J12: the home bill tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeBillTabTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun waitForText(text: String, timeout: Long = 8000, substring: Boolean = false) =
        rule.waitUntil(timeout) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
        }

    /** MainActivity opened on a route of the graph, as a deep link would open it. */

    /** Clicks through the node's action: long pages put some buttons below the window's edge. */
    private fun tap(text: String) = rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /** The keypad key of that label (the input line above the keypad may show the same text). */
    private fun key(label: String) = rule.onAllNodesWithText(label).onLast().performClick()


    /** The once-a-day home offers (trial membership, coupon sign-in) were already shown today. */
    private fun offersShownToday() {
        val today = java.time.LocalDate.now().toString()
        app.capture.Preferences(AppTest.context).getSharedPreferences().edit()
            .putString("trial_member_popup_date", today).putInt("trial_member_popup_count", 1)
            .putString("coupon_sign_in_popup_date", today).commit()
    }

    /** A reimbursement account of the user's default book (bill/createReimburseAccount); its id. */
    private fun createReimburseAccount(user: stubserver.User, name: String): Long {
        val book = AppTest.server.store().ledger().defaultBook(user.id)
        return kotlinx.coroutines.runBlocking {
            com.valnoto.monkeyai.data.remote.RetrofitManger.billApi.createReimburseAccount(
                com.valnoto.monkeyai.data.remote.CreateReimburseAccountRequest(name, "", book.id)
            ).body()!!.data!!.toLong()
        }
    }

    /** A bill of the user's default book, [daysAgo] days back at noon, in the first category of its type. */
    private fun seedBill(user: stubserver.User, billType: Int, amount: String, daysAgo: Long, comment: String = ""): Ledger.Bill {
        val ledger = AppTest.server.store().ledger()
        val book = ledger.defaultBook(user.id)
        val label = ledger.labels(book.id).first { it.bindType == billType && it.parentId == 0L }
        val time = java.time.LocalDate.now().minusDays(daysAgo).atTime(12, 0).atZone(ledger.zone()).toEpochSecond()
        return ledger.addBill(user.id, book.id, label.id, billType, java.math.BigDecimal(amount), time, comment, 0, "manual")
    }

    @Test
    fun billTabListsTheLatestBillsAndTheDaysOfTheMonth() {
        val user = AppTest.signIn()
        offersShownToday()
        val ledger = AppTest.server.store().ledger()
        val today = seedBill(user, Ledger.EXPENSE, "15", 0)
        seedBill(user, Ledger.INCOME, "200", 0)
        // a bill that does not count towards the totals is marked as such
        seedBill(user, Ledger.EXPENSE, "8", 0, "借出").isTotal = false
        AppTest.launch()
        // the latest day's bills, each with its category and signed amount
        waitForText("-15.00")
        org.junit.Assert.assertTrue(rule.onAllNodesWithText("200.00").fetchSemanticsNodes().isNotEmpty())
        rule.onNodeWithText("不计入账").assertExists()
        org.junit.Assert.assertTrue(rule.onAllNodesWithText(ledger.label(today.labelId).name).fetchSemanticsNodes().isNotEmpty())
        // the day headers of this month carry the day's income and expenses (uncounted bills left out)
        waitForText("今天")
        rule.onAllNodesWithText("15.00").fetchSemanticsNodes().isNotEmpty().let { org.junit.Assert.assertTrue(it) }
    }
}
