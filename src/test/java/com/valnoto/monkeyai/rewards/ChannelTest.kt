package com.valnoto.monkeyai.rewards

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.navigation.compose.rememberNavController
import app.theme.ThemePalettes
import app.ui3.ChannelCommissionContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import stubserver.Growth
import java.time.Duration
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import app.capture.RedPacketNotifyState
import com.valnoto.monkeyai.AppTest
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
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlin.concurrent.thread

/** The partner (channel) program: promotion page, invited users, commissions, withdrawal. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChannelTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val store get() = AppTest.server.store()

    @After
    fun close() = Launched.closeAll()

    @Before
    fun noNotice() = RedPacketNotifyState.resetNotifyState()

    /** The seed's partner P001: the user of its phone (signing in comes after the friends were made). */
    private fun partner(): User = store.userByPhone("13900000001") ?: store.createUser("13900000001", null)

    /** [count] bills spread over the last 12 months: the user qualifies for the email-12 reward at 700. */
    private fun bills(user: User, count: Int) {
        val ledger = store.ledger()
        val book = ledger.defaultBook(user.id)
        val label = ledger.labels(book.id).first { it.bindType == Ledger.EXPENSE }
        val now = LocalDateTime.now()
        for (i in 0 until count) {
            val time = now.minusMonths((i % 12).toLong()).withDayOfMonth(1).plusHours(i % 24L)
            ledger.addBill(user.id, book.id, label.id, Ledger.EXPENSE, BigDecimal("3"), time.atZone(ZoneId.systemDefault()).toEpochSecond(), "", 1, "import")
        }
    }

    /** A friend the partner brought in (bound through the partner's channel) who qualifies for the email-12 reward. */
    private fun qualifiedFriend(partner: User, name: String): User {
        val friend = AppTest.signIn()
        friend.nickname = name
        bills(friend, 700)
        store.growth().bindInvite(partner.id, friend.id, "channel")
        return friend
    }

    @Test
    fun promotionPageShowsTheInvitedUsersAndTheirReward() {
        val friend = AppTest.signIn().also { it.nickname = "渠道好友" + it.id }
        bills(friend, 700)
        val p = partner()
        store.growth().bindInvite(p.id, friend.id, "channel")
        signInAs(p)
        // a partner's mine tab offers the channel promotion
        launchApp()
        rule.openMineTab()
        rule.waitForText("渠道推广")
        rule.onNodeWithText("渠道推广").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForText("已邀请人数")
        rule.onNodeWithText("邀请明细").performClick()
        rule.waitForText(friend.nickname)
        rule.onNodeWithText("邮箱记账：12/12月 · 700/700条").assertExists()
        rule.onNodeWithText("奖励：5.00元").assertExists()
    }

    @Test
    fun settledCommissionIsWithdrawnFromTheMinimumOn() {
        val p = partner()
        qualifiedFriend(p, "好友甲")
        qualifiedFriend(p, "好友乙")
        val growth = store.growth()
        val before = growth.channelWithdrawals(p.id).size
        // the commissions are earned now and settle after the partner's 7 days
        growth.commissions(p.id, growth.partner(p))
        store.advanceClock(Duration.ofDays(8))
        signInAs(p)
        try {
            openRoute("channelWithdraw")
            rule.waitForText("可提现：¥", substring = true)
            val withdrawable = growth.channelSums(p.id, growth.partner(p))[1]
            rule.waitForText("可提现：¥${Growth.fmt(withdrawable)}", substring = true)
            rule.onNode(hasText("提现") and hasClickAction()).performClick()
            rule.waitForText("收益提现")

            // below the partner's minimum of 10.00: refused
            rule.onNode(hasSetTextAction()).performTextInput("5")
            rule.onNodeWithText("余额提现").performClick()
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { ShadowToast.getTextOfLatestToast() == "提现金额不能低于 10.00 元" }

            rule.onNodeWithText("全部提现").performClick()
            rule.onNodeWithText("余额提现").performClick()
            rule.onNodeWithText("确认将 ${Growth.fmt(withdrawable)} 元提现到您的账户？").assertExists()
            rule.onNodeWithText("确定").performClick()
            rule.waitFor { ShadowToast.getTextOfLatestToast() == "已提交申请！" }
            assertEquals(before + 1, growth.channelWithdrawals(p.id).size)
            // back on the earnings page
            rule.waitForText("推广收益")
        } finally {
            store.advanceClock(Duration.ofDays(-8))
        }
    }

    @Test
    fun failedCommissionPageIsAskedForAgainOnlyAfterScrollingBackToTheEnd() {
        val p = store.userByPhone("13900000002") ?: store.createUser("13900000002", null)
        repeat(21) { qualifiedFriend(p, "佣金好友$it") }
        signInAs(p)
        launchApp().onActivity {
            it.setContent { ThemePalettes.ProvideTheme { ChannelCommissionContent.CommissionScreen(rememberNavController()) } }
        }
        val list = hasScrollToIndexAction()
        rule.waitFor { rule.onAllNodes(list).fetchSemanticsNodes().isNotEmpty() }
        // page 2 requests, as the app's HTTP log shows them
        val asks = AtomicInteger()
        val http = object : Handler() {
            override fun publish(r: LogRecord) { if ("--> GET" in r.message && "commissionList?pageNo=2" in r.message) asks.incrementAndGet() }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("").addHandler(http)
        // the server fails page 2 (HTTP 500) while the partner's phone is missing, each reply a few frames late
        store.tx { p.mobilePhone = null }
        val slow = AtomicBoolean(true)
        val latency = thread { while (slow.get()) store.tx { Thread.sleep(40) } }
        try {
            rule.onNode(list).performScrollToIndex(19)
            rule.waitFor { asks.get() > 0 }
        } finally {
            slow.set(false)
            latency.join()
            Logger.getLogger("").removeHandler(http)
            store.tx { p.mobilePhone = "13900000002" }
        }
        assertEquals(1, asks.get())
        // asked for again once the list is scrolled away from its end and back
        rule.onNode(list).performScrollToIndex(0)
        rule.onNode(list).performScrollToIndex(19)
        rule.waitFor { runCatching { rule.onNode(list).performScrollToIndex(20) }.isSuccess }
    }
}
