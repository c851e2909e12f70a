package com.valnoto.monkeyai.rewards

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onNodeWithContentDescription
import org.robolectric.shadows.ShadowToast
import stubserver.Growth
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.capture.RedPacketNotifyState
import com.valnoto.monkeyai.AppTest
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.Ledger
import stubserver.User
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId

/** The year red packet, from the root notice to the red-packet centre's draw. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RedPacketCenterTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun close() = Launched.closeAll()

    @Before
    fun noNoticeLeftOver() = RedPacketNotifyState.resetNotifyState()

    /** WeChat (channel 1) and Alipay (channel 2) bills in each month of [year]: the year's packet unlocks. */
    private fun billsAllYear(user: User, year: Int) {
        val ledger = AppTest.server.store().ledger()
        val book = ledger.defaultBook(user.id)
        val label = ledger.labels(book.id).first { it.bindType == Ledger.EXPENSE }
        for (month in 1..12) for (channel in 1..2) {
            val time = LocalDate.of(year, month, 15).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
            ledger.addBill(user.id, book.id, label.id, Ledger.EXPENSE, BigDecimal("12.50"), time, "", channel, "import")
        }
    }

    @Test
    fun completeYearIsAnnouncedAndDrawnInTheCentre() {
        val user = AppTest.signIn()
        val year = LocalDate.now().year - 1
        billsAllYear(user, year)
        val growth = AppTest.server.store().growth()
        val scenario = launchApp()

        // the root notice: a sealed packet; opened, it names the year and leads to the centre
        rule.waitForText("开")
        rule.onNodeWithText("开").performClick()
        rule.waitForText("恭喜！${year}年度记账任务已达标")
        rule.onNodeWithText("立即领取").performClick()
        rule.waitForText("新人红包")
        rule.onNode(hasText("红包中心") and hasClickAction()).performClick()
        rule.waitForText("领取 1 元")
        rule.onNodeWithText("待解锁", substring = true).assertDoesNotExist()
        AppTest.screenshot(scenario, "redPacketCenter.png")

        rule.onNodeWithText("领取 1 元").performClick()
        rule.waitForText("开")
        rule.onNodeWithText("开").performClick()
        rule.waitForText("恭喜！${year}年度红包已领取")
        assertEquals(listOf(year), growth.yearsWithStatus(user.id, 2, false))
        rule.onNodeWithText("立即领取").performClick()
        // the list reloads: the year is settled, nothing left to draw
        rule.waitFor { rule.onAllNodesWithText("领取 1 元").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun firstWithdrawalIsTheFixedNewUserAmount() {
        val user = AppTest.signIn()
        val growth = AppTest.server.store().growth()
        growth.grantNewUser(user)
        launchApp()
        // the home's floating task-centre button leads to the red-packet centre
        rule.waitFor { rule.onAllNodes(hasContentDescription("任务中心")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("任务中心").performClick()
        rule.waitForText("可提现金额：¥ ")
        rule.waitForText("0.30")
        rule.onNode(hasText("提现") and hasClickAction()).performClick()

        // the first withdrawal is the fixed tier: the amount is filled in and cannot be changed
        rule.waitForText("当前档位仅可提现 0.30 元")
        rule.onNode(hasText("0.30") and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).assertExists()
        rule.onNodeWithText("提交申请").performClick()
        rule.waitForText("确认提现")
        rule.onNodeWithText("确认").performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "已提交申请，审核通过后打款" }
        assertEquals(listOf("0.30"), growth.withdrawals(user.id).map { Growth.fmt(it.amount()) })
        // nothing left: the page reloads and the next withdrawal must wait
        rule.waitForText("去记账/分享后再来")
        // a refused real-name check leads back to the real-name page
        AppTest.server.store().holdings().identity(user.id).status = 3
        openRoute("redPacketWithdraw")
        rule.waitForText("实名审核失败，点击重新认证》")
        rule.onNodeWithText("实名审核失败，点击重新认证》").performClick()
        rule.waitForText("实名认证合规声明", substring = true)
    }
}
