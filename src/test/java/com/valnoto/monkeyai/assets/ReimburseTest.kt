package com.valnoto.monkeyai.assets

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.ui2.loadMoreBills
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.data.remote.ReimburseBillItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The reimbursement centre, a new account (the form's checks first), its bills and sums. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReimburseTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun createsAnAccountAndShowsItsBills() {
        val user = AppTest.signIn()
        val lunch = AssetsTest.expense(user, "12.50", "午饭")
        val taxi = AssetsTest.expense(user, "30.00", "打车", daysAgo = 1)
        val scenario = AppTest.open("reimburseCenter")
        AppTest.waitForText(rule, "暂无报销账户")
        rule.onNodeWithContentDescription("添加报销账户").performClick()
        AppTest.waitForText(rule, "添加报销账户")
        AppTest.waitForText(rule, "保存")

        // Saving the empty form only shows the checks' messages.
        rule.onNodeWithText("保存").performClick()
        AppTest.waitForText(rule, "账户名称不能为空")
        AppTest.waitForText(rule, "请选择关联账本")

        rule.onAllNodes(hasSetTextAction())[0].performTextInput("公司差旅")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("十二月出差")
        rule.onNodeWithText("请选择账本").performClick()
        val bookName = AssetsTest.ledger.defaultBook(user.id).name
        AppTest.waitForText(rule, bookName)
        rule.onNodeWithText(bookName).performClick()
        rule.onNodeWithText("保存").performClick()
        // Back at the centre, the new account's card names its book.
        AppTest.waitForText(rule, "账本: $bookName")

        val account = AppTest.server.store().tx<stubserver.Holdings.ReimburseAccount> {
            AppTest.server.store().holdings().reimburseAccounts(user.id).single()
        }
        assertEquals("十二月出差", account.remark)
        AppTest.server.store().tx {
            lunch.reimburseAccountId = account.id
            lunch.reimburseStatus = 1
            taxi.reimburseAccountId = account.id
            taxi.reimburseStatus = 2
        }
        rule.onNodeWithText("公司差旅").performClick()
        AppTest.waitForText(rule, "报销账户详情")
        AppTest.waitForText(rule, "¥12.50")
        AppTest.waitForText(rule, "已报销: ¥30.00")
        AppTest.waitForText(rule, "总报销: ¥42.50")
        AppTest.waitForText(rule, "打车")
        AppTest.screenshot(scenario, "reimburse-detail.png")
    }

    @Test
    fun loadMoreBillsAsksForTheNextPage() {
        val user = AppTest.signIn()
        val lunch = AssetsTest.expense(user, "12.50", "午饭")
        val account = AppTest.server.store().tx<stubserver.Holdings.ReimburseAccount> {
            AppTest.server.store().holdings().addReimburseAccount(user.id, AssetsTest.ledger.defaultBook(user.id).id, "差旅", "")
        }
        AppTest.server.store().tx { lunch.reimburseAccountId = account.id; lunch.reimburseStatus = 1 }
        val bills = mutableStateListOf<ReimburseBillItem>()
        val hasMore = mutableStateOf(true)
        val page = mutableIntStateOf(0)
        // Page 1 holds the one bill; page 2 is empty and ends paging.
        repeat(2) {
            val job = CoroutineScope(Dispatchers.IO).launch {
                loadMoreBills(account.id.toString(), 1, bills, hasMore, page, mutableIntStateOf(0), mutableStateOf(true))
            }
            while (!job.isCompleted) AppTest.idle()
        }
        assertEquals(1, bills.size)
        assertFalse(hasMore.value)
        assertEquals(2, page.intValue)
    }
}
