package com.valnoto.monkeyai

import android.app.Application
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.valnoto.monkeyai.data.local.LoginManager
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.wxapi.WXEntryActivity
import app.share2.WeChatShare
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WechatLoginTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun signedIn() = LoginManager(AppTest.context).isLoggedIn.value

    private fun waitForToast(text: String) =
        AppTest.waitFor(rule) { ShadowToast.getTextOfLatestToast() == text }

    /** From the login screen: 微信登录, accept the agreement; this host has no WeChat. */
    private fun tapWechatLogin() {
        rule.onNodeWithText("微信登录").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("同意并继续").performSemanticsAction(SemanticsActions.OnClick)
        waitForToast("您还未安装微信客户端")
        rule.onNodeWithText("微信登录").assertExists()
    }

    /** WeChat's reply as the SDK carries it: an intent to <package>.wxapi.WXEntryActivity. */
    private fun deliver(resp: SendAuth.Resp) {
        val extras = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(AppTest.context, MMessageActV2.Args().apply {
            targetPkgName = AppTest.context.packageName
            content = "weixin://sendresp"
            bundle = extras
        })
        val intent = shadowOf(AppTest.context as Application).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
    }

    @Test
    fun wechatAuthorizationCreatesTheUserAndSignsInOnceItHasAPhone() {
        AppTest.signedOut()
        AppTest.launch()
        tapWechatLogin()
        assertFalse(signedIn())

        val code = "auth" + System.nanoTime()
        val ok = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code }
        deliver(ok)
        // the server made a WeChat user without a phone: the app asks for one before signing in
        AppTest.waitFor(rule) { rule.onAllNodesWithText("绑定手机号").fetchSemanticsNodes().isNotEmpty() }
        val user = AppTest.server.store().userByWx("wx:$code")
        assertNotNull(user)
        assertFalse(signedIn())

        // once the account has a phone, the same WeChat account signs straight in
        user!!.mobilePhone = AppTest.newPhone()
        deliver(ok)
        AppTest.waitFor(rule) { signedIn() }
        assertEquals(user.encryptedUserId, runBlocking { RetrofitManger.userApi.getUserInfo().body()!!.data.encryptedUserId })
    }

    @Test
    fun refusedAuthorizationLeavesTheUserSignedOut() {
        AppTest.signedOut()
        AppTest.launch()
        tapWechatLogin()
        deliver(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED })
        waitForToast("微信授权被拒绝")
        rule.onNodeWithText("微信登录").assertExists()
        assertFalse(signedIn())
    }

    /** From the settings page: the 微信 row binds through WeChat's reply, and confirming again unbinds. */
    @Test
    fun settingsBindsWechatThenUnbindsIt() {
        val user = AppTest.signIn()
        AppTest.open("settings")
        AppTest.waitForText(rule, user.mobilePhone)
        rule.onNodeWithText("微信").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("去绑定微信账号").assertExists()
        rule.onNodeWithText("确认").performSemanticsAction(SemanticsActions.OnClick)
        deliver(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "bind" + System.nanoTime() })
        AppTest.waitForText(rule, "已绑定")
        assertTrue(ShadowToast.showedToast("绑定成功"))
        rule.onNodeWithText("微信").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("确定取消微信绑定？").assertExists()
        rule.onNodeWithText("确认").performSemanticsAction(SemanticsActions.OnClick)
        AppTest.waitForText(rule, "未绑定")
        assertEquals("", user.wxOpenId)
    }

    /** The profile's bind flow (isBinding false) binds WeChat to the signed-in user; another account is refused. */
    @Test
    fun bindingAttachesWechatToOneAccountOnly() {
        val results = mutableListOf<String>()
        WeChatShare.isBinding = false
        WeChatShare.onBindSuccess = { results.add("绑定成功") }
        WeChatShare.onBindError = { results.add(it) }
        val ok = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "bind" + System.nanoTime() }
        val first = AppTest.signIn()
        deliver(ok)
        AppTest.waitFor(rule) { results.size == 1 }
        assertEquals("wx:" + ok.code, first.wxOpenId)
        AppTest.signIn()
        deliver(ok)
        AppTest.waitFor(rule) { results.size == 2 }
        assertEquals(listOf("绑定成功", "该微信已绑定其他账号"), results)
    }
}
