package app.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui3.AppPrefsHolder
import app.ui3.getString2
import app.ui3.getTokenExpiresAt
import app.ui3.putString
import app.ui3.setTokenExpiresAt
import com.google.gson.Gson
import com.valnoto.monkeyai.data.remote.AiChatApi
import com.valnoto.monkeyai.data.remote.AiChatBillEvent
import com.valnoto.monkeyai.data.remote.AiChatBillStatus
import com.valnoto.monkeyai.data.remote.AiChatCategory
import com.valnoto.monkeyai.data.remote.AiChatSession
import com.valnoto.monkeyai.data.remote.BillApi
import com.valnoto.monkeyai.data.remote.BookLabel
import com.valnoto.monkeyai.data.remote.RetrofitManger
import com.valnoto.monkeyai.data.remote.ScriptTokenResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Holds the chat sessions, the current conversation's messages and the flattened bill categories.
 * Only one send runs at a time, tracked in requestJob, which is cancelled on session switch, new
 * conversation and onCleared.
 */
class AiChatBillingViewModel : ViewModel() {

    private val billApiLazy = lazy { BillApi() }
    private val aiChatApiLazy = lazy { AiChatApi() }

    /**
     * Internal and mutable so VoiceMessageSender can append placeholder messages directly;
     * everything else reads the read-only uiState.
     */
    internal val uiStateFlow = MutableStateFlow(AiChatUiState())
    val uiState: StateFlow<AiChatUiState> = uiStateFlow.asStateFlow()

    /** 展平后的账单分类列表，供 resolveLabelIdByName 匹配 */
    private var categories: List<AiChatCategory> = emptyList()

    // 进行中的发送 Job，切换会话或 onCleared 时 cancel
    internal var requestJob: Job? = null
    private val gson = Gson()

    var draftMessage: String? = null

    // 会话不在列表中时，向头部插入占位 AiChatSession 行
    private fun addSessionIfAbsent(sessionId: String, firstMessage: String) {
        val session = AiChatSession(
            sessionId = sessionId,
            summary = firstMessage.take(20),
            messageCount = 1
        )
        // The presence check runs inside update, so two concurrent inserts of the same id cannot
        // both add a row. New sessions go to the head of the list.
        uiStateFlow.update { state ->
            if (state.sessions.none { it.sessionId == sessionId }) {
                state.copy(sessions = listOf(session) + state.sessions)
            } else state
        }
    }

    private val aiChatApi: AiChatApi
        get() = aiChatApiLazy.value

    init {
        loadBillCategories()
        // 加载会话列表
        viewModelScope.launch {
            aiChatApi.getSessions()
                .onSuccess { sessions ->
                    uiStateFlow.value = uiStateFlow.value.copy(sessions = sessions)
                }
                .onFailure { error ->
                    AppLogger.error(error, "AiChatBilling: loadSessions 异常").also {
                        uiStateFlow.value = uiStateFlow.value.copy(errorMessage = error.message)
                    }
                }
        }
    }

    /**
     * 账单项缺少分类 ID 时，按分类名补全。
     */
    private fun resolveBillLabel(event: AiChatBillEvent): AiChatBillEvent {
        val billItem = event.billItem
        // Fills the id only when billLabel is null and a non-empty labelName exists. If no
        // category matches, the event is returned unchanged.
        if (billItem != null && billItem.billLabel == null && !billItem.labelName.isNullOrEmpty()) {
            val labelId = resolveLabelIdByName(billItem.billType, billItem.labelName)
            if (labelId != null) {
                return event.copy(billItem = billItem.copy(billLabel = labelId))
            }
        }
        return event
    }

    /**
     * 切换会话
     */
    fun switchSession(sessionId: String) {
        val currentId = uiStateFlow.value.currentSessionId
        // Re-selecting the current session is a no-op: no cancel, no reload.
        if (currentId == sessionId) return

        // Cancels first so a stream from the old session cannot append into the new one's message
        // list.
        cancelPendingSend(true)
        uiStateFlow.update { s ->
            s.copy(
                currentSessionId = sessionId,
                messages = emptyList()
            )
        }
        // 加载该会话的消息
        viewModelScope.launch {
            // This load is a separate coroutine, not requestJob, so cancelPendingSend does not
            // stop it.
            aiChatApi.getMessages(sessionId)
                .onSuccess { messages ->
                    uiStateFlow.update { s ->
                        s.copy(
                            messages = messages,
                            currentSessionId = sessionId
                        )
                    }
                }
                .onFailure { error ->
                    AppLogger.error(error, "AiChatBilling: loadMessages 异常").also {
                        uiStateFlow.value = uiStateFlow.value.copy(errorMessage = error.message)
                    }
                }
        }
    }

    /**
     * 新建会话：清空当前会话与消息
     */
    fun clearMessages() {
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
        uiStateFlow.update { s -> s.copy(errorMessage = msg) }
    }

