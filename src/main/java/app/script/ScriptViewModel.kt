package app.script

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gesture.BillDataPusher
import com.valnoto.monkeyai.AutoBillingService
import com.valnoto.monkeyai.util.PreferenceManager
import com.valnoto.monkeyai.util.TokenHolder
import app.ui3.getString2
import app.ui3.getTokenExpiresAt
import com.valnoto.monkeyai.util.isAccessibilityServiceEnabled
import app.ui3.putString
import app.ui3.setTokenExpiresAt
import com.google.gson.Gson
import com.valnoto.monkeyai.data.remote.ScriptApi
import com.valnoto.monkeyai.data.remote.AiGenerateScriptRequest
import com.valnoto.monkeyai.data.remote.ScriptDetail
import com.valnoto.monkeyai.data.remote.ScriptItem
import com.valnoto.monkeyai.data.remote.ScriptTokenResponse
import com.belbetec.automation.sdk.api.AutomationApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * AI脚本 ViewModel
 */
class ScriptViewModel : ViewModel() {

    /**
     * Null until a cached token is loaded or a fetch succeeds. An empty string is never published
     * here.
     */
    internal val _token = MutableStateFlow<String?>(null)
    val token: StateFlow<String?> = _token.asStateFlow()

    internal val _jobs = MutableStateFlow<List<ScriptItem>>(emptyList())
    val jobs: StateFlow<List<ScriptItem>> = _jobs.asStateFlow()

    internal val _items = MutableStateFlow<List<ScriptItem>>(emptyList())
    val items: StateFlow<List<ScriptItem>> = _items.asStateFlow()

    private val _logs = MutableStateFlow<List<String>>(emptyList())
    val logs: StateFlow<List<String>> = _logs.asStateFlow()

    internal val _running = MutableStateFlow(false)
    val running: StateFlow<Boolean> = _running.asStateFlow()

    internal val _status = MutableStateFlow<ScriptExecutionState>(ScriptExecutionState.Idle)
    val status: StateFlow<ScriptExecutionState> = _status.asStateFlow()

    internal val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    private val gson = Gson()
    
    /**
     * The cached token is loaded first, so the token flow is filled before any network call.
     */
    init {
        loadCachedToken()

        // 注册数据处理器到SDK
        try {
            // A registration failure is only logged, so the ViewModel still constructs and the
            // other features keep working.
            AutomationApi.setScriptDataHandler(
                BillDataPusher
            )
            Timber.d("✅ AI脚本模块: 数据处理器注册成功")
            Timber.d("   支持的方法: pushBillData (通用推送接口)")
            Timber.d("   兼容旧方法: pushOrderData, pushJdOrderData, pushTaobaoOrderData, pushPddOrderData, pushMeituanOrderData")
        } catch (e: Exception) {
            Timber.e(e, "❌ AI脚本模块: 数据处理器注册失败")
        }
    }
    
    /**
     * 检查脚本所需权限
     */
    private fun checkPermissions(context: Context, item: ScriptDetail): Boolean {
        // 需要无障碍权限的步骤类型
        val needsAccessibility = item.steps?.any { it.action in listOf(
            "click", "swipe", "input", "findText", "longClick",
            "scroll", "back", "home", "recents"
        ) } ?: false
        
        // 需要截屏权限的步骤类型（找图/页面文字/OCR）
        val needsCapture = item.steps?.any { it.action in listOf(
            "findImage", "pageText", "ocrText"
        ) } ?: false
        
        Timber.d("权限检查: needsAccessibility=$needsAccessibility, needsCapture=$needsCapture")
        
        if (needsAccessibility) {
            // If the check itself throws, this is treated as not enabled and the script is
            // refused.
            val enabled = try {
                context.isAccessibilityServiceEnabled(AutoBillingService::class.java)
            } catch (e: Exception) {
                Timber.e(e, "检查无障碍权限异常")
                false
            }
            if (!enabled) {
                Timber.w("⚠️ 需要无障碍权限")
                _message.value = "需要开启无障碍服务\n请前往【设置-辅助功能-无障碍】开启本应用的无障碍服务"
                return false
            }
        }
        
        // Null steps make both needs false, so such an item always passes. Capture is accepted
        // only if a capture object is already held.
        if (!needsCapture || TokenHolder.data != null) {
            Timber.i("✅ 权限检查通过")
            return true
        }
        
        Timber.w("⚠️ 需要截屏权限")
        _message.value = "需要授权截屏权限\n请在主页授予截屏权限后再试"
        return false
    }

