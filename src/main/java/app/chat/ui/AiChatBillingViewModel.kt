/*
 * Drives an AI chat screen that turns text, image and voice messages into bill records. It holds
 * one AiChatUiState flow: the screen reads it, and the send, stream and load helpers write it with
 * atomic update calls. Construction starts two independent loads, one for the default book's
 * flattened category list and one for the session list. Each send appends a user message plus an
 * assistant placeholder and stores its coroutine in requestJob, so a later send, a session switch
 * or onCleared can cancel it. Requests authenticate through ensureScriptToken2, which caches a
 * script token and its expiry in preferences and is forced to refresh after a 401. Bills attached
 * to messages can be deleted or edited through proxy calls, and their local status is kept in
 * SharedPreferences.
 */
package app.chat.ui

import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import app.capture.AudioRecorderManager
import androidx.lifecycle.viewModelScope
import com.valnoto.monkeyai.util.PreferenceManager
import app.ui3.getString2
import app.ui3.getTokenExpiresAt
import app.ui3.putString
import app.ui3.setTokenExpiresAt
import com.google.gson.Gson
import com.valnoto.monkeyai.data.remote.AiChatApi
import com.valnoto.monkeyai.data.remote.AiChatBillEvent
import com.valnoto.monkeyai.data.remote.AiChatBillStatus
import com.valnoto.monkeyai.data.remote.AiChatBillItem
import com.valnoto.monkeyai.data.remote.AiChatCategory
import com.valnoto.monkeyai.data.remote.AiChatMessage
import com.valnoto.monkeyai.data.remote.AiChatProxyBillDeleteRequest
import com.valnoto.monkeyai.data.remote.AiChatProxyBillUpdateRequest
import com.valnoto.monkeyai.data.remote.AiChatSession
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.ScriptTokenResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID
import timber.log.Timber

/**
 * Owns the chat state and the bill, session and token operations. Helpers such as
 * VoiceMessageSender receive this instance and write its internal members directly, so those
 * members are part of its contract with them.
 */
class AiChatBillingViewModel : ViewModel() {

    /**
     * Built lazily from RetrofitManger.aiChatStreamClient on first use; in this class only the
     * image stream call reads it.
     */
    internal val billApiLazy = lazy { RetrofitManger.aiChatStreamClient }
    /**
     * Backs the aiChatApi getter below, so the session and bill proxy client is also fetched only
     * when first needed.
     */
    private val aiChatApiLazy = lazy { RetrofitManger.aiChatApi }

    /**
     * Mutable so the send, stream and load helpers (VoiceMessageSender, the stream collectors,
     * loadSessions, LoadMessagesAction) update it directly; the screen only reads it.
     */
    internal val uiStateFlow = MutableStateFlow(AiChatUiState())
    /**
     * The same instance as uiStateFlow; deleteSession writes through this name too.
     */
    val uiState: MutableStateFlow<AiChatUiState> = uiStateFlow

    /** 展平后的账单分类列表，供 resolveLabelIdByName 匹配 */
    internal var categories: List<AiChatCategory> = emptyList()

    /** 分类所属账本（默认账本），修改账单时作为 accountBook */
    internal var categoryBookId: String? = null

    // 进行中的发送 Job，切换会话或 onCleared 时 cancel
    internal var requestJob: Job? = null
    /**
     * Parses the token payload, which arrives as a JSON string inside the outer response's data
     * field.
     */
    internal val gson = Gson()

    var draftMessage: String? = null

    // 会话不在列表中时，向头部插入占位 AiChatSession 行
    internal fun addSessionIfAbsent(sessionId: String, firstMessage: String) {
        // The title keeps the first 20 characters, so a 35-character message gives a 20-character
        // title; a shorter message is used whole.
        val session = AiChatSession(
            sessionId = sessionId,
            title = firstMessage.take(20),
            messageCount = 1
        )
        // The presence check runs inside the update lambda, so it sees the latest state and an id
        // is never inserted twice, even when several callers race.
        uiStateFlow.update { state ->
            if (state.sessions.none { it.sessionId == sessionId }) {
                state.copy(sessions = listOf(session) + state.sessions)
            } else state
        }
    }

    internal val aiChatApi: AiChatApi
        get() = aiChatApiLazy.value

    /**
     * Both loads start concurrently at construction and nothing orders them, so sessions may
     * appear before categories are ready.
     */
    init {
        loadBillCategories()
        // 加载会话列表
        viewModelScope.launch { loadSessions() }
    }

