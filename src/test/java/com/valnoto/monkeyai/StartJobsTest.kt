package com.valnoto.monkeyai

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.percentOffset
import app.capture.BuglyInitializer
import app.ui3.DeviceInfo
import app.ui3.PrivacyConsent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The start's own jobs: privacy consent, agreement page, crash reporting, activation ping, event tracking, app update. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()


    @Test
    fun consentDialogGatesDeviceIdsAndOpensTheAgreement() {
        AppTest.freshInstall()
        val scenario = AppTest.launch()
        // before consent no device identifier is read
        assertFalse(PrivacyConsent.consented)
        assertEquals("", DeviceInfo.getAndroidId(AppTest.context))
        rule.onNodeWithText("放弃使用").assertExists()
        // the consent dialog has no field to type in
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).assertDoesNotExist()
        // the agreement link in the dialog opens the agreement page with the server's text
        rule.onNodeWithText("欢迎使用", substring = true).performTouchInput {
            click(percentOffset(0.55f, 0.72f))
        }
        AppTest.waitFor(rule) { rule.onAllNodesWithText("一、服务内容", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("我们收集的信息", substring = true).assertCountEquals(0)
        AppTest.screenshot(scenario, "agreement.png")
        // back on the login screen the dialog asks again; agreeing stores the consent
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("同意并继续").performClick()
        rule.waitForIdle()
        assertTrue(PrivacyConsent.consented)
        assertTrue(DeviceInfo.getAndroidId(AppTest.context).isNotEmpty())
    }

    @Test
    fun refusingConsentClosesTheApp() {
        AppTest.freshInstall()
        val scenario = AppTest.launch()
        rule.onNodeWithText("放弃使用").performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun afterConsentTheNextStartReportsCrashesAndPingsActivationOnce() {
        AppTest.agreePrivacy()
        val app = AppTest.context as MyApp
        val before = AppTest.server.store().eventTotal("xiaohongshu:activated")
        app.onCreate()
        assertTrue(BuglyInitializer.buglyInitialized)
        // the ping waits up to 3 s for an OAID (this device has none), then reports once
        rule.waitUntil(10000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            app.isActivationTracked
        }
        app.onCreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(before + 1, AppTest.server.store().eventTotal("xiaohongshu:activated"))
    }

    @Test
    fun screensReportTheirVisitsToTheEventTracker() {
        val user = AppTest.signIn()
        AppTest.open("ranking")
        AppTest.waitFor(rule) { AppTest.server.store().eventCount(user.id.toString(), "track:32") == 1L }
    }

    @Test
    fun olderVersionOffersTheUpdateAndInstallsTheDownload() {
        AppTest.signIn()
        shadowOf(AppTest.context.packageManager).getInternalMutablePackageInfo(AppTest.context.packageName).longVersionCode = 350
        val scenario = AppTest.launch()
        AppTest.waitFor(rule) { rule.onAllNodesWithText("发现新版本").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("以后再说").assertExists()
        rule.onNodeWithText("立即更新").performClick()
        AppTest.waitFor(rule) { rule.onAllNodesWithText("立即安装").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("立即安装").performClick()
        scenario.onActivity {
            val install = shadowOf(it.application).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
        }
    }

    @Test
    fun versionBelowTheMinimumMustUpdate() {
        AppTest.signIn()
        shadowOf(AppTest.context.packageManager).getInternalMutablePackageInfo(AppTest.context.packageName).longVersionCode = 250
        AppTest.launch()
        AppTest.waitFor(rule) { rule.onAllNodesWithText("请更新到最新版本").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(rule.onAllNodesWithText("以后再说").fetchSemanticsNodes().isEmpty())
    }
}
