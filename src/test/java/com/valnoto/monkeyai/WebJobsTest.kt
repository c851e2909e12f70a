package com.valnoto.monkeyai

import com.valnoto.monkeyai.AppTest.loadedUrl
import com.valnoto.monkeyai.AppTest.webView
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.GeolocationPermissions
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import app.alvera.AlveRaTask
import app.capture.ChromeClient
import app.ui.bill.SharePosterLoader
import app.ui.bill.WebBridge
import app.ui3.rewriteExchangeUrl
import com.valnoto.monkeyai.data.local.LoginManager
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.ui.pk.AlveRaJsBridge
import com.valnoto.monkeyai.util.getAppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * Policy news and the in-app web page, opened by their routes; the PK page with its bridge, from the mine tab;
 * the activity page with its "Android" bridge, from the home tab 活动.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The program started on a route, as a navigation deep link into the root graph carries it: MainActivity's
     * NavHost opens the destination of [route] (its pattern, e.g. "webPage/{title}/{url}") with [args].
     */


    private fun waitForText(text: String) = AppTest.waitForText(rule, text)

    private fun fetch(url: String) = URL(url).readText()

    @Test
    fun policyNewsListOpensTheDetailOrTheOriginalPage() {
        AppTest.signIn()
        val base = AppTest.server.baseUrl()
        var scenario = AppTest.open("policyNewsList")
        waitForText("政策动态")
        // newest first; an item without its own original opens the in-app detail
        waitForText("消费品以旧换新补贴加力扩围")
        AppTest.screenshot(scenario, "policy-list.png")
        rule.onNodeWithText("个人养老金制度全面实施").assertExists()
        rule.onNodeWithText("消费品以旧换新补贴加力扩围").performClick()
        waitForText("政策详情")
        waitForText("观看：1")
        AppTest.screenshot(scenario, "policy-detail.png")
        rule.onNodeWithText("个人消费者购买符合条件的家电、数码产品可享受以旧换新补贴。").assertExists()
        scenario.close()

        // an item that asks for its original opens it in the web page
        scenario = AppTest.open("policyNewsList")
        waitForText("个人养老金制度全面实施")
        rule.onNodeWithText("个人养老金制度全面实施").performClick()
        AppTest.waitFor(rule) { loadedUrl(scenario) != null }
        assertEquals("$base/h5/policy/102", loadedUrl(scenario))
        assertTrue(fetch("$base/h5/policy/102").contains("<h1>个人养老金制度全面实施</h1>"))
        scenario.close()

        // a news item that no longer exists: its message, and the page closes
        scenario = AppTest.open("policyNewsDetail/{id}", Bundle().apply { putLong("id", 99L) })
        AppTest.waitFor(rule) { ShadowToast.getTextOfLatestToast() == "政策动态不存在" }
        scenario.close()
    }

    @Test
    fun webPageLoadsItsUrlAndHandsAppLinksToTheSystem() {
        AppTest.signIn()
        val base = AppTest.server.baseUrl()
        val page = "$base/h5/policy/104"
        val scenario = AppTest.open("webPage/{title}/{url}", Bundle().apply { putString("title", "公积金"); putString("url", page) })
        waitForText("公积金")
        assertEquals(page, loadedUrl(scenario))

        val view = webView(scenario)!!
        val client = shadowOf(view).webViewClient
        scenario.onActivity { activity ->
            // web links stay in the page; Alipay and SMS links go to the system
            assertFalse(client.shouldOverrideUrlLoading(view, "$base/h5/policy/101"))
            assertTrue(client.shouldOverrideUrlLoading(view, "alipays://platformapi/startapp?appId=20000067"))
            val alipay = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, alipay.action)
            assertEquals("alipays", alipay.data?.scheme)
            assertTrue(client.shouldOverrideUrlLoading(view, "sms:10086"))
            assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
            // an intent:// link no app answers falls back to its browser URL
            val fallback = "$base/h5/policy/101"
            assertTrue(client.shouldOverrideUrlLoading(view, "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=${Uri.encode(fallback)};end"))
        }
        assertEquals("$base/h5/policy/101", loadedUrl(scenario))

        // geolocation: asks for the permission first, then answers the page
        val chrome = shadowOf(view).webChromeClient as ChromeClient
        var answer: Boolean? = null
        val callback = GeolocationPermissions.Callback { _, allow, _ -> answer = allow }
        scenario.onActivity { activity ->
            chrome.onGeolocationPermissionsShowPrompt(base, callback)
            assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
            assertNull(answer)
            chrome.geolocationPermissionHolder.onPermissionResult(mapOf(Manifest.permission.ACCESS_FINE_LOCATION to true))
            assertEquals(true, answer)
        }
    }

    @Test
    fun pkPageOpensWithTheTokenAndItsBridgeSignsOut() {
        val user = AppTest.signIn()
        val token = runBlocking { AppTest.context.getAppPreferences().getString("token") }!!
        // 我的 → PK赢大奖
        val scenario = AppTest.launch()
        waitForText("我的")
        rule.onNodeWithText("我的").performClick()
        waitForText("PK赢大奖")
        // the menu sits under the bottom bar: its click action, not a touch that the bar would take
        rule.onNodeWithText("PK赢大奖").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        AppTest.waitFor(rule) { loadedUrl(scenario) != null }
        val url = loadedUrl(scenario)!!
        assertEquals("${AppTest.server.baseUrl()}/h5/wealth/?token=$token#/pages/pk/home", url)
        assertTrue(fetch(url.substringBefore('#')).contains(user.nickname))

        // the page's exit message: the server forgets the token, the app signs out
        val bridge = shadowOf(webView(scenario)!!).getJavascriptInterface("MonkeyApp") as AlveRaJsBridge
        bridge.postMessage("{\"action\":\"logout\"}")
        AppTest.waitFor(rule) { !LoginManager(AppTest.context).isLoggedIn.value }
        AppTest.waitFor(rule) { AppTest.server.store().userIdForToken(token) == null }
        AppTest.waitFor(rule) { runBlocking { AppTest.context.getAppPreferences().getString("token") } == "" }
        waitForText("获取验证码")
    }

    @Test
    fun pkBookListSilentlySelectsTheFirstBooksId() {
        AppTest.signIn()
        val selected = mutableStateOf<Any?>(null)
        val loading = mutableStateOf(true)
        CoroutineScope(Dispatchers.IO).launch { AlveRaTask.loadBookList(true, "", mutableStateOf(null), selected, loading) }
        AppTest.waitFor(rule) { !loading.value }
        assertEquals(runBlocking { RetrofitManger.billApi.getUserBookList().body()!!.data!! }.first().id, selected.value)
    }

    @Test
    fun activityTabOpensTheActivityPageWhoseBridgeReachesTheApp() {
        AppTest.signIn()
        val token = runBlocking { AppTest.context.getAppPreferences().getString("token") }!!
        val seed = AppTest.server.seed()
        val config = seed.obj("config.json")
        fun yearActivity(on: Boolean) = seed.put("config.json", config.deepCopy().also { it.getAsJsonObject("entrySettings").addProperty("yearActivity", on) })
        try {
            // switched off while the home was open: the tab asks the server again and says so
            yearActivity(true)
            AppTest.launch().use {
                waitForText("活动")
                yearActivity(false)
                rule.onNodeWithText("活动").performClick()
                AppTest.waitFor(rule) { ShadowToast.getTextOfLatestToast() == "活动已关闭" }
            }
            yearActivity(true)
            val scenario = AppTest.launch()
            waitForText("活动")
            rule.onNodeWithText("活动").performClick()
            AppTest.waitFor(rule) { loadedUrl(scenario) != null }
            val url = loadedUrl(scenario)!!
            assertEquals("${AppTest.server.baseUrl()}/h5/activity/bless-cards-activity/?token=$token", url)
            assertTrue(fetch(url).contains("Android.shareImage()"))
            // the page's share call opens the poster sheet
            val bridge = shadowOf(webView(scenario)!!).getJavascriptInterface("Android") as WebBridge
            bridge.shareImage()
            waitForText("活动分享")
            // its navigate call opens the app's page of that name
            bridge.navigateToHair()
            waitForText("我的猴毛")
            scenario.close()
            // the sheet's poster: the server's Base64 picture, as the loader decodes it
            val poster = mutableStateOf<Bitmap?>(null)
            val path = mutableStateOf("")
            runBlocking { SharePosterLoader(poster, mutableStateOf(false), path, AppTest.context).Init() }
            assertTrue(path.value.startsWith("data:image/png;base64,"))
            assertEquals(360, poster.value!!.width)
        } finally {
            seed.put("config.json", config)
        }
    }

    @Test
    fun exchangeRedirectCoversEmailImportAndInvitePagesOnly() {
        val base = "https://h5.example/?token=t"
        assertEquals("$base#/pages/pk/exchange", rewriteExchangeUrl("$base#/pages/email-import/email-import?x=1"))
        assertEquals("$base#/pages/email-import/email-import-detail", rewriteExchangeUrl("$base#/pages/email-import/email-import-detail"))
        assertEquals("$base#/pages/pk/exchange", rewriteExchangeUrl("$base#/pages/redpacket/invite/7"))
        assertEquals("$base#/pages/pk/home", rewriteExchangeUrl("$base#/pages/pk/home"))
        assertEquals("about:blank", rewriteExchangeUrl("about:blank"))
    }
}
