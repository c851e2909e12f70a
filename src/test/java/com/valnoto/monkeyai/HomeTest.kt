package com.valnoto.monkeyai

import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.Ledger

/** Jobs of part home: the home scaffold and the bill screens it leads to, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun waitForText(text: String, timeout: Long = 8000) =
        rule.waitUntil(timeout) { shadowOf(Looper.getMainLooper()).idle(); rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The keypad key of that label (the input line above the keypad may show the same text). */
    private fun key(label: String) = rule.onAllNodesWithText(label).onLast().performClick()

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
        rule.waitUntil(8000) { shadowOf(Looper.getMainLooper()).idle(); rule.onAllNodes(hasContentDescription("AI实验室")).fetchSemanticsNodes().isNotEmpty() }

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
        AppTest.launch()
        waitForText("记账")
        rule.onNodeWithText("记账").performClick()
        waitForText("手动记账")
        rule.onNodeWithText("手动记账").performClick()
        // the default book's expense categories load first; the first one is selected
        val ledger = AppTest.server.store().ledger()
        val book = ledger.defaultBook(user.id)
        val firstExpense = ledger.labels(book.id).first { it.bindType == Ledger.EXPENSE && it.parentId == 0L }
        waitForText(firstExpense.name)
        waitForText("完成")

        key("1"); key("2"); key("+")
        // "=" with the second operand missing leaves the expression as it is
        key("=")
        rule.onNodeWithText("12+").assertExists()
        key("3"); key("=")
        waitForText("15")
        key("完成")

        rule.waitUntil(8000) { shadowOf(Looper.getMainLooper()).idle(); ledger.billCount(user.id) == 1 }
        val bill = ledger.bills(user.id) { true }.single()
        assertEquals("15.00", Ledger.money(bill.amount))
        assertEquals(Ledger.EXPENSE, bill.billType)
        assertEquals(book.id, bill.bookId)
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "记账成功" }
        // the keypad closed: back on the home tabs
        waitForText("我的")
    }
}
