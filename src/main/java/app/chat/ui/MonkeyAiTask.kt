/*
 * Private suspend helpers, each running one network call, timer loop or state update for the chat
 * and billing screens. Results go into Compose `MutableState`s, `StateFlow`s or view-model fields,
 * and most failures are logged through `AppLogger` instead of being thrown. Several helpers switch
 * to `Dispatchers.Main` before running a callback or block, while others call back on whatever
 * dispatcher the caller used. The class holds no fields, so any shared state belongs to the
 * objects passed in.
 */
package app.chat.ui

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.SavedStateHandle
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valnoto.monkeyai.R
import com.valnoto.monkeyai.data.local.database.EltaRioMetadataEntity
import com.valnoto.monkeyai.data.remote.AiGenerateScriptRequest
import com.valnoto.monkeyai.data.remote.AssetsDetailData
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.ChainAssetItem
import com.valnoto.monkeyai.data.remote.FamilyData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.TransferAssetRequest
import app.log.AppLogger
import app.ui.eltario.MetadataViewModel
import app.ui2.BookLabelUiState
import app.share.SaveImageJob
import app.share.BitmapSaver
import app.counter.BudgetFlow
import app.script.ScriptViewModel
import app.script.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlin.coroutines.coroutineContext

class MonkeyAiTask {

    /**
     * On an empty list nothing happens; otherwise the last index is passed on, so 5 messages give
     * index 4.
     */
    private suspend fun scrollToLastMessage(messages: List<*>, listState: C.I_2) {
        if (messages.isNotEmpty()) {
            listState.f(messages.size - 1)
        }
    }

    /**
     * The state changes only when the call succeeds with a body, and it then takes the body's
     * `data`, which may itself be null; on failure the previous value stays.
     */
    private suspend fun loadAssetsDetail(caseId: String, state: MutableState<AssetsDetailData?>) {
        val response = RetrofitManger.billApi.getUserAssetsDetails(caseId)
        if (response.isSuccessful && response.body() != null) {
            state.value = response.body()!!.data
        } else {
            AppLogger.error("response: ${response.message()}")
        }
    }

    /**
     * Labels are split by `bindType`: 1 goes to `modeList` and 2 to `channelList`. A label with
     * any other `bindType` appears in neither list.
     */
    private suspend fun loadLabels(bookId: String, state: MutableStateFlow<BookLabelUiState>) {
        val response = RetrofitManger.billApi.getLabels(bookId)
        if (response.isSuccessful && response.body() != null) {
            val labels = response.body()!!.data!!
            state.update {
                it.copy(
                    modeList = labels.filter { it.bindType == 1 },
                    channelList = labels.filter { it.bindType == 2 }
                )
            }
        } else {
            AppLogger.error("Failed to load labels: ${response.message()}")
        }
    }


    /**
     * The raw response is returned unchecked, so the caller must test `isSuccessful` itself.
     */
    private suspend fun transferAsset(item: ChainAssetItem, toUser: String): Response<*>  {
        return RetrofitManger.chainApi.transferAsset(TransferAssetRequest(
            billId = item.billId,
            toUserId = toUser
        ))
    }

    /**
     * `onSuccess` runs on the Main dispatcher, so it may touch UI state. On failure it is never
     * called and only the message is logged.
     */
    private suspend fun deleteFeedback(feedbackId: String, onSuccess: () -> Unit) {
        val response = RetrofitManger.userApi.delFeedback(feedbackId)
        if (response.isSuccessful && response.body() != null) {
            withContext(Dispatchers.Main) {
                onSuccess()
            }

        } else {
            AppLogger.error("response: ${response.message()}")
        }

    }

    /**
     * Suspends for as long as the flow is collected, calling `onRefresh` for every emitted value,
     * including the initial `false` default. A null handle returns at once.
     */
    private suspend fun observeShareMediaRefresh(
        savedStateHandle: SavedStateHandle?,
        onRefresh: () -> Unit
    ) {
        savedStateHandle?.getStateFlow("shareMediaRefresh", false)?.collect {
            onRefresh()
        }
    }

    private suspend fun forwardEvents(source: G.h_2, sink: ChatEventSink) {
        U4.O6_2.a(source, sink)
    }

