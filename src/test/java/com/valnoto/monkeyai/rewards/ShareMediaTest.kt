package com.valnoto.monkeyai.rewards

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import com.valnoto.monkeyai.MainActivity
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import app.capture.RedPacketNotifyState
import com.valnoto.monkeyai.AppTest
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Share-media tasks: the square, a task's detail with AI copy, claiming, certification and proof. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareMediaTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun close() = Launched.closeAll()

    @Before
    fun noNotice() = RedPacketNotifyState.resetNotifyState()

    /** The square's first task, opened. */
    private fun openMonthlyBillTask() {
        openRoute("shareMedia/square")
        rule.waitForText("晒出你的月度账单")
        rule.onNodeWithText("晒出你的月度账单").performClick()
        rule.waitForText("任务详情")
    }

    @Test
    fun aiCopyIsStreamedIntoTheTaskAndCountsAgainstItsQuotas() {
        AppTest.signIn()
        openMonthlyBillTask()
        rule.waitForText("今日 0/10 · 本任务 0/3")
        rule.onNodeWithText("换一个").performClick()
        rule.waitForText("#晒出你的月度账单", substring = true)
        rule.waitForText("今日 1/10 · 本任务 1/3")
    }

    /** The photo picker's answer: a PNG from the app's cache, as the picker hands back a readable URI. */
    private fun pickScreenshot(scenario: ActivityScenario<MainActivity>, description: String) {
        rule.onNodeWithContentDescription(description).performScrollTo()
        rule.onNodeWithContentDescription(description).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        AppTest.idle()
        val png = File(AppTest.context.cacheDir, "shot${System.nanoTime()}.png")
        png.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        }
    }

    private val proofLink = "https://www.xiaohongshu.com/explore/" + System.nanoTime()

    /** The application's link and one screenshot (uploaded through user/baseUpload before it shows). */
    private fun fillProof(scenario: ActivityScenario<MainActivity>) {
        rule.waitFor { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput(proofLink)
        pickScreenshot(scenario, "添加截图")
        rule.waitFor { rule.onAllNodes(hasContentDescription("截图")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun proofNeedsACertifiedAccountOnTheTasksPlatform() {
        AppTest.signIn()
        val scenario = openRoute("shareMedia/square")
        rule.waitForText("晒出你的月度账单")
        rule.onNodeWithText("晒出你的月度账单").performClick()
        rule.waitForText("任务详情")
        rule.onNodeWithText("立即报名").performClick()
        // claimed: the application page
        rule.waitForText("活动报名")
        rule.waitFor { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("提交").performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "请填写作品链接" }
        rule.onNode(hasSetTextAction()).performTextInput(proofLink)
        rule.onNodeWithText("提交").performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "请上传作品截图" }
        rule.onNode(hasSetTextAction()).performTextClearance()
        fillProof(scenario)
        rule.onNodeWithText("提交").performClick()
        // the platform has no certified account: the page offers the certification
        rule.waitForText("请先完成该渠道账号认证")
        rule.onNodeWithText("去认证").performClick()
        rule.waitForText("账号认证提交")
        // the home page link, then the follower count
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("https://www.xiaohongshu.com/user/me")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("500")
        pickScreenshot(scenario, "添加截图")
        rule.waitFor { rule.onAllNodes(hasContentDescription("截图")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("提交认证").performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "已提交认证，请等待审核" }

        // back on the application (filled in anew): the account is still under review
        rule.waitForText("活动报名")
        fillProof(scenario)
        rule.onNodeWithText("提交").performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "该渠道账号认证审核中，请稍后再提交" }

        // the review passes after ten minutes; the proof is then accepted and waits 72 hours for its review
        val store = AppTest.server.store()
        store.advanceClock(Duration.ofMinutes(11))
        try {
            rule.onNodeWithText("提交").performClick()
            rule.waitForText("提交成功，将在 72 小时后进入审核", substring = true)
            rule.onNodeWithText("知道了").performClick()
            // the task waits for its review; its upload record holds the link
            rule.waitForText("审核中（剩余", substring = true)
            rule.onNodeWithText("查看上传记录").performClick()
            rule.waitForText("上传记录")
            rule.waitForText(proofLink, substring = true)
        } finally {
            store.advanceClock(Duration.ofMinutes(-11))
        }
    }
}
