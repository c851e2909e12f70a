package scratch

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.theme.ThemePalettes
import app.ui3.mainNavGraph
import app.login.LoginViewModel
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.data.local.LoginManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScratchTest {
    @get:Rule val rule = createComposeRule()

    fun open(start: String) {
        AppTest.signIn()
        rule.setContent {
            ThemePalettes.ProvideTheme {
                val nav = rememberNavController()
                NavHost(nav, start) { mainNavGraph(nav, LoginViewModel(LoginManager(AppTest.context)), mutableStateOf(false)) }
            }
        }
    }
    fun waitText(t: String) = try { rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); rule.onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty() } } catch (e: Throwable) { println("TREE\n" + rule.onAllNodes(isRoot()).fetchSemanticsNodes().size); rule.onAllNodes(isRoot())[0].printToString().let { println(it) }; throw e }

    @Test fun member() {
        open("memberPurchase")
        waitText("我的会员")
        waitText("元开通")
        rule.onNodeWithText("元开通", substring = true).performClick()
        waitText("购买须知")
        rule.onNodeWithText("同意并支付").performClick()
        waitText("会员支付")
    }
    @Test fun skin() { open("themeColor"); waitText("主题换肤"); rule.onNodeWithText("卡通风格").performClick(); rule.onNodeWithText("应用").performClick() }
    @Test fun feedback() { open("feedbackList"); waitText("意见反馈") }
    @Test fun about() { open("userAbout"); waitText("levelDescription") }
    @Test fun join() { open("userJoin"); waitText("加入我们"); waitText("姓名") }
}