    /**
     * The bitmap is saved on the caller's dispatcher first, and the resulting uri is then handed
     * to `SaveImageJob`, which runs on Main.
     */
    private suspend fun saveBitmapToUri(bitmap: Bitmap, context: Context) {
        val uri = BitmapSaver.saveBitmapToGallery(bitmap, context)
        withContext(Dispatchers.Main, SaveImageJob(uri, context, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Requires `familyList.value` to be non-null. Unlike `deleteFeedback`, `onDeleted` runs on the
     * caller's dispatcher.
     */
    private suspend fun deleteFamily(familyList: MutableState<FamilyData?>, onDeleted: () -> Unit) {
        val response = RetrofitManger.userApi.delFamily(familyList.value!!.id)
        if (response.isSuccessful && response.body() != null) {
            onDeleted()
        } else {
            AppLogger.error("response: ${response.message()}")
        }
    }

    /**
     * A count of zero or below leaves the state as it was.
     */
    private suspend fun setSharedAccount(shareCount: Int, sharedAccount: BudgetFlow, state: MutableState<BudgetFlow>) {
        if (shareCount > 0) {
            state.value = sharedAccount
        }
    }

    private suspend fun handleFlowEvent(event: F6.s_2, handler: H6.e_2) {
        handler.c(event)
    }

    private suspend fun processFlowItem(item: FlowCollector<Any?>, handler: H6.f_2) {
        handler.g(item)
    }

    private suspend fun emitValue(value: Any?, collector: FlowCollector<Any?>) {
        collector.emit(value)
    }

    private suspend fun invokeProvider(block: suspend (Any?) -> Any?, holder: I1.e_2): Any? {
        return block(holder.b)
    }

    private suspend fun runRetryLoop(actor: I1.i0_2) {
        // Must be entered with a positive counter; one loop pass is made per counted item, so a
        // count of 3 gives three passes (3→2→1→0).
        check(actor.d.a.get() > 0)
        // Handles queued messages until the pending counter drops to zero
        do {
            // Checking cancellation before each item makes a cancelled scope throw instead of
            // handling further items.
            actor.a.coroutineContext.ensureActive()
            actor.b(actor.c.f())
        } while (actor.d.a.decrementAndGet() != 0)
    }

    private suspend fun handlePagerGestures(scope: J0.J_2, pagerState: F.c_2) {
        w.P0_2.b(scope, D6.u0_2(pagerState, null, 1))
    }

    private suspend fun withRetryBlock(scope: J0.J_2, state: U.b0_2) {
        w.N0_2.d(scope, null, J.E_2(state, 1), 7)
    }

    /**
     * The body sent is `{"billIds":[billId]}`, an array holding just this one id.
     */
    private suspend fun deleteBill(billId: String, target: j3.I_2) {
        val requestBody = JsonObject().apply {
            val billIds = JsonArray().apply { add(billId) }
            add("billIds", billIds)
        }

        val response = RetrofitManger.billApi.deleteBill(requestBody)
        if (response.isSuccessful && response.body() != null) {
            // The follow-up block runs on Main only after a successful response with a body;
            // failures are only logged.
            withContext(Dispatchers.Main, J5.F_2(target, null, 0) as suspend CoroutineScope.() -> Unit)
        } else {
            AppLogger.error("response: ${response.message()}")
        }
    }

    private suspend fun loadMonthlyBills(store: F.c_2, month: YearMonth) {
        // The current month sits at page Int.MAX_VALUE / 2
        val selectedIndex = (ChronoUnit.MONTHS.between(YearMonth.now(), month) + Int.MAX_VALUE / 2).toInt()
        F.F_2.t(store, selectedIndex)

    }
    private suspend fun rotateChatSession(sessions: List<*>, state: MutableIntState) {
        // With zero or one session there is nothing to rotate.
        if (sessions.size <= 1) return
        delay(2500L)
        while (true) {
            // The index wraps around: with 3 sessions it goes 0→1→2→0. The loop ends only when the
            // coroutine is cancelled, which `delay` responds to.
            state.intValue = (state.intValue + 1) % sessions.size
            delay(2500L)
        }
    }

    private suspend fun deleteEltaRioMetadata(manager: MetadataViewModel, entity: EltaRioMetadataEntity) {
        try {
            // If the delete throws, the reload is skipped and only the error is logged.
            manager.repository.delete(entity)

            // 重新加载数据
            manager.loadRecords()
        } catch (e: Exception) {
            AppLogger.logError(e, "删除元数据失败")

        }
    }

    private suspend fun loadStatistics(manager: MetadataViewModel) {
        try {
            val statistics = manager.statistics
            val stats = manager.repository.getStatistics()
            // On an exception `statistics` keeps its previous value.
            statistics.value = stats
        }catch (e: Exception) {
            AppLogger.logError(e, "加载统计信息失败")

        }

    }

    private suspend fun generateScript(scriptVm: ScriptViewModel, prompt: String, loading: MutableStateFlow<Boolean>, messages: MutableStateFlow<List<ChatMessage>>) {
        // `loading` is set before any work, and the `finally` block clears it on every exit path,
        // including the early return on a missing token.
        loading.value = true
        try {
            // The prompt is appended before the token check, so the user's message shows even when
            // the request is never sent.
            messages.value =
                messages.value + ChatMessage(role = "user", content = prompt)
            scriptVm.ensureToken()

            val token = scriptVm.tokenState.value
            if (token.isNullOrEmpty()) {
                messages.value = messages.value +
                        ChatMessage(role = "assistant", content = "Token无效，请重新鉴权")
                return
            }

            AppLogger.debug("AI生成脚本: $prompt")
            val scriptApi = scriptVm.createScriptApi()

            val request = AiGenerateScriptRequest(prompt)
            val response = scriptApi.generateScriptByAi(request, "Bearer $token")

            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // Success needs `code == 0` or the `success` flag, and also a non-null script. The
                // explanation falls back to a fixed text when absent.
                if ((body.code == 0 || body.success) && body.data.script != null) {
                    messages.value = messages.value +
                            ChatMessage(
                                role = "assistant",
                                content = body.data.explanation ?: "脚本已生成，点击下方卡片可以查看详情或执行",
                                generatedScript = body.data.script
                            )
                    AppLogger.debug("✅ AI生成脚本成功")
                } else {
                    val errorMsg = body.data.error
                    // When `error` is null, nothing is appended, and the chat shows only the
                    // user's prompt.
                    if (errorMsg != null) {
                        messages.value = messages.value +
                                ChatMessage(role = "assistant", content = errorMsg)
                        AppLogger.warn("⚠️ AI生成失败: $errorMsg")
                    }
                }
            } else {
                // A non-2xx status or an empty body gives a generic retry message, without
                // logging.
                messages.value = messages.value +
                        ChatMessage(role = "assistant", content = "生成失败，请稍后重试")
            }
        } catch (e: Exception) {
            AppLogger.logError(e, "AI生成脚本异常")
            messages.value = messages.value +
                    ChatMessage(role = "assistant", content = "生成失败: ${e.message}")
        } finally {
            loading.value = false
        }

    }

    private suspend fun fetchFromNetwork(response: P3.u_2, fetcher: P3.m_2): K3.p_2 {
        // A missing body throws `IllegalStateException` rather than returning a partial result.
        // The result is tagged `NETWORK`.
        val body = response.e ?: throw IllegalStateException("body == null")
        val source = P3.m_2.a(fetcher, body)
        return K3.p_2(source, P3.m_2.e(fetcher.a, response.d.a()), I3.f_2.NETWORK)
    }

    suspend fun awaitSignal(session: Q0.K0_2, gate: Q0.U_2): Nothing {
        // The continuation is passed only to `invokeOnCancellation` and is never resumed, so this
        // call ends only by cancellation, as its `Nothing` return type requires.
        return suspendCancellableCoroutine { cont ->
            val holder = gate.b
            val current = holder.a
            current.c()
            holder.b.set(ime.T_2(holder, current))
            cont.invokeOnCancellation(J0.L_2(5, session, gate))
        }
    }

    private suspend fun clearViewTag(view: View, owner: d0.N0_2) {
        try {
            G6.j_2.g(owner.t, G6.X_2(2, 2, null))
        } finally {
            // The `finally` clears the saveable tag even if the call above throws or is cancelled.
            // It does so only when the view still maps to this very `owner` instance, so a tag
            // taken over by another owner is left alone.
            if (Q0.B1_2.b(view) === owner) {
                view.setTag(R.id.compose_view_saveable_id_tag, null)
            }
        }
    }

    private suspend fun collectFlowValues(flow: G6.Z_2, target: Q0.R0_2) {
        flow.collect(I1.z_2(target, 1))
    }

    private suspend fun collectWhenReady(holder: S.b_2, target: S.o_2) {
        d0.n0_2.a(coroutineContext).w(d0.m0_2 { })
        // When `holder.k()` returns null, nothing is collected.
        val flow = holder.k() ?: return
        G6.L_2.i(flow as G6.L_2, I1.z_2(target, 2))
    }

    private suspend fun deleteSession(viewModel: AiChatBillingViewModel, sessionId: String) {
        // The first attempt uses the cached header (`false`). A null header ends the call
        // silently, with no error message.
        val authorization = viewModel.getAuthorizationHeader(false) ?: return
        try {
            var response = viewModel.aiChatApi.value.deleteSession(sessionId, authorization)
            // A 401 triggers exactly one retry with a header fetched using `true`; a second 401
            // falls through to the login error below.
            if (response.code() == 401) {
                AppLogger.warn("AiChatBilling: deleteSession 收到 401，自动续登后重试")
                val refreshed = viewModel.getAuthorizationHeader(true) ?: return
                response = viewModel.aiChatApi.value.deleteSession(sessionId, refreshed)
            }

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.code == 0) {
                    val state = viewModel.uiState
                    // `remaining` and `deletedActive` are read before the update, so they reflect
                    // the state as it was before removal.
                    val remaining = state.value.sessions.filter { it.sessionId != sessionId }
                    val deletedActive = state.value.activeSessionId == sessionId
                    state.update {
                        it.copy(
                            sessions = remaining,
                            activeSessionId = if (deletedActive) null else it.activeSessionId,
                            messages = if (deletedActive) emptyList() else it.messages
                        )
                    }
                    if (deletedActive && remaining.isNotEmpty()) {
                        // Switch to the most recently active remaining session
                        val latest = remaining.maxByOrNull { it.lastMessageAt ?: "" }
                        viewModel.switchSession((latest ?: remaining.first()).sessionId)
                    }
                    return
                }
            }

            if (response.code() == 401) {
                viewModel.setErrorMessage("鉴权已失效，请重新登录")
                return
            }

            // Other failures, including a 2xx whose body code is not 0, report the body's message
            // first and otherwise the HTTP status message.
            val msg = response.body()?.message ?: response.message()
            viewModel.setErrorMessage("删除会话失败: $msg")
        } catch (e: Exception) {
            AppLogger.logError(e, "deleteSession 异常")
            viewModel.setErrorMessage("删除会话异常: ${e.message}")
        }
    }