    /**
     * 创建脚本API
     */
    internal fun createScriptApi(): ScriptApi {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
        
        return Retrofit.Builder()
            .baseUrl(System.getProperty("monkeyai.host")?.let { "$it/" } ?: "https://scripts.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ScriptApi::class.java)
    }
    
    /**
     * 确保Token有效
     */
    internal suspend fun ensureValidToken() {
        // 检查是否有有效的 Token
        val cachedToken = getString2("script_token")
        val cachedExpiresAt = getTokenExpiresAt()
        // An empty cached token is invalid even if the stored expiry is still in the future.
        val isValid = cachedToken.isNotEmpty() && System.currentTimeMillis() < cachedExpiresAt

        // The logged seconds become negative once the expiry has passed.
        Timber.d("Token有效性检查: $isValid (expires in ${(cachedExpiresAt - System.currentTimeMillis()) / 1000}s)")
        
        if (!isValid) {
            // Token无效或已过期，重新鉴权
            Timber.d("Token已过期，重新鉴权...")
            // The Boolean result is not used here. Failures reach the user only through the
            // message flow.
            fetchToken()
        } else {
            // 使用已缓存的 Token
            if (_token.value.isNullOrEmpty()) {
                loadCachedToken()
            }
        }
    }
    
    /**
     * 保存Token(5分钟缓冲期)
     */
    private fun saveToken(expiresIn: Int, token: String) {
        // 保存 token
        putString("script_token", token)

        val bufferSeconds = 300
        // The stored expiry is 300 s earlier than the server's, so the token is refreshed before
        // it really lapses. For example, expiresIn 7200 expires in 6900 s. If expiresIn is 300 or
        // less, the expiry is already past and the next check fetches again.
        val expiresAt = System.currentTimeMillis() + (expiresIn - bufferSeconds) * 1000L
        setTokenExpiresAt(expiresAt)
        
        Timber.d("Token已保存，有效期: ${expiresIn}秒，过期时间: $expiresAt")
    }
    
    /**
     * 重新鉴权
     * 使用 BillApi 获取 Token
     */
    private suspend fun fetchToken(): Boolean {
        // Every failure path returns false and sets a user message. Exceptions, including bad JSON
        // in data, are caught here.
        return try {
            Timber.d("开始鉴权获取第三方平台Token...")
            
            // 使用 BillApi 获取 Token
            val api = com.valnoto.monkeyai.data.remote.RetrofitManger.billApi
            val response = api.getScriptToken()
            
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                Timber.e("鉴权请求失败: ${response.message()}")
                _message.value = "网络请求失败"; return false
            }
            
            // 先检查业务层 code
            if (body.code != 0 || body.data.isNullOrEmpty()) {
                Timber.e("鉴权失败: code=${body.code}, message=${body.message}")
                _message.value = body.message
                return false
            }
            
            // 解析 data 字段
            val tokenResp = gson.fromJson(body.data, ScriptTokenResponse::class.java)
            
            // The response is rejected only when the code is non-zero and success is false. Either
            // signal on its own is accepted.
            if (tokenResp.code != 0 && !tokenResp.success) {
                Timber.e("鉴权失败: code=${tokenResp.code}, message=${tokenResp.message}")
                _message.value = "鉴权失败: ${tokenResp.message}"
                return false
            }
            
            val token = tokenResp.data.token
            // The token is published before it is persisted. The stored expiry uses the buffered
            // value.
            _token.value = token
            
            // 保存Token
            saveToken(tokenResp.data.expiresIn, token)
            
            Timber.d("✅ 鉴权成功，Token已缓存")
            true
        } catch (e: Exception) {
            Timber.e(e, "鉴权异常")
            _message.value = "鉴权失败: ${e.message}"
            false
        }
    }
    
    /**
     * 加载缓存的Token
     */
    private fun loadCachedToken() {
        // An empty pref means nothing is cached, and the current token value is left unchanged.
        val cached = PreferenceManager.prefs.getStringPref("script_token", "")
        if (cached.isNotEmpty()) {
            _token.value = cached
            Timber.d("从缓存加载Token成功")
        }
    }
    
    /**
     * 停止所有脚本
     */
    fun stopScripts(context: Context?) {
        Timber.d("用户主动停止脚本执行")
        AutomationApi.stopAllScripts("用户主动终止")
        // The status becomes Cancelled even if no script was running.
        _status.value = ScriptExecutionState.Cancelled
        
        ScriptOverlayController.showCompletionDialog(
            ScriptOverlayController.collectedCount.value,
            "用户主动终止",
            false
        )
        
        // The UI follow-up task is launched only when a context is given.
        if (context != null) {
            viewModelScope.launch { UiActionTask(0, context).run() }
        }
    }

    /** Agent 对话：用户的需求与 AI 生成的脚本 */
    val chatMessages = MutableStateFlow<List<ChatMessage>>(emptyList())

    /** 正在生成脚本 */
    val generating = MutableStateFlow(false)

    /**
     * AI生成脚本
     */
    fun generateScript(prompt: String) {
        if (prompt.isBlank() || generating.value) return
        viewModelScope.launch { generateScript(prompt, generating, chatMessages) }
    }