    /**
     * 构建 bill 状态的 key，suffix 为空时使用 "default"。
     */
    private fun buildBillStatusKey(sessionId: String, labelName: String, suffix: String?): String {
        // For example, session "s1", label "Food" and a null or empty suffix give
        // "ai_chat_bill_status_s1_Food_default".
        val keySuffix = suffix?.takeIf { it.isNotEmpty() } ?: "default"
        return "ai_chat_bill_status_${sessionId}_${labelName}_$keySuffix"
    }

    override fun onCleared() {
        requestJob?.cancel()
        requestJob = null
        super.onCleared()
    }

    /**
     * 加载 bill 状态（从 SharedPreferences）。
     */
    private fun loadBillStatus(sessionId: String, labelName: String, suffix: String?): AiChatBillStatus {
        // 优先读取带后缀的键
        val key = buildBillStatusKey(sessionId, labelName, suffix)
        val name = AppPrefsHolder.prefs.getStringPref(key, defaultValue = "")
        // An empty value means the suffixed key is absent. It then falls back to the key without a
        // suffix, and Recorded is used when both are absent.
        if (name.isEmpty()) {
            // 回退到不带后缀的旧键
            val legacyKey = "ai_chat_bill_status_${sessionId}_$labelName"
            val legacyName = AppPrefsHolder.prefs.getStringPref(legacyKey, defaultValue = "")
            if (legacyName.isEmpty()) return AiChatBillStatus.Recorded
            return parseBillStatus(legacyName)
        }
        return parseBillStatus(name)
    }

    /**
     * 解析 bill 状态字符串。
     */
    private fun parseBillStatus(name: String): AiChatBillStatus = runCatching {
        // valueOf throws on unknown names. "Cancelled" maps to Deleted and any other unknown name
        // maps to Recorded.
        AiChatBillStatus.valueOf(name)
    }.getOrDefault(
        if (name == "Cancelled") AiChatBillStatus.Deleted else AiChatBillStatus.Recorded
    )

    /**
     * 去除完整的 JSON 代码块，并截掉未闭合的 ```json 及其之后的内容。
     */
    private fun trimBeforeJsonFence(text: String): String {
        if (text.isEmpty()) return text
        // The non-greedy match removes each closed fence separately, then everything from an
        // unclosed fence onward is cut. For example, "Saved ```json{}``` ok ```json{" becomes
        // "Saved  ok".
        val cleaned = text.replace(Regex("```json[\\s\\S]*?```", RegexOption.IGNORE_CASE), "").trim()
        val jsonFenceIndex = cleaned.indexOf("```json", ignoreCase = true)
        return if (jsonFenceIndex >= 0) cleaned.substring(0, jsonFenceIndex).trim() else cleaned
    }

    /**
     * 从文本中删除 JSON fence（markdown 中的 JSON 代码块）。
     */
    private fun removeJsonFences(text: String): String {
        if (text.isEmpty()) return text
        // Unlike trimBeforeJsonFence, an unclosed fence and its text are kept.
        return text.replace(Regex("```json[\\s\\S]*?```", RegexOption.IGNORE_CASE), "").trim()
    }

    /**
     * 将树形结构的分类展平成一维列表。
     */
    private fun flattenLabels(label: BookLabel, list: ArrayList<AiChatCategory>) {
        // Pre-order: a parent is listed before its children, so find() prefers the parent when
        // names collide.
        list.add(
            AiChatCategory(
                id = label.id,
                name = label.userIconName,
                bindType = label.bindType,
                parentUserLabelId = label.parentUserLabelId
            )
        )
        label.children.forEach { flattenLabels(it, list) }
    }

    /**
     * 保存 bill 状态到 SharedPreferences。
     */
    private fun saveBillStatus(sessionId: String, labelName: String, suffix: String?, status: AiChatBillStatus) {
        // Empty ids are not saved, although loadBillStatus still reads such keys. Only the
        // suffixed key is ever written; the legacy key is read-only.
        if (sessionId.isEmpty() || labelName.isEmpty()) return
        // 带后缀的 key，与 loadBillStatus 对齐
        val key = buildBillStatusKey(sessionId, labelName, suffix)
        AppPrefsHolder.prefs.putStringPref(key, status.name)
    }

    /**
     * 取消进行中的发送，并结束流式状态。
     */
    fun cancelPendingSend(force: Boolean) {
        // requestJob is cleared even if the job already finished. isStreaming is reset only when
        // an active job was cancelled.
        val job = requestJob ?: return
        if (job.isActive) {
            job.cancel()
            uiStateFlow.update { s -> s.copy(isStreaming = false) }
        }
        requestJob = null
    }