    /**
     * 账单项缺少分类 ID 时，按分类名补全。
     */
    internal fun resolveBillCategory(event: AiChatBillEvent): AiChatBillEvent {
        val billItem = event.getBillItem()
        // Only fills a missing billLabel. An item that already has one, or has no name to match,
        // is returned unchanged.
        if (billItem != null && billItem.billLabel == null && !billItem.labelName.isNullOrEmpty()) {
            val labelId = resolveLabelIdByName(billItem.billType, billItem.labelName)
            if (labelId != null) {
                // Returns a copy carrying the resolved id; the original event object is not
                // modified.
                return event.copy(data = billItem.copy(billLabel = labelId))
            }
        }
        // Also reached when no category matches the name, which leaves billLabel null.
        return event
    }

    /**
     * 切换会话
     */
    fun switchSession(sessionId: String) {
        val currentId = uiStateFlow.value.currentSessionId
        // Selecting the session that is already current does nothing, so its messages are not
        // reloaded.
        if (currentId == sessionId) return

        // The running send is cancelled first so the old job stops updating state for the session
        // being left.
        cancelPendingSend(true)
        uiStateFlow.update { s ->
            s.copy(
                currentSessionId = sessionId,
                messages = emptyList()
            )
        }
        // 加载该会话的消息
        viewModelScope.launch {
            // This load is not stored in requestJob, so a later switch or send does not cancel it.
            LoadMessagesAction(this@AiChatBillingViewModel, sessionId).run()
        }
    }

    /**
     * 新建会话：清空当前会话与消息
     */
    fun clearMessages() {
        // With currentSessionId cleared to null, the next message sent carries a null sessionId.
        cancelPendingSend(true)
        uiStateFlow.update { s ->
            s.copy(
                currentSessionId = null,
                messages = emptyList(),
                errorMessage = null
            )
        }
    }

    /**
     * 设置错误信息
     */
    fun setErrorMessage(msg: String?) {
        // Called by the token and bill paths on failure; passing null clears the message.
        uiStateFlow.update { s -> s.copy(errorMessage = msg) }
    }

    /**
     * 构建 bill 状态的 key，suffix 为空时使用 "default"。
     */
    private fun buildBillStatusKey(sessionId: String, labelName: String, suffix: String?): String {
        // A null suffix and an empty suffix both become default. For example, session s1, label m1
        // and suffix null give ai_chat_bill_status_s1_m1_default.
        val keySuffix = suffix?.takeIf { it.isNotEmpty() } ?: "default"
        return "ai_chat_bill_status_${sessionId}_${labelName}_$keySuffix"
    }

    override fun onCleared() {
        // Cancels any unfinished send. The lifecycle library also cancels viewModelScope itself
        // when the ViewModel is cleared.
        requestJob?.cancel()
        requestJob = null
        super.onCleared()
    }

    /**
     * 加载 bill 状态（从 SharedPreferences）。
     */
    internal fun loadBillStatus(sessionId: String, labelName: String, suffix: String?): AiChatBillStatus {
        // 优先读取带后缀的键
        val key = buildBillStatusKey(sessionId, labelName, suffix)
        // A missing key reads as the empty default, which sends the lookup on to the key without a
        // suffix.
        val name = PreferenceManager.prefs.getStringPref(key, "")
        if (name.isEmpty()) {
            // 回退到不带后缀的旧键
            val legacyKey = "ai_chat_bill_status_${sessionId}_$labelName"
            val legacyName = PreferenceManager.prefs.getStringPref(legacyKey, "")
            // With neither key present, the bill counts as Recorded.
            if (legacyName.isEmpty()) return AiChatBillStatus.Recorded
            return parseBillStatus(legacyName)
        }
        return parseBillStatus(name)
    }

    /**
     * 解析 bill 状态字符串。
     */
    private fun parseBillStatus(name: String): AiChatBillStatus = runCatching {
        // valueOf throws for any text that is not an enum constant name. The default below is
        // evaluated eagerly but used only in that case: it maps the stored text Cancelled to
        // Deleted and every other unknown text to Recorded.
        AiChatBillStatus.valueOf(name)
    }.getOrDefault(
        if (name == "Cancelled") AiChatBillStatus.Deleted else AiChatBillStatus.Recorded
    )

