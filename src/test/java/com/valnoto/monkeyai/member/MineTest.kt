package com.valnoto.monkeyai.member

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import com.valnoto.monkeyai.AppTest
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J60: the mine tab shows the signed-in user and its menus lead to the graph's pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun mineTabShowsTheUserAndOpensFeedback() {
        val user = AppTest.signIn()
        user.nickname = "小猴子"
        val scenario = AppTest.launch()
        waitForText("我的")
        rule.onNodeWithText("我的").performClick()
        try { waitForText("小猴子") } catch (e: Throwable) { println("TREE:" + rule.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().size); rule.onAllNodes(androidx.compose.ui.test.isRoot())[0].printToString().let { println(it) }; throw e }
        rule.onNodeWithText("常用推荐").assertExists()
        AppTest.screenshot(scenario, "mine.png")
        rule.onNodeWithText("意见反馈").performScrollTo().performClick()
        waitForText("意见反馈")
        rule.onNodeWithText("新建", useUnmergedTree = true)
    }
}
