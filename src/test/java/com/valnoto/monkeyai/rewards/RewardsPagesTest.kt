package com.valnoto.monkeyai.rewards

import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.MainActivity
import java.math.BigDecimal
import java.time.Duration
import java.util.function.Supplier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.User

/**
 * One test per rewards job, from MainActivity with a user signed in, the page opened by its route (a navigation
 * deep link into the root graph), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardsPagesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val store get() = AppTest.server.store()

    /**
     * The program started on a route, as a navigation deep link into the root graph carries it: MainActivity's
     * NavHost opens the destination of [route].
     */

    private fun waitFor(condition: () -> Boolean) = AppTest.waitFor(rule, condition = condition)

    private fun waitText(text: String, substring: Boolean = false) = try {
        waitFor { rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        val texts = rule.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes(atLeastOneRootRequired = false).flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty() }.map { it.text }
        }
        throw AssertionError("no \"$text\" on screen: $texts", e)
    }

    private fun waitToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    private fun hair(user: User) = store.hairBalance(user.id)

    private fun bindAlipay(user: User) = store.tx(Supplier {
        user.alipayName = "张三"
        user.alipayAccount = "zhangsan@example.com"
        user.isBindAlipay = true
    })

    @Test
    fun dailySignInCreditsHairAndTheTaskIsClaimedOnce() {
        val user = AppTest.signIn()
        val scenario = AppTest.open("sign_in")
        waitText("每日签到")
        waitText("当前猴毛：")
        waitText("签到")
        rule.onNodeWithText("签到").performClick()
        waitFor { store.rewards().signIns(user.id).contains(store.rewards().today()) }
        waitText("已签到")
        val afterSignIn = hair(user)
        assertTrue(afterSignIn > 0)
        // Entering the page again lists the sign-in task as complete and claimable once.
        scenario.close()
        val again = AppTest.open("sign_in")
        waitText("领取")
        rule.onNodeWithText("领取").performClick()
        waitFor { hair(user) == afterSignIn + 2 }
        waitText("已完成")
        AppTest.screenshot(again, "rewards-sign-in.png")
    }

    @Test
    fun couponSignInGivesTodaysCoupon() {
        val user = AppTest.signIn()
        val scenario = AppTest.open("couponSignInDetail")
        waitText("签到领取8元红包")
        rule.onNodeWithText("签到领取8元红包").performScrollTo().performClick()
        waitText("已解锁今日外卖券领取资格", substring = true)
        assertEquals(1, store.rewards().couponStreak(user.id))
        waitText("8元无门槛优惠券")
        rule.onNodeWithText("去使用").assertExists()
        rule.onNodeWithText("已过期").performScrollTo().performClick()
        waitText("暂无已过期优惠券")
        AppTest.screenshot(scenario, "rewards-coupon-sign-in.png")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun levelPageListsTheLevelsAndTheVipLabelIsClaimed() {
        val user = AppTest.signIn()
        AppTest.open("levelInfo").use {
        waitText("记账新手")
        waitText("升级所需记账次数：30")
        rule.onNodeWithText("记账达人").performClick()
        waitText("累计记账 30 笔")
        }

        val scenario = AppTest.open("userLabel")
        // The claim is offered once the label's quota has loaded.
        waitText("今日发放免费会员权益：100个")
        rule.onNodeWithText("立即领取").performClick()
        waitText("已领取")
        assertTrue(store.rewards().hasClaimedLabel(user.id, 1))
        AppTest.screenshot(scenario, "rewards-vip-label.png")
    }

    @Test
    fun rankingShowsTheUsersRankAndTheCityList() {
        val other = store.createUser(AppTest.newPhone(), null)
        store.tx(Supplier { store.rewards().credit(other.id, "任务奖励：累计记账100笔", BigDecimal("1000")) })
        AppTest.signIn()
        val scenario = AppTest.open("ranking")
        waitText("我的排名")
        waitText(other.nickname)
        waitText("0条")
        AppTest.screenshot(scenario, "rewards-ranking.png")
    }

    @Test
    fun hairPagesShowTheTotalsAndRecordAWithdrawalUnderReview() {
        val user = AppTest.signIn()
        store.tx(Supplier { store.rewards().credit(user.id, "任务奖励：每日签到", BigDecimal("25")) })
        bindAlipay(user)
        AppTest.open("userHair").use {
        waitText("我的猴毛")
        waitText("任务奖励：每日签到")
        waitText("2.50")
        rule.onNodeWithText("提现").performClick()
        waitText("去提现")
        rule.onNodeWithText("去提现").performClick()

        waitText("记账解锁更多提现额度")
        val amount = hasSetTextAction() and hasText("请输入提现金额")
        waitFor { rule.onAllNodes(amount).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(amount).performTextInput("0.5")
        rule.onNodeWithText("确认提现").performClick()
        waitToast("单次提现最低金额1.00元")
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("1.00")
        rule.onNodeWithText("确认提现").performClick()
        waitToast("已提交申请！")
        val records = store.rewards().hairWithdrawals(user.id)
        assertEquals(listOf("审核中"), records.map { it.status() })
        assertEquals(BigDecimal("15.00"), store.rewards().hairBalance(user.id))
        }

        val scenario = AppTest.open("wooList")
        waitText("每日现金发放记录")
        rule.onNodeWithText("月度猴毛发放记录").performClick()
        waitText("发放时间")
        AppTest.screenshot(scenario, "rewards-grant-records.png")
    }

    @Test
    fun taskCentreShowsRewardsAndRecordsAWithdrawalUnderReview() {
        val user = AppTest.signIn()
        val year = store.rewards().today().year
        store.tx(Supplier { store.rewards().addTaskReward(user.id, year, BigDecimal("30.00"), "invite:test") })
        store.advanceClock(Duration.ofDays(3))
        bindAlipay(user)
        AppTest.open("taskCenter")
        waitText("任务中心")
        waitText("${year}年度记账任务")
        waitText("30")
        rule.onNodeWithText("提现").performClick()

        val field = hasSetTextAction()
        waitFor { rule.onAllNodes(field).fetchSemanticsNodes().isNotEmpty() }
        // the page's own balance has loaded
        waitText("30.00")
        rule.onNode(field).performTextInput("40")
        rule.onNode(hasText("提现") and hasClickAction()).performClick()
        waitToast("可提现余额不足")
        rule.onNode(field).performTextClearance()
        rule.onNode(field).performTextInput("10")
        rule.onNode(hasText("提现") and hasClickAction()).performClick()
        waitText("确认")
        rule.onNodeWithText("确认").performClick()
        waitToast("已提交申请！")
        val records = store.rewards().taskWithdrawals(user.id)
        assertEquals(1, records.size)
        assertEquals(0, records[0].status())
        assertEquals(BigDecimal("20.00"), store.rewards().taskBalance(user.id)["withdrawable"])
    }
}
