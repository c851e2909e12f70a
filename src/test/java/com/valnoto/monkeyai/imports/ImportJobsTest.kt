package com.valnoto.monkeyai.imports

import android.net.Uri
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.bill.ui3.uploadVideoTask
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.MainActivity
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.User

/** E-mail bill import and video bookkeeping, reached from the home bill tab of MainActivity, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImportJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val ledger get() = AppTest.server.store().ledger()


    private fun waitForText(text: String) = AppTest.waitForText(rule, text, substring = true)

    /** The home bill tab's two entry cards: the first opens video bookkeeping, the second the mailbox. */
    private fun fromHome(card: String): ActivityScenario<MainActivity> {
        val today = java.time.LocalDate.now().toString()
        app.capture.Preferences(AppTest.context).getSharedPreferences().edit()
            .putString("trial_member_popup_date", today).putInt("trial_member_popup_count", 1)
            .putString("coupon_sign_in_popup_date", today).commit()
        val scenario = AppTest.launch()
        waitForText(card)
        rule.onNodeWithText(card).performSemanticsAction(SemanticsActions.OnClick)
        return scenario
    }

    /** A status tab: a clickable node whose only text is [label]. */
    private fun tab(label: String) = SemanticsMatcher("tab $label") {
        it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label)
    }

    /** Scrolls the page's list until a node matching [matcher] shows, waiting while the list loads. */
    private fun scrollTo(matcher: SemanticsMatcher, timeout: Long = 10_000) =
        AppTest.waitFor(rule, timeout) { runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(matcher) }.isSuccess }

    /** A statement arriving in the user's mailbox (the stand-in's test hook). */
    private fun mail(user: User, channel: Int, fileName: String, statement: String, password: String = "") {
        val body = com.google.gson.JsonObject().apply {
            addProperty("to", user.inviteCode.lowercase() + "@bills.stub")
            addProperty("channel", channel)
            addProperty("sender", if (channel == 2) "service@service.alipay.com" else "wxpay@tenpay.com")
            addProperty("subject", fileName)
            addProperty("fileName", "$fileName.zip")
            addProperty("password", password)
            addProperty("statement", statement)
        }.toString()
        val c = URL(AppTest.server.baseUrl() + "/__stub/emailbill").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    private val alipay = """
        支付宝交易记录明细查询
        交易时间,交易分类,交易对方,商品说明,收/支,金额,交易订单号
        2025-03-02 12:30:00,餐饮,兰州拉面,午饭,支出,25.50,A001
        2025-03-03 09:00:00,其他,公司,报销款,收入,300.00,A002
        2025-03-04 18:20:00,转账,余额宝,转入,不计收支,100.00,A003
        """.trimIndent()

    @Test
    fun mailedStatementsAreListedImportedAndTheZipPasswordStaysBehindTheMemberGate() {
        val user = AppTest.signIn()
        mail(user, 2, "支付宝账单3月", alipay)
        mail(user, 1, "微信支付账单", "交易时间,交易类型,交易对方,商品,收/支,金额(元),交易单号\n2025-03-05 08:00:00,商户消费,早餐店,包子,支出,¥8.00,W001", password = "135790")
        // a harmless mistake: a mail whose attachment is no statement
        mail(user, 1, "会议纪要", "本周例会纪要")

        val scenario = fromHome("账单筛选")
        waitForText(user.inviteCode.lowercase() + "@bills.stub")
        waitForText("支付宝 Excel")
        val list = rule.onNode(hasScrollToNodeAction())
        // the statements load after the mailbox
        scrollTo(hasText("支付宝账单3月.zip"))
        rule.onNodeWithText("已入库").assertExists()
        rule.onNodeWithText("解析 3 笔，入库 2 笔").assertExists()
        // the statement's two bills are in the ledger as e-mail bills; the transfer is not
        val booked = ledger.bills(user.id) { it.source == "email" }
        assertEquals(listOf("300.00", "25.50"), booked.map { it.amount.toPlainString() })

        list.performScrollToNode(hasText("会议纪要.zip"))
        rule.onNodeWithText("失败原因").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("未识别到账单数据")
        rule.onNodeWithText("知道了").performClick()

        // the encrypted statement waits for its password; opening the dialog needs a membership
        list.performScrollToNode(hasText("输入密码"))
        rule.onNodeWithText("输入密码").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("开通会员后即可使用该功能")
        rule.onNodeWithText("取消").performClick()
        assertEquals(2, ledger.billCount(user.id))

        // the tabs ask the server for one status only
        list.performScrollToNode(tab("待解压"))
        rule.onNode(tab("待解压")).performClick()
        AppTest.waitFor(rule) { rule.onAllNodesWithText("支付宝账单3月.zip").fetchSemanticsNodes().isEmpty() }
        scrollTo(hasText("微信支付账单.zip"))
        list.performScrollToNode(tab("待解压"))
        rule.onAllNodes(tab("全部")).onFirst().performClick()

        // the imported statement opens on its detail page with the bills it booked
        scrollTo(hasText("支付宝账单3月.zip"))
        rule.onNodeWithText("支付宝账单3月.zip").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("入库账单预览")
        rule.onNodeWithText("账单详情").assertExists()
        rule.onNodeWithText("-25.5").assertExists()
        rule.onNodeWithText("+300.0").assertExists()
        rule.onNodeWithText("兰州拉面 午饭").assertExists()
        rule.onNodeWithText("---没有更多数据了---").assertExists()
        scenario.close()
    }

    @Test
    fun detailOfALongStatementLoadsItsLaterPagesAtTheEnd() {
        val user = AppTest.signIn()
        val rows = (1..45).joinToString("\n") { "2025-03-02 12:%02d:00,餐饮,店$it,午饭,支出,1.00,B$it".format(it) }
        mail(user, 2, "支付宝长账单", "交易时间,交易分类,交易对方,商品说明,收/支,金额,交易订单号\n$rows")
        val scenario = fromHome("账单筛选")
        scrollTo(hasText("支付宝长账单.zip"))
        rule.onNodeWithText("支付宝长账单.zip").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("入库账单预览")
        // each time the end shows, the next page is asked for, until the last one
        scrollTo(hasText("---没有更多数据了---"), 20_000)
        scenario.close()
    }

    private fun video(name: String, content: String): Uri =
        Uri.fromFile(File(AppTest.context.cacheDir, name).apply { writeText(content) })

    /** The app's upload of one picked video: OSS token, the SDK's PUT to the stand-in, the task submit. */
    private fun upload(uri: Uri, channel: Int, pageType: Int): Pair<String?, String> {
        var taskId: String? = null
        val status = mutableStateOf("")
        runBlocking {
            uploadVideoTask(AppTest.context, uri, channel, mutableIntStateOf(pageType), mutableFloatStateOf(0f), status,
                mutableStateOf(true)) { taskId = it }
        }
        return taskId to status.value
    }

    @Test
    fun recordingsUploadThroughOssAndCountAgainstTheDailyQuota() {
        AppTest.signIn()
        val first = upload(video("a.mp4", "recording a"), 1, 1)
        assertEquals("上传成功", first.second)
        // the same video again is refused
        assertEquals("上传失败: 不允许提交重复视频", upload(video("a2.mp4", "recording a"), 1, 1).second)
        upload(video("b.mp4", "recording b"), 1, 1)
        upload(video("c.mp4", "recording c"), 1, 1)
        // three WeChat list recordings a day
        assertEquals("上传失败: 今日微信列表上传次数已达上限", upload(video("d.mp4", "recording d"), 1, 1).second)
        val quota = runBlocking { RetrofitManger.videoApi.getQuota().body()!!.data.channels }
        assertEquals(listOf(0, 3), quota.first { it.channel == 1 }.types!!.map { it.remaining })
        assertEquals(listOf(3, 3), quota.first { it.channel == 2 }.types!!.map { it.remaining })

        // the quota page shows what is left; uploading from it needs a membership
        val scenario = fromHome("日历模式")
        waitForText("OCR录屏记账")
        waitForText("0/3")
        rule.onAllNodesWithText("支付宝").onFirst().performClick()
        waitForText("开通会员后即可使用该功能")
        rule.onNodeWithText("取消").performClick()

        // the records list: there is no recognition here, the tasks end as failed
        AppTest.server.store().advanceClock(Duration.ofSeconds(60))
        rule.onNodeWithText("视频记录").performClick()
        waitForText("视频记账记录")
        waitForText("失败")
        assertEquals(3, rule.onAllNodesWithText("失败").fetchSemanticsNodes().size)
        rule.onAllNodesWithText("0笔").onFirst().assertExists()
        assertTrue(first.first!!.isNotEmpty())
        scenario.close()
    }
}
