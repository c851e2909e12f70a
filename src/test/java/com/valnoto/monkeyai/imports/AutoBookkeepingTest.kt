package com.valnoto.monkeyai.imports

import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.ui3.AppContextHolder
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.AutoBillingService
import com.valnoto.monkeyai.AutoDialogActivity
import com.valnoto.monkeyai.CaptureScreenActivity
import com.valnoto.monkeyai.EltaRioHistoryActivity
import com.valnoto.monkeyai.EltaRioListActivity
import com.valnoto.monkeyai.KeepBillDialogActivity
import com.valnoto.monkeyai.MainActivity
import com.valnoto.monkeyai.TransparentDialogActivity
import com.valnoto.monkeyai.data.local.database.EltaRioMetadataRepository
import com.valnoto.monkeyai.model.EltaRioPrefs
import com.valnoto.monkeyai.util.TokenHolder
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.Ledger
import stubserver.User

/**
 * Auto-bookkeeping: the hub reached from the home bill card, the capture log opened by its route in MainActivity, the
 * accessibility service fed the events the system delivers, the popups and the screen-capture request
 * started as the system starts them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoBookkeepingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val store get() = AppTest.server.store()

    @Before
    fun reset() {
        TokenHolder.data = null
        // Robolectric gives each test a new data folder, while FileProvider keeps the folders of the first test
        // that used it for the JVM's life: forget them, as a new process would.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as HashMap<*, *>).clear() }
    }



    private fun waitFor(condition: () -> Boolean) = AppTest.waitFor(rule) { condition() }

    private fun waitText(text: String) = try {
        waitFor { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        val texts = rule.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes(atLeastOneRootRequired = false).flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty() }.map { it.text }
        }
        throw AssertionError("no \"$text\" on screen: $texts", e)
    }

    private fun click(text: String) = rule.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)

    private fun autoBills(user: User): List<Ledger.Bill> = store.ledger().bills(user.id) { it.source == "auto" }

    /** A window of [pkg] showing [texts], as the system reports a window change to the service. */
    private fun deliver(service: AutoBillingService, pkg: String, vararg texts: String) {
        val root = AccessibilityNodeInfo.obtain()
        for (t in texts) shadowOf(root).addChild(AccessibilityNodeInfo.obtain().apply { text = t })
        shadowOf(service).setRootInActiveWindow(root)
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
            packageName = pkg
            className = "$pkg.ui.DetailActivity"
        }
        service.onAccessibilityEvent(event)
    }

    /** A signed-in user for the legacy bill screens: their token, and a header entry for each of [keys]. */
    private fun signInWithHeaders(vararg keys: String): User {
        val user = AppTest.signIn()
        EltaRioPrefs.token = store.issueToken(user.id)
        EltaRioPrefs.handleHeader = keys.joinToString(",", "{", "}") { "\"$it\":\"s\",\"${it}_randomNumber\":1" }
        return user
    }

    private fun grantCapturePermissions() {
        Settings.Secure.putString(AppTest.context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(AppTest.context, AutoBillingService::class.java).flattenToString())
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun hubShowsTheUnlockStateAndUnlocksAnApp() {
        AppTest.signIn()
        // a new user has no bills: the home bill card offers auto-bookkeeping, and its button opens the hub
        val scenario = AppTest.launch()
        waitText("各大平台自动记账，省时免费还有收益~")
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("各大平台自动记账", substring = true))).onFirst()
            .performSemanticsAction(SemanticsActions.OnClick)
        waitText("当前解锁次数：1")
        waitText("拼多多")
        // WeChat is free; Pinduoduo needs one of the unlocks the auto-recorded bills earn
        click("解锁APP")
        waitFor { ShadowToast.getTextOfLatestToast() == "已解锁拼多多" }
        waitFor { rule.onAllNodesWithText("上传").fetchSemanticsNodes().size >= 2 }
        // the only unlock is spent: the next app is refused
        click("解锁APP")
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("解锁次数不足") == true }
        scenario.close()
    }

    @Test
    fun serviceRecordsAPaymentOnceAndTheLogExportsIt() {
        val user = AppTest.signIn()
        val service = Robolectric.buildService(AutoBillingService::class.java).create().get()
        val page = arrayOf("转账", "张三", "-88.00", "转账时间", "2024-03-05 12:30:00", "转账单号", "1000050001202403050012345", "转账说明", "午饭")
        deliver(service, "com.tencent.mm", *page)
        waitFor { autoBills(user).isNotEmpty() }
        val bill = autoBills(user).single()
        assertEquals(Ledger.EXPENSE, bill.billType)
        assertEquals(0, java.math.BigDecimal("88.00").compareTo(bill.amount))
        assertEquals("午饭", bill.comment)
        assertEquals(1, bill.channel)
        val repository = EltaRioMetadataRepository.getInstance(AppTest.context)
        waitFor { runBlocking { repository.exists("1000050001202403050012345") } }
        // the same page again, and a chat window without an amount: nothing more is recorded
        deliver(service, "com.tencent.mm", *page)
        deliver(service, "com.tencent.mm", "微信", "张三", "晚上一起吃饭")
        Thread.sleep(300)
        AppTest.idle()
        assertEquals(1, autoBills(user).size)
        assertEquals(1, runBlocking { repository.getAll() }.size)

        val scenario = AppTest.open("eltaRioRecords")
        waitText("采集元数据")
        waitText("流水号: 1000050001202403050012345")
        waitText("共 1 条，成功 1 条，失败 0 条")
        rule.onNodeWithContentDescription("导出数据").performClick()
        click("确定")
        var chooser: Intent? = null
        waitFor {
            chooser = chooser ?: shadowOf(AppTest.context as android.app.Application).nextStartedActivity
            chooser != null
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val share = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals("com.valnoto.monkeyai.fileprovider", uri.authority)
        val csv = File(AppTest.context.cacheDir, uri.lastPathSegment!!).readText()
        assertTrue(csv.startsWith("ID,平台,平台名称,金额"))
        assertTrue(csv.contains("1000050001202403050012345"))
        scenario.close()
        // the log is one store for the whole JVM: leave it empty for the tests after this one
        runBlocking { repository.deleteAll() }
    }

    @Test
    fun quickRecordPopupSavesThePaymentTheServiceCouldNotUpload() {
        val user = AppTest.signIn()
        val service = Robolectric.buildService(AutoBillingService::class.java).create().get()
        // a payment result page: an amount but no transaction number
        deliver(service, "com.eg.android.AlipayGphone", "支付成功", "便利店", "¥25.50")
        val started = shadowOf(AppTest.context as android.app.Application).nextStartedActivity
        assertEquals(KeepBillDialogActivity::class.java.name, started.component!!.className)
        assertEquals("25.5", started.getStringExtra("amount"))
        assertEquals(0, started.getIntExtra("billType", -1))

        val scenario = ActivityScenario.launch<KeepBillDialogActivity>(started)
        waitText("餐饮")
        click("保存")
        waitFor { ShadowToast.getTextOfLatestToast() == "记账成功" }
        val bill = store.ledger().bills(user.id) { it.comment == "便利店" }.single()
        assertEquals(Ledger.EXPENSE, bill.billType)
        assertEquals(2, bill.channel)
        assertEquals(0, java.math.BigDecimal("25.50").compareTo(bill.amount))
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun confirmDialogRunsItsActionAndOpensTheApp() {
        var confirmed = false
        AutoDialogActivity.start(AppTest.context, "上传历史账单", "已上传账单") { confirmed = true }
        val intent = shadowOf(AppTest.context as android.app.Application).nextStartedActivity
        val controller = Robolectric.buildActivity(AutoDialogActivity::class.java, intent).setup()
        waitText("已上传账单")
        click("确认")
        AppTest.idle()
        assertTrue(confirmed)
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()

        // cancel only closes it
        confirmed = false
        val second = Robolectric.buildActivity(AutoDialogActivity::class.java, intent).setup()
        waitFor { rule.onAllNodesWithText("取消").fetchSemanticsNodes().isNotEmpty() }
        click("取消")
        AppTest.idle()
        assertTrue(second.get().isFinishing)
        assertNull(shadowOf(second.get()).nextStartedActivity)
        assertTrue(!confirmed)
    }

    @Test
    fun historyUploadScreenAsksForThePermissionsBeforeTheMonth() {
        signInWithHeaders("getEltaRioMonth")
        val controller = Robolectric.buildActivity(EltaRioListActivity::class.java).setup()
        waitText("上传历史数据")
        waitText("淘宝历史账单上传")
        click("上传数据")
        waitText("应用权限引导")
        rule.onNodeWithText("无障碍服务").assertExists()
        controller.close()
    }

    @Test
    fun historyUploadSheetAsksForNotificationsOnlyAfterTheCaptureRequest() {
        signInWithHeaders("getEltaRioMonth")
        TokenHolder.data = Intent()
        shadowOf(AppTest.context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val controller = Robolectric.buildActivity(EltaRioListActivity::class.java).setup()
        click("上传数据")
        waitText("应用权限引导")
        click("去开启")
        waitText("前往设置")
        click("前往设置")
        val settings = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.intent.action)
        // back from the accessibility settings, still without notifications: no notification settings follow
        shadowOf(controller.get()).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        AppTest.idle()
        assertNull(shadowOf(controller.get()).nextStartedActivityForResult)
        controller.close()
    }

    @Test
    fun permissionSheetOfTheHubOpensTheSettingsAndKeepsTheCaptureGrant() {
        AppTest.signIn()
        val scenario = AppTest.open("eltaRioList")
        waitText("微信")
        // no permission yet: uploading WeChat bills shows the guide instead of the month picker
        click("上传")
        waitText("应用权限引导")
        waitText("开启屏幕识别权限")
        click("去开启")
        var settings: Intent? = null
        scenario.onActivity { settings = shadowOf(it).nextStartedActivity }
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings?.action)

        // the screen capture: CaptureScreenActivity asks the system, the user allows it, the guide shows it held
        grantCapturePermissions()
        rule.onAllNodesWithText("去开启").onLast().performSemanticsAction(SemanticsActions.OnClick)
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        scenario.onActivity { request = shadowOf(it).nextStartedActivityForResult }
        assertEquals(CaptureScreenActivity::class.java.name, request!!.intent.component!!.className)
        AppTest.allowCapture(request!!.intent)
        scenario.onActivity { shadowOf(it).receiveResult(request!!.intent, Activity.RESULT_OK, null) }
        waitFor { rule.onAllNodesWithText("去开启").fetchSemanticsNodes().isEmpty() }
        // WeChat's bills are read off the screen: with the grant held, 上传 goes on to the month picker
        click("上传")
        waitText("12月")
        scenario.close()
    }

    @Test
    fun historyBillScreenListsTheBooksAndTheirLabels() {
        val user = signInWithHeaders("userAccountBook", "userAccountBookLabel", "getEltaRioMonth")
        val controller = Robolectric.buildActivity(EltaRioHistoryActivity::class.java).setup()
        val book = store.ledger().defaultBook(user.id)
        waitText(book.name)
        waitText(store.ledger().labels(book.id).first { it.bindType == Ledger.EXPENSE && it.parentId == 0L }.name)
        controller.close()
    }

    @Test
    fun recordPopupShowsTheLabelsOfTheChosenTab() {
        val user = signInWithHeaders("userAccountBook", "userAccountBookLabel")
        val controller = Robolectric.buildActivity(TransparentDialogActivity::class.java).setup()
        val labels = store.ledger().labels(store.ledger().defaultBook(user.id).id)
        val expense = labels.filter { it.bindType == Ledger.EXPENSE }.map { it.name }
        waitText(expense.first())
        click("收入")
        waitText(labels.first { it.bindType == Ledger.INCOME && it.name !in expense }.name)
        controller.close()
    }

    @Test
    fun screenCaptureRequestKeepsTheGrantOnlyWhenAllowed() {
        var granted = false
        CaptureScreenActivity.requestProjection(AppTest.context) { granted = true }
        val intent = shadowOf(AppTest.context as android.app.Application).nextStartedActivity
        val controller = Robolectric.buildActivity(CaptureScreenActivity::class.java, intent).setup()
        val request = shadowOf(controller.get()).nextStartedActivityForResult
        assertNotNull(request)
        // refused: no grant, the hint to choose the whole screen
        controller.get().activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_CANCELED, null)
        AppTest.idle()
        assertEquals("请选择“整个屏幕”", ShadowToast.getTextOfLatestToast())
        assertNull(AppContextHolder.screenCapture)
        assertTrue(!granted)

        CaptureScreenActivity.requestProjection(AppTest.context) { granted = true }
        val again = Robolectric.buildActivity(CaptureScreenActivity::class.java, shadowOf(AppTest.context as android.app.Application).nextStartedActivity).setup()
        val second = shadowOf(again.get()).nextStartedActivityForResult
        val data = Intent().putExtra("projection", "granted")
        again.get().activityResultRegistry.dispatchResult(second.requestCode, Activity.RESULT_OK, data)
        AppTest.idle()
        assertEquals(Activity.RESULT_OK, AppContextHolder.resultCode)
        assertEquals("granted", TokenHolder.data?.getStringExtra("projection"))
        assertTrue(granted)
        assertTrue(again.get().isFinishing)
    }
}
