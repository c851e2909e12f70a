package com.valnoto.monkeyai.rewards

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.capture.RedPacketInviteManager
import app.capture.RedPacketNotifyState
import app.ui2.WithdrawPage
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.data.remote.RedPacketBalanceData
import com.valnoto.monkeyai.data.remote.RedPacketYearItem
import com.valnoto.monkeyai.data.remote.RedPacketYearListData
import com.valnoto.monkeyai.data.remote.TaskIdentityData
import com.valnoto.monkeyai.data.remote.applyLocalRedPacketYearClaimed
import com.valnoto.monkeyai.data.remote.isRedPacketYearWaitingUnlock
import com.valnoto.monkeyai.util.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The rules the red-packet, invite and withdraw screens rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RedPacketInviteRulesTest {
    @Before
    fun reset() {
        AppTest.server
        RedPacketNotifyState.resetNotifyState()
        ShadowToast.reset()
    }

    private fun year(year: Int, status: Int, unlockAfter: Int = 0, notify: Boolean = false, amount: String = "1.00") =
        RedPacketYearItem(year = year, status = status, unlockAfterYear = unlockAfter, locked = status == 4,
            needNotify = notify, rewardAmount = amount)

    @Test
    fun theNoticeNamesTheClaimableYearsAndTheFirstYearsAmount() {
        val years = RedPacketYearListData(
            items = listOf(year(2025, 1, notify = true, amount = "0.80"), year(2024, 4, 2025), year(2023, 1, notify = false)),
            rewardAmount = "1.00",
        )
        // no eligible list from the server: every claimable year flagged for notice
        RedPacketNotifyState.computePendingYears(emptyList(), years)
        val notice = RedPacketNotifyState.pendingNotifyFlow.value!!
        assertEquals(listOf(2025), notice.years)
        assertEquals("0.80", notice.amount)
        assertEquals(2025, notice.titleYear)
        // a pending notice is not replaced until it is consumed
        RedPacketNotifyState.computePendingYears(listOf(2023), years)
        assertEquals(listOf(2025), RedPacketNotifyState.pendingNotifyFlow.value!!.years)
        // years that are not claimable are never announced
        RedPacketNotifyState.resetNotifyState()
        RedPacketNotifyState.computePendingYears(listOf(2024), years)
        assertNull(RedPacketNotifyState.pendingNotifyFlow.value)
    }

    @Test
    fun drawingAYearUnlocksTheOlderYearWaitingForIt() {
        val years = listOf(year(2025, 1), year(2024, 4, 2025), year(2023, 0))
        assertTrue(isRedPacketYearWaitingUnlock(years[1], years))
        val after = applyLocalRedPacketYearClaimed(years, 2025)
        assertEquals(listOf(2, 1, 0), after.map { it.status })
        assertFalse(after[1].locked)
        assertEquals(0, after[1].unlockAfterYear)
    }

    private fun validate(balance: RedPacketBalanceData, amount: String, identity: Int = 0): Boolean {
        val confirm = mutableStateOf(false)
        ShadowToast.reset()
        WithdrawPage.validateWithdraw(
            AppTest.context, balance.tierFixedAmount.isNotBlank(), mutableStateOf(balance),
            mutableStateOf(TaskIdentityData(status = identity)), mutableStateOf(amount), confirm,
        )
        AppTest.idle()
        return confirm.value
    }

    @Test
    fun withdrawalsFollowTheBalanceTier() {
        val first = RedPacketBalanceData(withdrawable = "0.50", tier = 1, tierFixedAmount = "0.30", canWithdraw = true)
        assertFalse(validate(first, "0.50"))
        assertEquals("当前档位仅可提现 0.30 元", ShadowToast.getTextOfLatestToast())
        assertTrue(validate(first, "0.30"))

        val later = RedPacketBalanceData(withdrawable = "3.00", tier = 2, tierMinAmount = "1.00", canWithdraw = true)
        assertFalse(validate(later, "0.50"))
        assertEquals("最低提现 1.00 元", ShadowToast.getTextOfLatestToast())
        assertFalse(validate(later, "5"))
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast())
        assertFalse(validate(later, "abc"))
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast())
        assertFalse(validate(later, "2", identity = 1))
        assertEquals("实名认证处理中，请稍后刷新后再试", ShadowToast.getTextOfLatestToast())
        assertTrue(validate(later, "2"))

        val notYet = RedPacketBalanceData(withdrawable = "0.10", canWithdraw = false, withdrawTip = "满 0.30 元可提现")
        assertFalse(validate(notYet, "0.10"))
        assertEquals("满 0.30 元可提现", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareLinksCarryTheirTokenEitherWay() {
        val clipboard = AppTest.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("m", "快来领红包 https://invite.example/redpacket/?share_token=abc 快"))
        assertEquals("abc", RedPacketInviteManager.readShareInvite(AppTest.context)!!.token)
        clipboard.setPrimaryClip(ClipData.newPlainText("m", "一段没有链接的文字"))
        assertNull(RedPacketInviteManager.readShareInvite(AppTest.context))

        // a deep link keeps its token for the bind after sign-in ("shareToken" wins over "share_token")
        RedPacketInviteManager.clearShareToken()
        RedPacketInviteManager.handleDeepLink("https://invite.example/redpacket/?shareToken=t1&share_token=t2")
        assertEquals("t1", PreferenceManager.prefs.getStringPref("redpacket_share_token", ""))
        RedPacketInviteManager.handleDeepLink("https://invite.example/redpacket/?other=1")
        assertEquals("t1", PreferenceManager.prefs.getStringPref("redpacket_share_token", ""))
        RedPacketInviteManager.clearShareToken()
        clipboard.clearPrimaryClip()
    }
}