    private suspend fun loadCategories(viewModel: AiChatBillingViewModel) {
        try {
            val bookResp = RetrofitManger.billApi.getUserBookList()
            val books = bookResp.body()
            if (!bookResp.isSuccessful || books == null || books.code != 0) {
                AppLogger.warn("AiChatBilling: loadCategories getUserBookList 失败: ${bookResp.code()}")
                return
            }

            // The book marked `isDefault` is preferred; if none is marked, the first book in the
            // list is used.
            val defaultBook = bookResp.body()?.data?.firstOrNull { it.isDefault == true }
                ?: bookResp.body()?.data?.firstOrNull()
            if (defaultBook == null) {
                AppLogger.warn("AiChatBilling: loadCategories 没有可用账本")
                return
            }

            val labelResp = RetrofitManger.billApi.getLabels(defaultBook.id)
            val labels = labelResp.body()
            if (labelResp.isSuccessful && labels != null && labels.code == 0) {
                val flat = ArrayList<BookLabel>()
                (labelResp.body()?.data ?: emptyList()).forEach { AiChatBillingViewModel.flattenLabels(it, flat) }

                // `categories` and `categoryBookId` are set together only on success; every
                // failure path keeps the earlier values and logs a warning.
                viewModel.categories = flat
                viewModel.categoryBookId = defaultBook.id
                AppLogger.debug("AiChatBilling: loadCategories 成功，账本=${defaultBook.accountBookName} (id=${defaultBook.id})，分类数=${flat.size}")
                return
            }
            AppLogger.warn("AiChatBilling: loadCategories getLabels 失败: ${labelResp.code()}")
        } catch (e: Exception) {
            AppLogger.logWarning(e, "AiChatBilling: loadCategories 异常")
        }
    }

}