    /**
     * 去除完整的 JSON 代码块，并截掉未闭合的 ```json 及其之后的内容。
     */
    internal fun trimBeforeJsonFence(text: String): String {
        if (text.isEmpty()) return text
        // The non-greedy, case-insensitive pattern removes each closed json fence block
        // separately, so text lying between two blocks survives.
        val cleaned = text.replace(Regex("```json[\\s\\S]*?```", RegexOption.IGNORE_CASE), "").trim()
        val jsonFenceIndex = cleaned.indexOf("```json", ignoreCase = true)
        // Everything from an unclosed fence onward is cut. For example, "Saved ```json {} ``` ok
        // ```json {" first loses the closed block and then becomes "Saved  ok".
        return if (jsonFenceIndex >= 0) cleaned.substring(0, jsonFenceIndex).trim() else cleaned
    }

    /**
     * 从文本中删除 JSON fence（markdown 中的 JSON 代码块）。
     */
    internal fun removeJsonFences(text: String): String {
        if (text.isEmpty()) return text
        // Unlike trimBeforeJsonFence, this keeps an unclosed fence and everything after it.
        return text.replace(Regex("```json[\\s\\S]*?```", RegexOption.IGNORE_CASE), "").trim()
    }

    /**
     * 将树形结构的分类展平成一维列表。
     */
    internal fun flattenLabels(label: BookLabel, list: ArrayList<AiChatCategory>) {
        // Pre-order: each label is added before its children, and parentId keeps the parent link
        // that the flat list would otherwise lose.
        list.add(
            AiChatCategory(
                id = label.id,
                name = label.userIconName,
                bindType = label.bindType,
                parentId = label.parentUserLabelId
            )
        )
        // Recursion depth equals the depth of the label tree.
        label.children.forEach { flattenLabels(it, list) }
    }

    /**
     * 保存 bill 状态到 SharedPreferences。
     */
    internal fun saveBillStatus(sessionId: String, messageId: String, hgBillId: String?, status: AiChatBillStatus) {
        // With an empty session or message id nothing is stored, so the status lives only in the
        // in-memory state.
        if (sessionId.isEmpty() || messageId.isEmpty()) return
        // 带后缀的 key，与 loadBillStatus 对齐
        val key = buildBillStatusKey(sessionId, messageId, hgBillId)
        PreferenceManager.prefs.putStringPref(key, status.name)
    }

    /**
     * 取消进行中的发送，并结束流式状态。
     */
    fun cancelPendingSend(force: Boolean) {
        // Nothing to do when no send is tracked.
        val job = requestJob ?: return
        // Only the global isStreaming flag is reset here; the isStreaming flags on individual
        // messages keep their values.
        if (job.isActive) {
            job.cancel()
            uiStateFlow.update { s -> s.copy(isStreaming = false) }
        }
        // Cleared even for a job that has already finished, so a later call returns at once.
        requestJob = null
    }

