package com.valnoto.monkeyai.rewards

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.capture.RedPacketNotifyState
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Invites: the share link (deep link or copied message) binds the inviter; invite codes; the inviter's list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InviteTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val growth get() = AppTest.server.store().growth()

    @After
    fun close() = Launched.closeAll()

    @Before
    fun clean() {
        RedPacketNotifyState.resetNotifyState()
        (AppTest.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).clearPrimaryClip()
    }

    private fun shareLink(token: String) = "https://invite.example/redpacket/?shareToken=$token"

    @Test
    fun shareLinkOpeningTheAppBindsTheInviter() {
        val inviter = AppTest.signIn()
        val token = growth.shareDraw(inviter.id).token
        val friend = AppTest.signIn()
        launchApp(
            Intent(Intent.ACTION_VIEW, Uri.parse(shareLink(token))).setClass(AppTest.context, MainActivity::class.java)
        )
        rule.waitFor { growth.invited(friend.id) }
        assertEquals(listOf(friend.id), growth.invitees(inviter.id).map { it.inviteeId() })

        // the inviter's invite record lists the friend
        friend.nickname = "好友" + friend.id
        signInAs(inviter)
        openRoute("redPacketInviteList")
        rule.waitForText("好友" + friend.id)
    }

    @Test
    fun copiedInviteMessageOffersTheNewUserPacket() {
        val inviter = AppTest.signIn()
        val token = growth.shareDraw(inviter.id).token
        val friend = AppTest.signIn()
        val clipboard = AppTest.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "我在猴子记账领到了红包，你也来 ${shareLink(token)}"))
        launchApp()
        rule.waitForText("好友邀请你领取新人红包")
        rule.onNodeWithText("立即领取", substring = true).performClick()
        // the inviter is bound first, then the new-user packet is granted and shown: 0.30 now and a year packet
        // of 0.80 (1.00 less the invited deduction) for each of the 10 years
        rule.waitForText("¥8.30")
        assertTrue(growth.invited(friend.id))
        assertTrue(growth.newUserGranted(friend.id))
        rule.onNodeWithText("知道了").performClick()
        rule.waitForText("红包中心")
    }

    @Test
    fun inviteCodeIsCheckedByTheServer() {
        val other = AppTest.signIn()
        val me = AppTest.signIn()
        openRoute("inviteFriends")
        rule.waitForText(me.inviteCode)

        rule.onNodeWithText("填写邀请码").performClick()
        rule.onNode(hasSetTextAction()).performTextInput(me.inviteCode)
        rule.onNodeWithText("确认").performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "不能填写自己的邀请码" }
        assertFalse(growth.invited(me.id))

        rule.onNodeWithText("填写邀请码").performClick()
        rule.onNode(hasSetTextAction()).performTextInput(other.inviteCode)
        rule.onNodeWithText("确认").performClick()
        rule.waitFor { growth.invited(me.id) }
        assertEquals(other.id, growth.inviteOf(me.id).inviterId())
    }
}
