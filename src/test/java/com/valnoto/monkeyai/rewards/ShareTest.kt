package com.valnoto.monkeyai.rewards

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import app.capture.RedPacketNotifyState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder
import com.valnoto.monkeyai.AppTest
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Share posters and sharing to WeChat. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun close() = Launched.closeAll()

    @Before
    fun noNotice() = RedPacketNotifyState.resetNotifyState()

    private fun waitForToast(text: String) = rule.waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun invitePosterIsMadeAndOfferedToWechat() {
        val user = AppTest.signIn()
        val growth = AppTest.server.store().growth()
        // everyone else's mine tab offers the plain invite
        launchApp()
        rule.openMineTab()
        rule.waitForText("普通拉新")
        rule.onNodeWithText("普通拉新").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForText("立即邀请")
        rule.onNodeWithText("立即邀请").performClick()
        rule.waitForText("——分享到——")
        rule.onNodeWithText("微信好友").performClick()
        // a share token was drawn for the chat, its poster written for the share; this device has no WeChat
        waitForToast("您还未安装微信客户端")
        assertTrue(growth.shareTokens(user.id).isNotEmpty())
        val posters = AppTest.context.cacheDir.listFiles().orEmpty().filter { it.name.startsWith("poster_") }
        assertTrue(posters.any { it.length() > 0 })
    }

    @Test
    fun sharePageOffersTheWebPageToWechat() {
        AppTest.signIn()
        val url = URLEncoder.encode("https://invite.example/year/?code=ABC", "UTF-8")
        openRoute("userShare/{title}/{webUrl}/{inviteUrl}", bundleOf("title" to "年度账单", "webUrl" to url, "inviteUrl" to url))
        rule.waitForText("年度账单")
        rule.onNodeWithContentDescription("分享").performClick()
        rule.waitForText("微信好友")
        rule.onNodeWithText("微信好友").performClick()
        waitForToast("您还未安装微信客户端")
    }
}