    /**
     * 确保 script_token 有效：缓存有效直接返回，否则调用 getScriptToken 鉴权。
     * @param forceRefresh true 时忽略本地缓存直接重新鉴权（接口 401 场景使用）
     */
    internal suspend fun ensureScriptToken2(forceRefresh: Boolean): String? {
        // The cached token is reused while its stored expiry is still later than the current time.
        if (!forceRefresh) {
            val cached = getString2("script_token")
            val expiresAt = getTokenExpiresAt()
            val isValid = cached.isNotEmpty() && System.currentTimeMillis() < expiresAt
            Timber.d("AiChatBilling: ensureScriptToken: cached.isNotEmpty=${cached.isNotEmpty()}, expiresAt=$expiresAt, now=${System.currentTimeMillis()}, valid=$isValid")
            if (isValid) {
                return cached
            }
        } else {
            Timber.w("AiChatBilling: ensureScriptToken(forceRefresh=true) 接口 401 触发强制重新鉴权")
            // Both cached values are wiped first, so if the request below fails, no later call can
            // reuse the rejected token.
            putString("script_token", "")
            setTokenExpiresAt(0L)
        }
        Timber.d("AiChatBilling: script_token 无效，开始鉴权…")

        return try {
            // Every failure path below sets errorMessage and returns null, and callers treat null
            // as a reason to abort their request.
            val response = RetrofitManger.billApi.getScriptToken()
            Timber.d("AiChatBilling: getScriptToken HTTP ${response.code()}, isSuccessful=${response.isSuccessful}")
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Timber.d("AiChatBilling: baseResponse code=${body.code}, message=${body.message}")
                // The outer code must be 0 and data must hold the inner JSON, which is then parsed
                // a second time.
                if (body.code == 0 && !body.data.isNullOrEmpty()) {
                    val tokenResponse = gson.fromJson(body.data, ScriptTokenResponse::class.java)
                    Timber.d("AiChatBilling: tokenResponse code=${tokenResponse.code}, success=${tokenResponse.success}")
                    // An inner code of 0 or a true success flag is accepted.
                    if (tokenResponse.code == 0 || tokenResponse.success) {
                        val token = tokenResponse.data.token
                        putString("script_token", token)
                        // 提前 300 秒视为过期
                        setTokenExpiresAt(System.currentTimeMillis() + (tokenResponse.data.expiresIn - 5 * 60) * 1000L)
                        Timber.d("AiChatBilling: 鉴权成功，token 已缓存 (len=${token.length})")
                        token
                    } else {
                        setErrorMessage("鉴权失败: ${tokenResponse.message}")
                        null
                    }
                } else {
                    setErrorMessage("鉴权失败: ${body.message}")
                    null
                }
            } else {
                setErrorMessage("鉴权请求失败: HTTP ${response.code()}")
                null
            }
        } catch (e: Exception) {
            Timber.e(e, "AiChatBilling: 鉴权异常")
            setErrorMessage("鉴权失败: ${e.message}")
            null
        }
    }

    /**
     * 加载账单分类列表。
     */
    internal fun loadBillCategories() {
        // Callers cannot wait for this launch to finish, so categories may still be empty right
        // after it returns.
        viewModelScope.launch {
            loadCategories()
        }
    }

    /**
     * 按名称匹配分类 ID：精确匹配 → 包含匹配（有类型时优先同类型）→ 去除符号后匹配。
     */
    internal fun resolveLabelIdByName(type: Int?, name: String?): String? {
        if (name.isNullOrEmpty()) return null
        // The first match in flattened order wins each stage, so a parent is found before its
        // children.
        val exact = categories.find { it.name == name }
        if (exact != null) return matchCategoryId(exact, "精确")
        val byType = if (type != null) {
            // When a type is given, a containment match with the same bindType wins. For example,
            // name Food with type 1 picks a type-1 "Food & Drink" over a type-2 one, and only
            // falls back to any type if no same-type match exists.
            categories.find { (it.name.contains(name) || name.contains(it.name)) && it.bindType == type }
                ?: categories.find { it.name.contains(name) || name.contains(it.name) }
        } else {
            categories.find { it.name.contains(name) || name.contains(it.name) }
        }
        if (byType != null) return matchCategoryId(byType, "包含")
        // Keeps only CJK ideographs from U+4E00 to U+9FA5, ASCII letters and digits. For example,
        // Dining-out and Dining out both become Diningout, so they match here after failing the
        // containment stage.
        val cleaned = name.replace(Regex("[^\\u4e00-\\u9fa5a-zA-Z0-9]"), "")
        val byCleaned = categories.find { cat ->
            val catCleaned = cat.name.replace(Regex("[^\\u4e00-\\u9fa5a-zA-Z0-9]"), "")
            catCleaned == cleaned
        }
        if (byCleaned != null) return matchCategoryId(byCleaned, "去emoji")
        // Logs every category name so an unmatched label can be diagnosed.
        Timber.w("AiChatBilling: resolveLabelIdByName 未匹配: '$name', 所有分类名: ${categories.joinToString(", ") { it.name }}")
        return null
    }

    /**
     * 获取 Authorization 头（包含 Bearer 前缀）。
     */
    internal suspend fun getAuthorizationHeader(forceRefresh: Boolean): String? {
        // Forwards the refresh flag, so a forced call also clears the cached token.
        val token = ensureScriptToken2(forceRefresh)
        return if (token != null) {
            "Bearer $token"
        } else {
            null
        }
    }

    /**
     * Only logs which stage matched before returning the id.
     */
    private fun matchCategoryId(cat: AiChatCategory, matchType: String): String {
        Timber.d("AiChatBilling: resolveLabelIdByName [$matchType] '${cat.name}' -> id=${cat.id}")
        return cat.id
    }


    /**
     * 发送文本消息：追加用户消息与助手占位消息，再流式获取回复。
     */
    fun sendMessage(rawText: String) {
        val trimmed = rawText.trim()
        // Blank input is ignored and leaves the state unchanged.
        if (trimmed.isEmpty()) return
        Timber.d("AiChatBilling: sendMessage text=\"$trimmed\", currentSessionId=${uiStateFlow.value.currentSessionId}")
        if (uiStateFlow.value.isStreaming) {
            // A running stream is cancelled so that its job stops before requestJob is replaced
            // below.
            cancelPendingSend(true)
        }
        val userMsg = AiChatMessage(
            id = "u_${UUID.randomUUID()}",
            sessionId = uiStateFlow.value.currentSessionId,
            role = "user",
            content = trimmed
        )
        // The placeholder id ties the streamed reply to this message. The u_ and a_ prefixes keep
        // user ids and assistant ids apart.
        val assistantPlaceholderId = "a_${UUID.randomUUID()}"
        val assistantPlaceholder = AiChatMessage(
            id = assistantPlaceholderId,
            sessionId = uiStateFlow.value.currentSessionId,
            role = "assistant",
            content = "",
            isStreaming = true
        )
        // Both messages and the streaming flag are added in one update, so readers never see the
        // user message without its placeholder.
        uiStateFlow.update { s ->
            s.copy(
                messages = s.messages + userMsg + assistantPlaceholder,
                isStreaming = true,
                errorMessage = null
            )
        }
        // Stored so that switchSession, clearMessages, a new send or onCleared can cancel it.
        requestJob = viewModelScope.launch {
            streamReply(assistantPlaceholderId, trimmed)
        }
    }

    /** 流式获取回复，写入 [messageId] 对应的助手消息（最多两次尝试，见 SendMessageCoroutine）。 */
    private suspend fun streamReply(messageId: String, text: String) = coroutineScope {
        // coroutineScope makes this call return only after SendMessageCoroutine's work completes,
        // and cancelling requestJob cancels that work as well.
        with(SendMessageCoroutine(this@AiChatBillingViewModel, messageId, text)) { run() }
    }

    /**
     * 发送语音消息：录音结束（Stopped）后由页面调用。
     */
    fun sendVoiceMessage(recorder: AudioRecorderManager, recordingState: State<AudioRecorderManager.RecordingState>) {
        // Delegates entirely to VoiceMessageSender, which reads the recording state itself and
        // acts only on Stopped and Error.
        VoiceMessageSender(this, recorder, recordingState).send()
    }

    /**
     * 发送图片消息：用户图片占位 + 助手占位，再上传图片流式获取回复（最多两次尝试）。
     */
    fun sendImageMessage(imageFile: File) {
        // As in sendMessage, a running stream is cancelled before requestJob is replaced.
        if (uiStateFlow.value.isStreaming) cancelPendingSend(true)
        val userMessageId = "u_${UUID.randomUUID()}"
        val replyMessageId = "a_${UUID.randomUUID()}"
        val sessionId = uiStateFlow.value.currentSessionId
        // The user message shows the local image path while both messages are streaming.
        uiStateFlow.update { s ->
            s.copy(
                messages = s.messages +
                    AiChatMessage(id = userMessageId, sessionId = sessionId, role = "user", isStreaming = true, localImagePath = imageFile.absolutePath) +
                    AiChatMessage(id = replyMessageId, sessionId = sessionId, role = "assistant", isStreaming = true),
                isStreaming = true,
                errorMessage = null
            )
        }
        requestJob = viewModelScope.launch {
            // The limit is 10 * 1024 * 1024 bytes, checked on the file to be uploaded.
            if (imageFile.length() > 10 * 1024 * 1024) {
                setErrorMessage("图片大小不能超过 10MB")
                uiStateFlow.update { s ->
                    s.copy(
                        messages = s.messages.filter { it.id != replyMessageId }.map {
                            if (it.id == userMessageId) it.copy(content = "图片过大，请选择 10MB 以内的账单截图", isStreaming = false) else it
                        },
                        isStreaming = false
                    )
                }
                return@launch
            }
            // attempt counts unauthorized rounds. A first unauthorized stream raises it to 1 and
            // refreshes the token; a second raises it to 2 and breaks, so at most two streams are
            // sent.
            var attempt = 0
            // A null header skips the loop entirely and ends with the authentication-failed text
            // below.
            var bearerToken = getAuthorizationHeader(false)
            // The stream is retried once when it reports the request as unauthorized.
            while (bearerToken != null) {
                // Fresh buffers are created for each attempt, so a retried stream does not append
                // to the text or bills of the rejected one.
                val replyContent = StringBuilder()
                val accumulatedBills = ArrayList<AiChatBillEvent>()
                // Handed to the collector, which can set it; the flag is read only after
                // collection ends.
                val unauthorizedRef = kotlin.jvm.internal.Ref.BooleanRef()
                try {
                    // An empty token or category list is sent as null.
                    val tokenParam = RetrofitManger.token.takeIf { it.isNotEmpty() }
                    billApiLazy.value.imageStream(imageFile, uiStateFlow.value.currentSessionId, bearerToken, 0, tokenParam, categories.takeIf { it.isNotEmpty() })
                        .collect(ImageStreamCollector(this@AiChatBillingViewModel, userMessageId, replyContent, replyMessageId, accumulatedBills, unauthorizedRef))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the job stops instead of being reported as a
                    // network error.
                    throw e
                } catch (e: Exception) {
                    // Exceptions are never retried; the error is appended to the reply.
                    Timber.e(e, "AiChatBilling: sendImageMessage 流式异常 (attempt=$attempt)")
                    uiStateFlow.update { s ->
                        s.copy(
                            messages = s.messages.map {
                                when (it.id) {
                                    replyMessageId -> it.copy(content = it.content + "\n[网络异常] " + e.message, isStreaming = false)
                                    userMessageId -> it.copy(isStreaming = false)
                                    else -> it
                                }
                            },
                            isStreaming = false,
                            errorMessage = e.message
                        )
                    }
                    return@launch
                }
                // A stream that completes without the unauthorized flag ends the send here.
                if (!unauthorizedRef.element) return@launch
                attempt++
                if (attempt >= 2) break
                // If the refreshed header is null, the loop ends and the authentication-failed
                // text is shown.
                bearerToken = getAuthorizationHeader(true)
            }
            // A null header means no token could be obtained. A non-null header means two
            // unauthorized responses came back, leaving attempt at 2 after the break.
            val text = if (bearerToken == null) "[鉴权失败，无法发送]" else "[鉴权已失效，请重新登录]"
            Timber.e("AiChatBilling: sendImageMessage $text (attempt=$attempt)")
            uiStateFlow.update { s ->
                s.copy(
                    messages = s.messages.map {
                        when (it.id) {
                            replyMessageId -> it.copy(content = text, isStreaming = false)
                            userMessageId -> it.copy(isStreaming = false)
                            else -> it
                        }
                    },
                    isStreaming = false,
                    errorMessage = if (bearerToken == null) s.errorMessage else "鉴权已失效，请重新登录"
                )
            }
        }
    }

    /**
     * 加载默认账本的分类（展平后供 resolveLabelIdByName 与流式请求使用）。
     */
    private suspend fun loadCategories() {
        try {
            // A failed or non-zero response leaves categories and categoryBookId as they were.
            val bookResp = RetrofitManger.billApi.getUserBookList()
            val books = bookResp.body()
            if (!bookResp.isSuccessful || books == null || books.code != 0) {
                Timber.w("AiChatBilling: loadCategories getUserBookList 失败: ${bookResp.code()}")
                return
            }

            // The book flagged as default wins; otherwise the first book in the list is used.
            val defaultBook = bookResp.body()?.data?.firstOrNull { it.isDefault == true }
                ?: bookResp.body()?.data?.firstOrNull()
            if (defaultBook == null) {
                Timber.w("AiChatBilling: loadCategories 没有可用账本")
                return
            }

            val labelResp = RetrofitManger.billApi.getLabels(defaultBook.id)
            val labels = labelResp.body()
            if (labelResp.isSuccessful && labels != null && labels.code == 0) {
                val flat = ArrayList<AiChatCategory>()
                (labelResp.body()?.data ?: emptyList()).forEach { flattenLabels(it, flat) }

                // Both fields are assigned only after the full list is built, so readers see
                // either the old list or the complete new one.
                categories = flat
                categoryBookId = defaultBook.id
                Timber.d("AiChatBilling: loadCategories 成功，账本=${defaultBook.accountBookName} (id=${defaultBook.id})，分类数=${flat.size}")
                return
            }
            Timber.w("AiChatBilling: loadCategories getLabels 失败: ${labelResp.code()}")
        } catch (e: Exception) {
            Timber.w(e, "AiChatBilling: loadCategories 异常")
        }
    }

    /**
     * 删除会话；删除的是当前会话时切换到最近活跃的剩余会话。
     */
    fun deleteSession(sessionId: String) {
        viewModelScope.launch {
            // Without a token nothing is sent; ensureScriptToken2 has already set errorMessage.
            val authorization = getAuthorizationHeader(false) ?: return@launch
            try {
                var response = aiChatApi.deleteSession(sessionId, authorization)
                // Retries once with a force-refreshed token. A second 401 falls through to the
                // error below.
                if (response.code() == 401) {
                    Timber.w("AiChatBilling: deleteSession 收到 401，自动续登后重试")
                    val refreshed = getAuthorizationHeader(true) ?: return@launch
                    response = aiChatApi.deleteSession(sessionId, refreshed)
                }

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null && body.code == 0) {
                        val state = uiState
                        val remaining = state.value.sessions.filter { it.sessionId != sessionId }
                        val deletedActive = state.value.currentSessionId == sessionId
                        state.update {
                            it.copy(
                                sessions = remaining,
                                currentSessionId = if (deletedActive) null else it.currentSessionId,
                                messages = if (deletedActive) emptyList() else it.messages
                            )
                        }
                        // Only deleting the active session triggers a switch. Because
                        // currentSessionId is now null, switchSession does not take its early
                        // return.
                        if (deletedActive && remaining.isNotEmpty()) {
                            // Switch to the most recently active remaining session
                            val latest = remaining.maxByOrNull { it.lastMessageAt ?: "" }
                            switchSession((latest ?: remaining.first()).sessionId)
                        }
                        return@launch
                    }
                }

                if (response.code() == 401) {
                    setErrorMessage("鉴权已失效，请重新登录")
                    return@launch
                }

                // Prefers the message in the response body, and otherwise uses the HTTP status
                // message.
                val msg = response.body()?.message ?: response.message()
                setErrorMessage("删除会话失败: $msg")
            } catch (e: Exception) {
                Timber.e(e, "deleteSession 异常")
                setErrorMessage("删除会话异常: ${e.message}")
            }
        }
    }

    /**
     * 删除消息中的账单：有 hgBillId 时通过代理删除主账单，否则仅本地标记删除。
     */
    fun deleteBill(messageId: String, billId: String?) {
        Timber.d("AiChatBilling: deleteBill 开始, messageId=$messageId, hgBillId=$billId")
        // Reads the current state once; bills are matched only within this message.
        val message = uiStateFlow.value.messages.find { it.id == messageId }
        if (message == null) {
            Timber.w("AiChatBilling: deleteBill 消息未找到, messageId=$messageId")
            setErrorMessage("消息未找到")
            return
        }
        // A non-empty billId picks that bill; otherwise the first bill is used.
        val bill = if (!billId.isNullOrEmpty()) {
            // Yields null when no bill has that id, which leads to the empty-bill error below.
            message.bills.find { it.event.resolvedHgBillId == billId }
        } else {
            message.bills.firstOrNull()
        }
        if (bill == null) {
            Timber.w("AiChatBilling: deleteBill 账单未找到")
            setErrorMessage("账单数据为空")
            return
        }
        val hgBillId = bill.event.resolvedHgBillId
        // Falls back to the current session when the message has none.
        val sessionId = message.sessionId ?: uiStateFlow.value.currentSessionId ?: ""
        if (hgBillId.isNullOrEmpty()) {
            Timber.d("AiChatBilling: deleteBill hgBillId 为空，仅本地删除")
            // No server call is made for a bill that has no main bill id.
            markBillDeleted(sessionId, messageId, hgBillId)
            return
        }
        viewModelScope.launch {
            try {
                // Returns without a message of its own when the token is missing, since the token
                // path has already set errorMessage.
                val bearerToken = getAuthorizationHeader(false) ?: return@launch
                // Sends RetrofitManger.token in the body together with the bearer header, with a
                // single bill id in the list.
                val response = aiChatApi.proxyBillDelete(AiChatProxyBillDeleteRequest(RetrofitManger.token, listOf(hgBillId)), bearerToken)
                if (response.isSuccessful && response.body()?.code == 0) {
                    // State and preferences change only after the server confirms with code 0.
                    markBillDeleted(sessionId, messageId, hgBillId)
                } else {
                    setErrorMessage("删除账单失败: ${response.body()?.message ?: response.message()}")
                }
            } catch (e: Exception) {
                Timber.e(e, "deleteBill 异常")
                setErrorMessage("删除账单异常: ${e.message}")
            }
        }
    }

    private fun markBillDeleted(sessionId: String, messageId: String, hgBillId: String?) {
        saveBillStatus(sessionId, messageId, hgBillId, AiChatBillStatus.Deleted)
        // Mark the matching bills of the message as deleted in the UI state
        uiStateFlow.update { s ->
            s.copy(messages = s.messages.map { msg ->
                if (msg.id == messageId) {
                    msg.copy(bills = msg.bills.map { wrapper ->
                        val match = if (!hgBillId.isNullOrEmpty()) {
                            wrapper.event.resolvedHgBillId == hgBillId
                        } else {
                            wrapper.event.resolvedHgBillId.isNullOrEmpty()
                        }
                        if (match) wrapper.copy(status = AiChatBillStatus.Deleted) else wrapper
                    })
                } else {
                    msg
                }
            })
        }
    }

    /**
     * 修改消息中的账单（金额、分类、备注），通过代理更新主账单。
     */
    fun updateBill(
        hgBillId: String,
        amount: Double?,
        item: AiChatBillItem,
        billLabel: String?,
        accountBook: String?,
        comment: String?,
        event: AiChatBillEvent,
        messageId: String?
    ) {
        viewModelScope.launch {
            try {
                val hgToken = RetrofitManger.token
                val bearerToken = getAuthorizationHeader(false)
                Timber.d("AiChatBilling: updateBill hgToken.len=" + hgToken.length + ", token=" + bearerToken?.take(20) + "...")
                if (bearerToken == null) {
                    Timber.w("AiChatBilling: updateBill bearer token 为 null")
                    setErrorMessage("鉴权失败")
                    return@launch
                }

                // Each null argument falls back in turn: amount to the item's amount; billLabel to
                // the event's resolved label, then the item's label, then empty; accountBook to
                // the event's resolved book, then categoryBookId, then empty.
                val requestBody = AiChatProxyBillUpdateRequest(
                    hgToken = hgToken,
                    hgBillId = hgBillId,
                    amount = amount ?: item.amount,
                    billType = item.billType,
                    billLabel = billLabel ?: event.resolvedBillLabel ?: item.billLabel.orEmpty(),
                    accountBook = accountBook ?: event.resolvedAccountBook ?: categoryBookId.orEmpty(),
                    billTime = item.billTimeUnix,
                    comment = comment
                )
                Timber.d("AiChatBilling: updateBill 发送请求: hgBillId=" + hgBillId + ", amount=" + requestBody.amount + ", billType=" + requestBody.billType + ", billLabel=" + requestBody.billLabel + ", accountBook=" + requestBody.accountBook + ", billTime=" + requestBody.billTime + ", comment=" + requestBody.comment)

                val response = aiChatApi.proxyBillUpdate(requestBody, bearerToken)
                Timber.d("AiChatBilling: updateBill 响应: code=" + response.code() + ", isSuccessful=" + response.isSuccessful + ", body=" + response.body())

                if (response.isSuccessful && response.body()?.code == 0) {
                    Timber.d("AiChatBilling: updateBill 成功, hgBillId=" + hgBillId)
                    // 更新消息列表中的账单数据
                    val updatedItem = item.copy(
                        amount = amount ?: item.amount,
                        comment = comment ?: item.comment,
                        billLabel = requestBody.billLabel
                    )
                    val updatedEvent = event.copy(data = updatedItem)

                    // A null messageId matches no message, so the server-side change is not
                    // reflected in state.
                    uiStateFlow.update { state ->
                        val newMessages = state.messages.map { message ->
                            if (message.id == messageId) {
                                // With a non-empty hgBillId, only bills whose resolved id equals it
                                // exactly are replaced.
                                val newBills = message.bills.map { bill ->
                                    val isMatch = if (hgBillId.isEmpty()) {
                                        bill.event.resolvedHgBillId.isNullOrEmpty()
                                    } else {
                                        bill.event.resolvedHgBillId == hgBillId
                                    }
                                    if (isMatch) bill.copy(event = updatedEvent) else bill
                                }
                                message.copy(bills = newBills)
                            } else {
                                message
                            }
                        }
                        state.copy(messages = newMessages)
                    }
                } else {
                    // For an HTTP error response, errorBody holds the text. For an HTTP success
                    // with a non-zero code, errorBody is null and the message from the body is
                    // used.
                    val errorBody = response.errorBody()?.string()
                        ?: response.body()?.message
                        ?: response.message()
                    Timber.w("AiChatBilling: updateBill 失败: " + errorBody)
                    setErrorMessage("修改账单失败: $errorBody")
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation is not reported as an update error.
                throw e
            } catch (e: Exception) {
                Timber.e(e, "updateBill 异常")
                setErrorMessage("修改账单异常: " + e.message)
            }
        }
    }
}