    private suspend fun generateScript(prompt: String, loading: MutableStateFlow<Boolean>, messages: MutableStateFlow<List<ChatMessage>>) {
        loading.value = true
        try {
            // The prompt is appended first, so it stays in the history even when the token check
            // or the request fails.
            messages.value =
                messages.value + ChatMessage(role = "user", content = prompt)
            ensureValidToken()

            val token = _token.value
            if (token.isNullOrEmpty()) {
                messages.value = messages.value +
                        ChatMessage(role = "assistant", content = "Token无效，请重新鉴权")
                return
            }

            Timber.d("AI生成脚本: $prompt")
            val scriptApi = createScriptApi()

            val request = AiGenerateScriptRequest(prompt)
            val response = scriptApi.generateScriptByAi(request, "Bearer $token")

            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                // A generation counts only when the script is present and either code is 0 or
                // success is set.
                if ((body.code == 0 || body.success) && body.data.script != null) {
                    messages.value = messages.value +
                            ChatMessage(
                                role = "assistant",
                                content = body.data.explanation ?: "脚本已生成，点击下方卡片可以查看详情或执行",
                                script = body.data.script
                            )
                    Timber.d("✅ AI生成脚本成功")
                } else {
                    val errorMsg = body.data.error
                    // If there is no error text, no assistant reply is appended and the chat ends
                    // on the user's prompt.
                    if (errorMsg != null) {
                        messages.value = messages.value +
                                ChatMessage(role = "assistant", content = errorMsg)
                        Timber.w("⚠️ AI生成失败: $errorMsg")
                    }
                }
            } else {
                messages.value = messages.value +
                        ChatMessage(role = "assistant", content = "生成失败，请稍后重试")
            }
        } catch (e: Exception) {
            Timber.e(e, "AI生成脚本异常")
            messages.value = messages.value +
                    ChatMessage(role = "assistant", content = "生成失败: ${e.message}")
        } finally {
            // Runs on the early token return too, so loading never stays true.
            loading.value = false
        }
    }

    /**
     * 运行脚本：取脚本详情，检查权限后交给 SDK 执行，悬浮窗显示进度并可终止。
     */
    fun runScript(scriptId: Int, context: Context) {
        // A script already running is not started twice.
        if (_status.value is ScriptExecutionState.Loading || _status.value is ScriptExecutionState.Running) return
        _status.value = ScriptExecutionState.Loading
        viewModelScope.launch {
            try {
                ensureValidToken()
                val token = _token.value
                if (token.isNullOrEmpty()) {
                    _message.value = "Token无效，请重新鉴权"
                    _status.value = ScriptExecutionState.Idle
                    return@launch
                }
                val response = createScriptApi().getScriptDetail(scriptId, "Bearer $token")
                val body = response.body()
                val detail = body?.data
                if (!response.isSuccessful || body == null || (body.code != 0 && !body.success) || detail == null) {
                    _message.value = body?.message ?: "加载脚本失败: ${response.message()}"
                    _status.value = ScriptExecutionState.Idle
                    return@launch
                }
                Timber.i("▶️ 运行脚本: id=$scriptId, name=${detail.name}, steps=${detail.steps.size}")
                if (!checkPermissions(context, detail)) {
                    _status.value = ScriptExecutionState.Idle
                    return@launch
                }
                ScriptOverlayController.reset()
                ScriptOverlayController.session = { stopScripts(context) }
                ScriptOverlayController.showFloatingWindow(context)
                ScriptOverlayController.updateStatus("▶️ ${detail.name}")
                _status.value = ScriptExecutionState.Running
                AutomationApi.executeScript(context, gson.toJson(detail)) { success, error ->
                    viewModelScope.launch { onScriptFinished(context, error, success) }
                }
            } catch (e: Exception) {
                Timber.e(e, "运行脚本异常")
                _message.value = "运行失败: ${e.message}"
                _status.value = ScriptExecutionState.Idle
            }
        }
    }

    /**
     * 脚本执行结束（SDK 回调）：更新状态、悬浮窗与完成弹窗。
     */
    private fun onScriptFinished(context: Context, error: String?, success: Boolean) {
        // A stop by the user has already reported the run as cancelled.
        if (_status.value !is ScriptExecutionState.Running) return
        // Read once, so the log line and the completion dialog show the same count.
        val collectedCount = ScriptOverlayController.collectedCount.value
        if (success) {
            Timber.i("🎉 [脚本执行完成] 执行成功，共采集 $collectedCount 条数据")
            ScriptOverlayController.updateStatus("🎉 脚本执行成功")
            _status.value = ScriptExecutionState.Finished
            ScriptOverlayController.showCompletionDialog(collectedCount, null, true)
        } else {
            Timber.e("💥 [脚本执行完成] 执行失败")
            Timber.e("   失败原因: $error")
            // A null error becomes the same placeholder text in the status and in the state; the
            // completion dialog still gets the raw null.
            ScriptOverlayController.updateStatus("💥 脚本执行失败: " + (error ?: "未知错误"))
            _status.value = ScriptExecutionState.Error(error ?: "未知错误")
            ScriptOverlayController.showCompletionDialog(collectedCount, error, false)
        }
        viewModelScope.launch { UiActionTask(0, context).run() }
    }
}
