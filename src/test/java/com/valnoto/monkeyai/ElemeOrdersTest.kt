package com.valnoto.monkeyai

import com.valnoto.monkeyai.AppTest.loadedUrl
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.valnoto.monkeyai.data.local.LoginManager
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.util.getAppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** Eleme orders: the order records page, an order's detail page, and the accounts it refuses. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ElemeOrdersTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The program started on a route, as a navigation deep link into the root graph carries it. */


    private fun waitForText(text: String) = AppTest.waitForText(rule, text)

    @Test
    fun orderRecordsOpenTheDetailPageOfAnOrderStillGoingOn() {
        val user = AppTest.signIn()
        // reached from the daily coupon sign-in page's top bar
        val scenario = AppTest.open("couponSignInDetail")
        waitForText("订单记录")
        rule.onNodeWithText("订单记录").performClick()
        waitForText("老北京炸酱面（望京店）")
        // amounts summed from the goods, less the discount; the ended order shows its own state
        rule.onNodeWithText("实付 ¥33.50").assertExists()
        rule.onNodeWithText("原价 ¥40.00").assertExists()
        rule.onNodeWithText("已完成").assertExists()
        AppTest.screenshot(scenario, "eleme-orders.png")

        // an ended order has no detail page
        rule.onNodeWithText("瑞幸咖啡（中关村店）").performClick()
        AppTest.waitFor(rule) { ShadowToast.getTextOfLatestToast() == "已结束订单暂不支持查看详情" }

        // an order going on opens its detail page, served by the stand-in, in the in-app web page
        rule.onNodeWithText("老北京炸酱面（望京店）").performClick()
        waitForText("订单详情")
        AppTest.waitFor(rule) { loadedUrl(scenario) != null }
        val url = loadedUrl(scenario)!!
        assertEquals("${AppTest.server.baseUrl()}/h5/eleme/order/E${user.id}001", url)
        assertTrue(URL(url).readText().contains("炸酱面（大碗） ×1 ¥22.00"))
    }

    @Test
    fun anAccountWithoutPhoneIsSentToBindOne() {
        AppTest.agreePrivacy()
        val user = AppTest.server.store().createUser(null, "wx:eleme-test")
        runBlocking { AppTest.context.getAppPreferences().put("token", AppTest.server.store().issueToken(user.id)) }
        RetrofitManger.initToken()
        LoginManager(AppTest.context).setLoggedIn(true)

        AppTest.open("elemeOrderList")
        AppTest.waitFor(rule) { ShadowToast.getTextOfLatestToast() == "请先绑定手机号后再查看饿了么订单" }
        waitForText("绑定手机号")
    }
}