    /**
     * 确保 script_token 有效：缓存有效直接返回，否则调用 getScriptToken 鉴权。
     * @param forceRefresh true 时忽略本地缓存直接重新鉴权（接口 401 场景使用）
     */
    private suspend fun ensureScriptToken2(forceRefresh: Boolean): String? {
        if (!forceRefresh) {
            val cached = getString2("script_token")
            val expiresAt = getTokenExpiresAt()
            val isValid = cached.isNotEmpty() && System.currentTimeMillis() < expiresAt
            AppLogger.debug("AiChatBilling: ensureScriptToken: cached.isNotEmpty=${cached.isNotEmpty()}, expiresAt=$expiresAt, now=${System.currentTimeMillis()}, valid=$isValid")
            if (isValid) {
                return cached
            }
        } else {
            AppLogger.warn("AiChatBilling: ensureScriptToken(forceRefresh=true) 接口 401 触发强制重新鉴权")
            // The cache is wiped before the request, so a failed refresh leaves no token to reuse.
            putString("script_token", "")
            setTokenExpiresAt(0L)
        }
        AppLogger.debug("AiChatBilling: script_token 无效，开始鉴权…")

        return try {
            val response = RetrofitManger.getBillApi().getScriptToken()
            AppLogger.debug("AiChatBilling: getScriptToken HTTP ${response.code()}, isSuccessful=${response.isSuccessful}")
            val body = response.body()
            if (response.isSuccessful && body != null) {
                AppLogger.debug("AiChatBilling: baseResponse code=${body.code}, message=${body.message}")
                // Two-level envelope: the outer code must be 0, and data is a JSON string parsed
                // again into ScriptTokenResponse.
                if (body.code == 0 && body.data.isNotEmpty()) {
                    val tokenResponse = gson.fromJson(body.data, ScriptTokenResponse::class.java)
                    AppLogger.debug("AiChatBilling: tokenResponse code=${tokenResponse.code}, success=${tokenResponse.success}")
                    // Either an inner code of 0 or success=true is accepted.
                    if (tokenResponse.code == 0 || tokenResponse.success) {
                        val token = tokenResponse.data.token
                        putString("script_token", token)
                        // 提前 300 秒视为过期
                        setTokenExpiresAt(System.currentTimeMillis() + (tokenResponse.data.expiresIn - 5 * 60) * 1000L)
                        AppLogger.debug("AiChatBilling: 鉴权成功，token 已缓存 (len=${token.length})")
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
            AppLogger.error(e, "AiChatBilling: 鉴权异常")
            setErrorMessage("鉴权失败: ${e.message}")
            null
        }
    }

    /**
     * 加载账单分类列表。
     */
    private fun loadBillCategories() {
        viewModelScope.launch {
            RetrofitManger.getMonkeyAiApi().getBillLabels()
                .onSuccess { labels ->
                    val list = ArrayList<AiChatCategory>()
                    labels.forEach { flattenLabels(it, list) }
                    // Replaced only on success. Until then, or after a failure,
                    // resolveLabelIdByName matches nothing.
                    categories = list
                }
                .onFailure { error ->
                    AppLogger.error(error, "AiChatBilling: getBillLabels 异常").also {
                        uiStateFlow.value = uiStateFlow.value.copy(errorMessage = error.message)
                    }
                }
        }
    }

    /**
     * 按名称匹配分类 ID：精确匹配 → 包含匹配（有类型时优先同类型）→ 去除符号后匹配。
     */
    private fun resolveLabelIdByName(type: Int?, name: String?): String? {
        if (name.isNullOrEmpty()) return null
        // The exact match ignores type, and the first listed category wins.
        val exact = categories.find { it.name == name }
        if (exact != null) return matchCategoryId(exact, "精确")
        val byType = if (type != null) {
            // Containment is checked both ways, e.g. "Food" matches "Fast Food", with
            // same-bindType categories tried first.
            categories.find { (it.name.contains(name) || name.contains(it.name)) && it.bindType == type }
                ?: categories.find { it.name.contains(name) || name.contains(it.name) }
        } else {
            categories.find { it.name.contains(name) || name.contains(it.name) }
        }
        if (byType != null) return matchCategoryId(byType, "包含")
        // Keeps only basic CJK characters, Latin letters and digits, dropping emoji, spaces and
        // punctuation. For example, "🍔 Food!" becomes "Food". A name made only of symbols cleans
        // to "" and matches any category that also cleans to "".
        val cleaned = name.replace(Regex("[^\\u4e00-\\u9fa5a-zA-Z0-9]"), "")
        val byCleaned = categories.find { cat ->
            val catCleaned = cat.name.replace(Regex("[^\\u4e00-\\u9fa5a-zA-Z0-9]"), "")
            catCleaned == cleaned
        }
        if (byCleaned != null) return matchCategoryId(byCleaned, "去emoji")
        AppLogger.warn("AiChatBilling: resolveLabelIdByName 未匹配: '$name', 所有分类名: ${categories.joinToString(", ") { it.name }}")
        return null
    }

    /**
     * 获取 Authorization 头（包含 Bearer 前缀）。
     */
    private suspend fun getAuthorizationHeader(forceRefresh: Boolean): String? {
        // A null result means auth failed; ensureScriptToken2 has already set errorMessage.
        val token = ensureScriptToken2(forceRefresh)
        return if (token != null) {
            "Bearer $token"
        } else {
            null
        }
    }

    private fun matchCategoryId(cat: AiChatCategory, matchType: String): String {
        AppLogger.debug("AiChatBilling: resolveLabelIdByName [$matchType] '${cat.name}' -> id=${cat.id}")
        return cat.id
    }

}
