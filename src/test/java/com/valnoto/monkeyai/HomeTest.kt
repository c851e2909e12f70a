package com.valnoto.monkeyai

import android.os.Bundle
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.Ledger

/** The home scaffold (app/ui/bill/MainScreen.kt) and the bill screens it leads to, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun waitForText(text: String, timeout: Long = 10_000, substring: Boolean = false) =
        AppTest.waitForText(rule, text, substring, timeout)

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
    fun homeShowsItsTabsAndTheCentreTabOffersTheEntries() {
        val user = AppTest.signIn()
        AppTest.launch()
        waitForText("账单")
        for (tab in listOf("账单", "资产", "记账", "统计", "我的")) rule.onNodeWithText(tab).assertExists()
        // the activity tab shows only while the server switches the activity on
        rule.onAllNodesWithText("活动").assertCountEquals(0)
        rule.onNodeWithContentDescription("任务中心").assertExists()
        // the AI bookkeeping entry is on (getAiChatBillEntrySetting), so its floating button shows
        AppTest.waitFor(rule) { rule.onAllNodes(hasContentDescription("AI实验室")).fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("记账").performClick()
        waitForText("手动记账")
        rule.onNodeWithText("AI实验室").assertExists()
        rule.onNodeWithText("取消").performClick()
        rule.onAllNodesWithText("手动记账").assertCountEquals(0)

        rule.onNodeWithText("我的").performClick()
        waitForText(user.nickname)
    }

    @Test
    fun keypadWorksOutTheSumAndRecordsTheBill() {
        val user = AppTest.signIn()
        val account = createReimburseAccount(user, "差旅报销")
        openKeypad(user)
        val ledger = AppTest.server.store().ledger()
        val book = ledger.defaultBook(user.id)

        key("1"); key("2"); key("+")
        // "=" with the second operand missing leaves the expression as it is
        key("=")
        rule.onNodeWithText("12+").assertExists()
        key("3"); key("=")
        waitForText("15")
        // the expense is to be reimbursed from an account picked in its sheet
        tap("报销账户")
        waitForText("选择报销账户")
        tap("差旅报销")
        waitForText("差旅报销")
        key("完成")

        AppTest.waitFor(rule) { ledger.billCount(user.id) == 1 }
        val bill = ledger.bills(user.id) { true }.single()
        assertEquals("15.00", Ledger.money(bill.amount))
        assertEquals(Ledger.EXPENSE, bill.billType)
        assertEquals(book.id, bill.bookId)
        assertEquals(account, bill.reimburseAccountId)
        assertEquals(1, bill.reimburseStatus)
        AppTest.waitFor(rule) { ShadowToast.getTextOfLatestToast() == "记账成功" }
        // the keypad closed: back on the home tabs
        waitForText("我的")
    }

    /** The manual keypad, opened from home once the default book's expense categories load (the first one selected). */
    private fun openKeypad(user: stubserver.User) {
        AppTest.launch()
        waitForText("记账")
        rule.onNodeWithText("记账").performClick()
        waitForText("手动记账")
        rule.onNodeWithText("手动记账").performClick()
        val ledger = AppTest.server.store().ledger()
        waitForText(ledger.labels(ledger.defaultBook(user.id).id).first { it.bindType == Ledger.EXPENSE && it.parentId == 0L }.name)
        waitForText("完成")
    }

    /** Saves the keypad's amount with 完成; the amount of the one bill recorded, as money text. */
    private fun recordedAmount(user: stubserver.User): String {
        key("完成")
        val ledger = AppTest.server.store().ledger()
        AppTest.waitFor(rule) { ledger.billCount(user.id) == 1 }
        return Ledger.money(ledger.bills(user.id) { true }.single().amount)
    }

    @Test
    fun aSecondDotIsNotTypedAndTheAmountIsRecorded() {
        val user = AppTest.signIn()
        openKeypad(user)
        key("1"); key("."); key("."); key("5")
        rule.onNodeWithText("1.5").assertExists()
        assertEquals("1.50", recordedAmount(user))
    }

    @Test
    fun keypadAddsEveryOperandOfASum() {
        val user = AppTest.signIn()
        openKeypad(user)
        key("1"); key("+"); key("2"); key("+"); key("3"); key("=")
        assertEquals("6.00", recordedAmount(user))
    }

    @Test
    fun keypadSubtractsFromANegativeResult() {
        val user = AppTest.signIn()
        openKeypad(user)
        key("2"); key("-"); key("5"); key("=")
        waitForText("-3")
        key("-"); key("4"); key("=")
        waitForText("-7")
    }

    @Test
    fun billDetailEditsMarksReimbursedAndDeletes() {
        val user = AppTest.signIn()
        offersShownToday()
        val bill = seedBill(user, Ledger.EXPENSE, "15", 0)
        createReimburseAccount(user, "差旅报销")
        AppTest.open("billDetail/{id}", Bundle().apply { putString("id", bill.id.toString()) })
        waitForText("账单详情")
        waitForText("未报销")

        // edit: a remark, then 保存修改 sends it
        tap("无")
        waitForText("请输入备注")
        rule.onNode(hasSetTextAction()).performTextInput("午饭")
        tap("确认")
        waitForText("保存修改")
        tap("保存修改")
        AppTest.waitFor(rule) { bill.comment == "午饭" }

        // to be reimbursed from an account, then reimbursed
        waitForText("设置为待报销")
        tap("设置为待报销")
        waitForText("差旅报销")
        tap("差旅报销")
        AppTest.waitFor(rule) { bill.reimburseStatus == 1 }
        waitForText("设为已报销")
        tap("设为已报销")
        waitForText("确定将该账单标记为已报销吗？")
        tap("确认")
        AppTest.waitFor(rule) { bill.reimburseStatus == 2 }

        // delete, after the question
        rule.onNodeWithContentDescription("删除").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("确认要删除该账单吗？")
        tap("确认")
        AppTest.waitFor(rule) { AppTest.server.store().ledger().bill(bill.id) == null }
        AppTest.waitFor(rule) { ShadowToast.getTextOfLatestToast() == "删除成功" }
    }

    @Test
    fun calendarShowsTheMonthsDaysAndTheChosenDaysBills() {
        val user = AppTest.signIn()
        offersShownToday()
        val ledger = AppTest.server.store().ledger()
        val bill = seedBill(user, Ledger.EXPENSE, "15", 0)
        AppTest.open("calendarBill")
        // today's cell carries its expenses, and today's bills are listed under the month
        waitForText("12:00 " + ledger.label(bill.labelId).name, substring = true)
        org.junit.Assert.assertTrue(rule.onAllNodesWithText("15.00").fetchSemanticsNodes().isNotEmpty())
        rule.onNodeWithText("个人账本").assertExists()
    }

    @Test
    fun calendarKeepsTheChosenBookWhenOpenedAgain() {
        val user = AppTest.signIn()
        offersShownToday()
        val name = AppTest.server.store().ledger().defaultBook(user.id).name
        val scenario = AppTest.open("calendarBill")
        waitForText("全部账本")
        tap("全部账本")
        waitForText(name)
        tap(name)
        AppTest.waitFor(rule) { rule.onAllNodesWithText("全部账本").fetchSemanticsNodes().isEmpty() }
        scenario.close()
        // opened again, the chosen book comes back once the book list has arrived
        AppTest.open("calendarBill")
        waitForText(name)
    }

    @Test
    fun filteredListsNarrowByTypeAndTheFullListSumsThePeriod() {
        val user = AppTest.signIn()
        offersShownToday()
        seedBill(user, Ledger.EXPENSE, "15", 0)
        seedBill(user, Ledger.INCOME, "200", 0)
        val month = java.time.LocalDate.now()
        var scenario = AppTest.open("filterBill/{year}/{month}/{bookId}/{bookName}", Bundle().apply {
            putInt("year", month.year); putInt("month", month.monthValue); putString("bookId", ""); putString("bookName", "全部账本")
        })
        waitForText("账单筛选 ", substring = true)
        waitForText("200.00")
        // expenses only: the day's income drops out of the list
        tap("支出")
        AppTest.waitFor(rule) { rule.onAllNodesWithText("200.00").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("15.00").assertExists()
        scenario.close()

        // the month's full list with its totals
        scenario = AppTest.open("allBill/{queryType}/{year}/{month}/{bookId}/{bookName}", Bundle().apply {
            putInt("queryType", 0); putInt("year", month.year); putInt("month", month.monthValue)
            putString("bookId", ""); putString("bookName", "全部账本")
        })
        waitForText("结余", 8000)
        waitForText("185.00")
    }

    @Test
    fun filterOpensForABookWhoseNameHoldsASlash() {
        val user = AppTest.signIn()
        offersShownToday()
        val ledger = AppTest.server.store().ledger()
        val trip = AppTest.server.store().tx<Ledger.Book> { ledger.createBook(user.id, ledger.template("2"), "旅行/出差") }
        app.capture.Preferences(AppTest.context).getSharedPreferences().edit().putString("selectedBookId", trip.id.toString()).commit()
        AppTest.launch()
        waitForText("旅行/出差")
        rule.onNodeWithContentDescription("账单筛选").performClick()
        waitForText("账单筛选 ", substring = true)
    }

    @Test
    fun fullListOfAYearLoadsItsNextPageAtTheEnd() {
        val user = AppTest.signIn()
        offersShownToday()
        val year = java.time.LocalDate.now().year - 1
        // a bill on each of 35 days: a page holds 31 days, the newest first, so 1 January is on page 2
        val firstDay = java.time.LocalDate.of(year, 1, 1)
        for (d in 0L until 35L) {
            val daysAgo = java.time.temporal.ChronoUnit.DAYS.between(firstDay.plusDays(d), java.time.LocalDate.now())
            seedBill(user, Ledger.EXPENSE, if (d == 0L) "777" else "5", daysAgo)
        }
        AppTest.open("allBill/{queryType}/{year}/{month}/{bookId}/{bookName}", Bundle().apply {
            putInt("queryType", 0); putInt("year", year); putInt("month", 0)
            putString("bookId", ""); putString("bookName", "全部账本")
        })
        AppTest.waitFor(rule) { rule.onAllNodesWithText("5.00").fetchSemanticsNodes().isNotEmpty() }
        val list = rule.onNode(androidx.compose.ui.test.hasScrollToIndexAction())
        list.performScrollToIndex(30)
        // the end of the first page asks for the next one; its last day is then scrolled to
        AppTest.waitFor(rule) { runCatching { list.performScrollToIndex(34) }.isSuccess }
        waitForText("777.00")
    }

    @Test
    fun refusedInputIsReportedAndNothingIsStored() {
        val user = AppTest.signIn()
        val ledger = AppTest.server.store().ledger()
        openKeypad(user)
        // 再记 with no amount does nothing; an amount of 0: the server refuses it and the keypad shows why
        key("再记")
        key("0"); key("完成")
        AppTest.waitFor(rule) { ShadowToast.getTextOfLatestToast() == "金额必须大于0" }
        assertEquals(0, ledger.billCount(user.id))
    }

    @Test
    fun anUnknownBillDoesNotOpen() {
        AppTest.signIn()
        // a bill that does not exist (or is someone else's)
        AppTest.open("billDetail/{id}", Bundle().apply { putString("id", "999999") })
        waitForText("加载失败")
    }

    /** The home bill tab. */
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
