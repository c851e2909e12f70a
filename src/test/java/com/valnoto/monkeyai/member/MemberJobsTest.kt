package com.valnoto.monkeyai.member

import androidx.compose.ui.test.hasAnyAncestor
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.capture.Preferences
import app.theme.ThemePreferences
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.net.URL

/**
 * Membership, the mine tab, profile and logout, skins, feedback, about, join us and feature intros from the program's
 * start: a signed-in user opens the mine tab and goes on from its menus.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemberJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()


    private fun waitForText(text: String) = AppTest.waitForText(rule, text, substring = true)

    private fun waitForToast(text: String) = AppTest.waitFor(rule) { ShadowToast.showedToast(text) }

    /** Signs in, starts MainActivity and opens the mine tab. */
    private fun openMine(nickname: String = "小猴子"): ActivityScenario<MainActivity> {
        AppTest.signIn().nickname = nickname
        val scenario = AppTest.launch()
        waitForText("我的")
        rule.onNodeWithText("我的").performClick()
        waitForText(nickname)
        return scenario
    }

    private fun press(text: String) =
        rule.onNodeWithText(text).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)

    private fun tap(text: String) =
        rule.onNodeWithText(text).performScrollTo().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)

    @Test
    fun mineTabShowsTheUserAndItsMenus() {
        openMine("阿猴")
        rule.onNodeWithText("常用推荐").assertExists()
        rule.onNodeWithText("账本管理").assertExists()
        tap("关于我们")
        waitForText("service@monkeyai.example")
        rule.onNodeWithText("猴哥记账").assertExists()
        tap("联系邮箱")
        waitForToast("邮箱已复制到剪贴板")
        val clipboard = AppTest.context.getSystemService(ClipboardManager::class.java)
        assertEquals("service@monkeyai.example", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // 隐私政策 opens the policy alone, not the user agreement beside it
        tap("隐私政策")
        waitForText("一、我们收集的信息")
        rule.onAllNodesWithText("一、服务内容", substring = true).assertCountEquals(0)
    }

    @Test
    fun aboutPageRowsStillWorkWhenTheSettingsCannotLoad() {
        AppTest.signIn()
        // offline: the base settings (e-mail, service number) never arrive
        shadowOf(AppTest.context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        AppTest.open("userAbout")
        waitForText("猴哥记账")
        tap("联系邮箱")
        waitForToast("邮箱已复制到剪贴板")
        tap("联系客服")
        assertEquals(Intent.ACTION_DIAL, shadowOf(AppTest.context as Application).nextStartedActivity.action)
    }

    @Test
    fun memberOnlyAnalysisLeadsToAnUnpaidPurchase() {
        val scenario = openMine()
        tap("收支分析")
        waitForText("开通会员后即可使用该功能")
        rule.onNodeWithText("立即开通").performClick()
        waitForText("我的会员")
        waitForText("立即298元开通")
        rule.onNodeWithText("立即298元开通").performClick()
        waitForText("购买须知")
        rule.onNodeWithText("同意并支付").performClick()
        waitForText("会员支付")
        // The pay page is the stand-in's page of this order, which takes no payment.
        AppTest.waitFor(rule) { AppTest.loadedUrl(scenario) != null }
        val url = AppTest.loadedUrl(scenario)!!
        assertTrue(url, url.startsWith("${AppTest.server.baseUrl()}/h5/member/pay?orderNo="))
        assertTrue(URL(url).readText().contains("应付金额：¥298.00"))
        // The order exists and stays unpaid; the user is still no member.
        val status = runBlocking {
            val api = com.valnoto.monkeyai.data.remote.RetrofitManger.userApi
            api.getMemberInfo().body()!!.data.isMember
        }
        assertEquals(false, status)
    }

    @Test
    fun skinChoiceIsStoredInTheThemeDataStore() {
        openMine()
        tap("主题换肤")
        waitForText("卡通风格")
        rule.onNodeWithText("默认风格").performClick()
        rule.onNodeWithText("应用").performClick()
        AppTest.waitFor(rule) { runBlocking { ThemePreferences(AppTest.context).readSkinId() } == "default" }
        waitForText("常用推荐")
    }

    @Test
    fun joinUsRefusesAMissingNameThenSends() {
        openMine()
        tap("加入我们")
        waitForText("姓名")
        rule.onNode(hasSetTextAction() and hasText("电话")).performTextInput("13900000000")
        tap("提交")
        waitForToast("请填写姓名")
        rule.onNode(hasSetTextAction() and hasText("姓名")).performTextInput("小王")
        tap("提交")
        waitForToast("提交成功")
        // the page closes, back on the mine tab
        waitForText("常用推荐")
    }

    @Test
    fun featureIntroShowsTheStoredDescription() {
        Preferences(AppTest.context).putStringPref("funDesc_13", "反馈会在三个工作日内回复")
        openMine()
        tap("意见反馈")
        waitForText("意见反馈")
        rule.onNodeWithText("意见反馈").performClick()
        waitForText("功能介绍")
        rule.onNodeWithText("反馈会在三个工作日内回复").assertExists()
        rule.onNodeWithText("知道了").performClick()
    }

    @Test
    fun profileEditSavesTheNicknameAndLogoutEndsTheSession() {
        openMine()
        val user = AppTest.server.store().users().last()
        tap("小猴子")
        waitForText("设置")
        // the first-run (cartoon) skin shows the avatar row too
        rule.onNodeWithText("头像").assertExists()
        tap("昵称")
        waitForText("请输入昵称")
        // an empty nickname is not sent: the dialog stays open
        rule.onNodeWithText("确认").performClick()
        rule.onNode(isDialog()).assertExists()
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("新昵称")
        rule.onNodeWithText("确认").performClick()
        waitForToast("保存成功！")
        assertEquals("新昵称", user.nickname)
        tap("退出登录")
        waitForText("确定要退出当前登录吗？")
        // the prompt shows its question as text, with no field to type in
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).assertDoesNotExist()
        rule.onNodeWithText("确认").performClick()
        waitForText("获取验证码")
        assertEquals(null, AppTest.server.store().userIdForToken(com.valnoto.monkeyai.data.remote.RetrofitManger.token.ifEmpty { "-" }))
    }

    @Test
    fun feedbackNeedsADescriptionThenIsListed() {
        openMine()
        tap("意见反馈")
        AppTest.waitFor(rule) { rule.onAllNodes(hasContentDescription("新建")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasContentDescription("新建")).performClick()
        waitForText("提交反馈")
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("太慢")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("13900000000")
        press("提交反馈")
        waitForToast("请填写5字以上描述")
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("了，导入账单要等很久")
        press("提交反馈")
        waitForText("太慢了，导入账单要等很久")
    }
}
