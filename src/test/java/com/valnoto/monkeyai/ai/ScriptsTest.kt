package com.valnoto.monkeyai.ai

import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.test.core.app.ActivityScenario
import app.script2.ScriptStep
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.CaptureScreenActivity
import com.valnoto.monkeyai.MainActivity
import com.valnoto.monkeyai.data.remote.ScriptApi
import com.valnoto.monkeyai.data.remote.ScriptDetail
import com.valnoto.monkeyai.ui.aiscript.ScriptDialogActivity
import com.valnoto.monkeyai.ui.aiscript.ScriptFloatingWindowService
import com.valnoto.monkeyai.util.TokenHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.User

/** Automation scripts and the floating window, against the stand-in script host and the SDK's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScriptsTest {
    @get:Rule
    val rule = createEmptyComposeRule()


    private fun waitForText(text: String) = AppTest.waitForText(rule, text, substring = true)

    private val app get() = shadowOf(AppTest.context as android.app.Application)

    /** A personal script of the user, saved on the script host. */
    private fun saveScript(user: User, name: String, vararg steps: ScriptStep) = runBlocking {
        val api = Retrofit.Builder().baseUrl(AppTest.server.baseUrl() + "/").addConverterFactory(GsonConverterFactory.create())
            .build().create(ScriptApi::class.java)
        val token = AppTest.server.store().issueScriptToken(user.id, 7200).token()
        api.createScript(ScriptDetail(name = name, description = "$name（测试）", version = "1.0.0", executionMode = "sequential",
            steps = steps.toList(), category = "订单同步"), "Bearer $token").body()!!
    }

    private fun step(action: String, vararg params: Pair<String, String>) = ScriptStep(action, action, mapOf(*params))

    /** The AI lab has no button of its own in the app: it is opened by its route ("Antivirus"), as NavigationAction 28 does. */
    private fun openAiLab(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(Intent(AppTest.context, MainActivity::class.java)
            .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, NavDestination.createRoute("Antivirus").hashCode())))

    private fun grantPermissions() {
        Settings.Secure.putString(AppTest.context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "com.valnoto.monkeyai/com.valnoto.monkeyai.AutoBillingService")
        ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun aiLabListsTheScriptsAndItsAgentWritesOne() {
        val user = AppTest.signIn()
        saveScript(user, "京东每日同步", step("launchApp", "package" to "com.jingdong.app.mall"))
        saveScript(user, "美团外卖同步", step("launchApp", "package" to "com.sankuai.meituan"))
        openAiLab()
        waitForText("AI实验室")
        waitForText("京东每日同步")
        rule.onNodeWithText("美团外卖同步").assertExists()
        rule.onNodeWithText("公共脚本").performClick()
        waitForText("拼多多订单记账")

        rule.onNodeWithText("Agent").performClick()
        waitForText("告诉我你想做什么")
        // a request naming no app gets the generator's explanation instead of a script
        rule.onNode(hasSetTextAction()).performTextInput("写一首诗")
        rule.onNodeWithContentDescription("发送").performClick()
        waitForText("请说明是哪个 App")
        rule.onNode(hasSetTextAction()).performTextInput("把京东最近的订单记账")
        rule.onNodeWithContentDescription("发送").performClick()
        waitForText("共 6 步")
        rule.onNodeWithText("京东订单记账").assertExists()
        rule.onAllNodesWithText("运行").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        AppTest.idle()
        assertEquals("AI生成的脚本暂不支持直接执行，请先保存到个人脚本", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun runAsksForThePermissionsThenEndsWhereTheDeviceCannotGo() {
        val user = AppTest.signIn()
        TokenHolder.data = null
        saveScript(user, "京东每日同步", step("wait", "ms" to "10"), step("launchApp", "package" to "com.jingdong.app.mall"), step("click", "text" to "我的"))
        openAiLab()
        waitForText("京东每日同步")
        rule.onNodeWithText("运行").performClick()
        waitForText("运行脚本需要以下权限")
        grantPermissions()
        // the screen capture through the sheet's own entry: CaptureScreenActivity asks the system and the user allows it
        rule.onNodeWithText("开启屏幕识别权限").performClick()
        AppTest.allowCapture(waitForStarted(CaptureScreenActivity::class.java.name))
        rule.onNodeWithText("我已开启").performClick()
        // the SDK runs until the app to open turns out not to be installed; the dialog reports it
        val dialog = waitForStarted(ScriptDialogActivity::class.java.name)
        assertEquals("💥 脚本执行失败", dialog.getStringExtra(ScriptDialogActivity.EXTRA_TITLE))
        assertTrue(dialog.getStringExtra(ScriptDialogActivity.EXTRA_MESSAGE)!!.contains("未安装应用 com.jingdong.app.mall"))
        assertEquals(ScriptFloatingWindowService::class.java.name, app.nextStartedService.component!!.className)

        // "返回示例APP" leaves the dialog for the app
        ActivityScenario.launch<ScriptDialogActivity>(dialog)
        waitForText("返回示例APP")
        rule.onNodeWithText("返回示例APP").performClick()
        AppTest.idle()
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun floatingWindowShowsItsPauseButtonOnATapAndStopsTheScript() {
        val user = AppTest.signIn()
        saveScript(user, "慢速脚本", step("wait", "ms" to "3000"), step("click", "text" to "我的"))
        grantPermissions()
        TokenHolder.data = Intent()
        openAiLab()
        waitForText("慢速脚本")
        rule.onNodeWithText("运行").performClick()
        waitForText("脚本执行中...")
        // the system starts the service the run asked for
        assertEquals(ScriptFloatingWindowService::class.java.name, app.nextStartedService.component!!.className)
        val service = Robolectric.buildService(ScriptFloatingWindowService::class.java).create().get()
        assertEquals(1, ScriptFloatingWindowService.floatingState)
        // a tap shows the pause button, a drag moves the window and keeps its place
        touch(service.rootView, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(service.rootView, MotionEvent.ACTION_UP, 10f, 10f)
        assertEquals(View.VISIBLE, service.pauseButton.visibility)
        touch(service.rootView, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(service.rootView, MotionEvent.ACTION_MOVE, 70f, 90f)
        touch(service.rootView, MotionEvent.ACTION_UP, 70f, 90f)
        assertEquals(60, AppTest.context.getSharedPreferences(AppTest.context.packageName, 0).getInt("script_floating_window_x", -1))

        service.pauseButton.performClick()
        val dialog = waitForStarted(ScriptDialogActivity::class.java.name)
        assertEquals("⏹️ 脚本已终止", dialog.getStringExtra(ScriptDialogActivity.EXTRA_TITLE))
        AppTest.waitFor(rule) { ShadowToast.getTextOfLatestToast() == "⏸️ 已停止脚本执行" }
    }

    private fun waitForStarted(className: String): Intent {
        var started: Intent? = null
        AppTest.waitFor(rule) {
            started = started ?: generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == className }
            started != null
        }
        return started!!
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        event.setLocation(x, y)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
}
