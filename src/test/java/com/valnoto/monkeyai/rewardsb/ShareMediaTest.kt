package com.valnoto.monkeyai.rewardsb

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.capture.RedPacketNotifyState
import com.valnoto.monkeyai.AppTest
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** J56: share-media tasks: the square, a task's detail with AI copy, claiming, certification and proof. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareMediaTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun noNotice() = RedPacketNotifyState.resetNotifyState()

    @Test
    fun probe() {
        AppTest.signIn()
        val s = openRoute("shareMedia/square")
        Thread.sleep(2000)
        runCatching { rule.waitForText("NOTHING1", timeout = 2000) }
        AppTest.screenshot(s, "square.png")
        rule.onNodeWithText("晒出你的月度账单").performClick()
        Thread.sleep(2000)
        runCatching { rule.waitForText("NOTHING2", timeout = 2000) }
        rule.onNodeWithText("换一个").performClick()
        Thread.sleep(3000)
        runCatching { rule.waitForText("NOTHING3", timeout = 2000) }
        AppTest.screenshot(s, "taskDetail.png")
        rule.onNodeWithText("立即报名").performClick()
        Thread.sleep(2000)
        runCatching { rule.waitForText("NOTHING4", timeout = 2000) }
        AppTest.screenshot(s, "apply.png")
        println("DIAG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
