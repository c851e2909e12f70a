package com.valnoto.monkeyai

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.onAllNodesWithText
import com.valnoto.monkeyai.data.local.LoginManager
import com.valnoto.monkeyai.data.remote.RetrofitManger
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun phoneLoginRefusesAWrongCodeThenSignsIn() {
        AppTest.signedOut()
        val scenario = AppTest.launch()
        val phone = AppTest.newPhone()
        rule.onNode(hasSetTextAction() and hasText("请输入手机号")).performTextInput(phone)
        rule.onNodeWithText("获取验证码").performClick()
        AppTest.waitFor(rule) { AppTest.server.store().smsCode(phone) != null }
        val code = AppTest.server.store().smsCode(phone)
        rule.onNode(hasSetTextAction() and hasText("验证码")).performTextInput("000000".takeIf { it != code } ?: "111111")
        rule.onNodeWithText("已阅读并同意", substring = true).assertIsDisplayed()
        rule.onNode(androidx.compose.ui.test.isToggleable()).performClick()
        rule.onNodeWithText("登录").performSemanticsAction(SemanticsActions.OnClick)
        AppTest.waitFor(rule) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(LoginManager(AppTest.context).isLoggedIn.value)

        rule.onNode(hasSetTextAction() and hasText("验证码")).performTextClearance()
        rule.onNode(hasSetTextAction() and hasText("验证码")).performTextInput(code!!)
        rule.onNodeWithText("登录").performSemanticsAction(SemanticsActions.OnClick)
        AppTest.waitFor(rule) { LoginManager(AppTest.context).isLoggedIn.value }
        // the home screen replaced the login screen, and the stored token works for the next request
        AppTest.waitFor(rule) { rule.onAllNodesWithText("登录").fetchSemanticsNodes().isEmpty() }
        assertEquals(phone, runBlocking { RetrofitManger.userApi.getUserInfo().body()!!.data.mobilePhone })
        AppTest.screenshot(scenario, "home.png")
    }
}
