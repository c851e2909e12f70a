package com.valnoto.monkeyai.ai

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.chat.ui.AiChatBillingViewModel
import app.ui3.putString
import app.ui3.setTokenExpiresAt
import com.valnoto.monkeyai.AppTest
import com.valnoto.monkeyai.data.remote.AiChatBillStatus
import com.valnoto.monkeyai.data.remote.AiChatCategory
import com.valnoto.monkeyai.data.remote.AiChatStreamClient
import com.valnoto.monkeyai.data.remote.AiChatStreamEvent
import com.valnoto.monkeyai.data.remote.AiChatProxyBillUpdateRequest
import com.valnoto.monkeyai.data.remote.RetrofitManger
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import androidx.compose.ui.test.onLast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.Ledger
import stubserver.User

/** AI chat bookkeeping: the chat screen from home, the member gate, and the streams against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiChatTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val ledger get() = AppTest.server.store().ledger()


    private fun waitForText(text: String) = AppTest.waitForText(rule, text, substring = true)

    private fun bearer(user: User) = "Bearer " + AppTest.server.store().issueScriptToken(user.id, 7200).token()

    /** The categories the app sends: the labels of the user's default book. */
    private fun categories(user: User) = ledger.labels(ledger.defaultBook(user.id).id)
        .map { AiChatCategory(it.id.toString(), it.name, it.bindType) }

    private fun stream(user: User, message: String, sessionId: String? = null, bearer: String = bearer(user)) = runBlocking {
        RetrofitManger.aiChatStreamClient.stream(message, sessionId, bearer, 0, RetrofitManger.token, categories(user)).toList()
    }

    @Test
    fun chatFromHomeShowsTheBookedBillsAndSendsStopAtTheMemberGate() {
        val user = AppTest.signIn()
        // an earlier conversation of this user: two bills in one message
        stream(user, "午饭 25 元，昨天打车 18 块")
        assertEquals(2, ledger.billCount(user.id))

        AppTest.launch()
        waitForText("记账")
        rule.onNodeWithText("记账").performClick()
        waitForText("AI实验室")
        rule.onNodeWithText("AI实验室").performClick()
        // the latest session opens with its reply and the bills it booked
        waitForText("¥25")
        rule.onNodeWithText("第2笔 · 支出账单", substring = true).assertExists()
        rule.onNodeWithText("交通").assertExists()

        rule.onNode(hasSetTextAction()).performTextInput("晚饭 30 元")
        rule.onNodeWithContentDescription("发送").performClick()
        // the server answers "not a member": the send stops at the gate
        waitForText("开通会员后即可使用该功能")
        assertEquals(2, ledger.billCount(user.id))
        rule.onAllNodesWithText("取消").onLast().performClick()

        // the history drawer lists the session; deleting it removes it on the chat host
        rule.onNodeWithContentDescription("历史会话").performClick()
        waitForText("2 条消息")
        rule.onNodeWithContentDescription("删除会话").performClick()
        AppTest.waitFor(rule) {
            runBlocking { RetrofitManger.aiChatApi.getSessions(token = bearer(user)).body()!!.data.total } == 0
        }
    }

    @Test
    fun streamReadsTheBillsOfAMessageAndBooksEachOnce() {
        val user = AppTest.signIn()
        val events = stream(user, "收到工资 8000，奶茶 15 元")
        val session = events.filterIsInstance<AiChatStreamEvent.Session>().single()
        val bills = events.filterIsInstance<AiChatStreamEvent.Bill>().map { it.event }
        assertEquals(AiChatStreamEvent.Done, events.last())
        assertEquals(listOf(Ledger.INCOME, Ledger.EXPENSE), bills.map { it.data!!.billType })
        assertEquals(listOf("工资", "餐饮"), bills.map { it.data!!.labelName })
        assertEquals(listOf(8000.0, 15.0), bills.map { it.data!!.amount })
        val booked = ledger.bills(user.id) { it.source == "ai" }
        assertEquals(2, booked.size)
        assertTrue(booked.all { it.bookId == ledger.defaultBook(user.id).id })

        // the same bills again within the minute are recognised and not booked twice
        val again = stream(user, "收到工资 8000，奶茶 15 元", session.sessionId).filterIsInstance<AiChatStreamEvent.Bill>()
        assertTrue(again.all { it.event.duplicate })
        assertEquals(bills.map { it.hgBillId }, again.map { it.event.hgBillId })
        assertEquals(2, ledger.billCount(user.id))

        // a message without an amount books nothing and asks for one
        val chat = stream(user, "今天心情不错", session.sessionId)
        assertTrue(chat.none { it is AiChatStreamEvent.Bill })
        assertTrue(chat.filterIsInstance<AiChatStreamEvent.Message>().joinToString("") { it.content }.contains("没有识别到金额"))

        // the booked bill can be changed through the chat host; a stale script token is refused
        val milkTea = bills[1].hgBillId!!
        val update = runBlocking {
            RetrofitManger.aiChatApi.proxyBillUpdate(
                AiChatProxyBillUpdateRequest(RetrofitManger.token, milkTea, 18.5, 1, bills[1].data!!.billLabel!!, bills[1].hgResponse!!.accountBook!!, bills[1].data!!.billTimeUnix, "珍珠奶茶"),
                bearer(user)
            )
        }
        assertEquals(0, update.body()!!.code)
        assertEquals("18.50", Ledger.money(ledger.bill(milkTea.toLong()).amount))
        assertEquals(listOf(AiChatStreamEvent.Unauthorized), stream(user, "午饭 20 元", bearer = "Bearer st-unknown"))
    }

    @Test
    fun doneWithoutDataEndsTheStream() {
        val sse = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("event: done\n\n".toResponseBody("text/event-stream".toMediaType())).build()
        }.build()
        val events = runBlocking { AiChatStreamClient(sse, "http://127.0.0.1").stream("午饭 25 元", null, "Bearer x").toList() }
        assertEquals(listOf(AiChatStreamEvent.Done), events)
    }

    @Test
    fun voiceAndPictureUploadsAreKeptAndAnsweredWithoutRecognition() {
        val user = AppTest.signIn()
        val audio = File(AppTest.context.cacheDir, "voice.m4a").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        val voice = runBlocking { RetrofitManger.aiChatStreamClient.voiceStream(audio, null, bearer(user), 0, RetrofitManger.token, categories(user)).toList() }
        assertEquals(AiChatStreamEvent.Error("语音识别暂不可用"), voice.filterIsInstance<AiChatStreamEvent.Error>().single())

        val picture = File(AppTest.context.cacheDir, "bill.png").apply { writeBytes(ByteArray(512) { 7 }) }
        val image = runBlocking { RetrofitManger.aiChatStreamClient.imageStream(picture, null, bearer(user)).toList() }
        val empty = image.filterIsInstance<AiChatStreamEvent.OcrEmpty>().single()
        // the upload is kept and served back
        val id = empty.imagePath!!.substringAfter("/files/").substringBefore('/')
        assertEquals(512, AppTest.server.files().get(id).bytes().size)
        assertEquals(0, ledger.billCount(user.id))
    }

    @Test
    fun viewModelRefreshesAStaleScriptTokenAndShowsTheStreamedBill() {
        AppTest.signIn()
        val viewModel = AiChatBillingViewModel()
        AppTest.waitFor(rule) { viewModel.categories.isNotEmpty() && !viewModel.uiState.value.isLoadingSessions }
        // the cached script token is one the server no longer knows: the first stream gets 401
        putString("script_token", "st-stale")
        setTokenExpiresAt(System.currentTimeMillis() + 3_600_000)
        viewModel.sendMessage("   ")
        assertTrue(viewModel.uiState.value.messages.isEmpty())

        viewModel.sendMessage("打车 18 元")
        AppTest.waitFor(rule) { !viewModel.uiState.value.isStreaming }
        val state = viewModel.uiState.value
        val reply = state.messages.last()
        assertEquals("交通", reply.bills.single().event.data!!.labelName)
        assertEquals(AiChatBillStatus.Recorded, reply.bills.single().status)
        assertTrue(reply.content.startsWith("好的"))
        assertTrue(state.sessions.any { it.sessionId == state.currentSessionId })
    }
}
