package com.valnoto.monkeyai.assets

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.valnoto.monkeyai.AppTest
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Money accounts listed with the totals, one opened, its balance adjusted, then deleted; creating is for members. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AssetAccountsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val store get() = AppTest.server.store()

    @Test
    fun listsAdjustsAndDeletesAccounts() {
        val user = AppTest.signIn()
        val cash = store.tx<stubserver.Holdings.MoneyAccount> {
            store.holdings().addMoneyAccount(user.id, "4", "501", "零钱包", BigDecimal("100.00"))
        }
        store.tx { store.holdings().addMoneyAccount(user.id, "5", "511", "招行信用卡", BigDecimal("-200.00")) }
        val lunch = AssetsTest.expense(user, "12.50", "午饭")
        store.tx { lunch.assetsId = cash.id }

        val scenario = AppTest.open("assetsList")
        AppTest.waitForText(rule, "零钱包")
        AppTest.waitForText(rule, "-112.50")
        AppTest.waitForText(rule, "¥ 200.00")
        AppTest.screenshot(scenario, "assets-list.png")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("招行信用卡"))
        AppTest.waitForText(rule, "信用(1)")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("零钱包"))

        rule.onNodeWithText("零钱包").performClick()
        AppTest.waitForText(rule, "资产详情")
        AppTest.waitForText(rule, "¥87.5")
        AppTest.waitForText(rule, "午饭")

        // Letters are filtered out of the amount, and nothing is sent for an empty one.
        rule.onNodeWithText("调整余额").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("abc")
        rule.onNodeWithText("确认").performClick()
        rule.onNodeWithText("调整余额").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("66.6")
        rule.onNodeWithText("确认").performClick()
        AppTest.waitForText(rule, "¥66.6")
        AppTest.waitForText(rule, "余额调整")

        rule.onNodeWithText("删除").performClick()
        rule.onNodeWithText("确认").performClick()
        AppTest.waitForText(rule, "信用(1)")
        AppTest.waitFor(rule) { rule.onAllNodes(hasText("零钱包")).fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("招行信用卡"), store.tx<List<String>> { store.holdings().moneyAccounts(user.id).map { it.name } })
    }

    @Test
    fun creatingAnAccountStopsAtTheMemberGate() {
        val user = AppTest.signIn()
        AppTest.open("selectAssetsLabel")
        AppTest.waitForText(rule, "选择资产类型")
        AppTest.waitForText(rule, "储蓄卡")
        rule.onNodeWithText("储蓄卡").performClick()
        AppTest.waitForText(rule, "创建资产")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("500")
        rule.onNodeWithText("保存").performClick()
        AppTest.waitForText(rule, "选择资产类型")
        Thread.sleep(500)
        assertTrue(store.tx<Boolean> { store.holdings().moneyAccounts(user.id).isEmpty() })
    }
}
