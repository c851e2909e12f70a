package app.script

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gesture.BillDataPusher
import app.ui3.AppContextHolder
import app.ui3.AppPrefsHolder
import app.ui3.getString2
import app.ui3.getTokenExpiresAt
import app.ui3.isAccessibilityServiceEnabled
import app.ui3.putString
import app.ui3.setTokenExpiresAt
import com.google.gson.Gson
import com.valnoto.monkeyai.data.remote.ScriptApi
import com.valnoto.monkeyai.data.remote.ScriptDetail
import com.valnoto.monkeyai.data.remote.ScriptTokenResponse
import com.belbetec.automation.sdk.api.AutomationApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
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
    private val _token = MutableStateFlow<String?>(null)
    val token: StateFlow<String?> = _token.asStateFlow()

    private val _jobs = MutableStateFlow<List<ScriptJob2>>(emptyList())
    val jobs: StateFlow<List<ScriptJob2>> = _jobs.asStateFlow()

    private val _items = MutableStateFlow<List<ScriptDetail>>(emptyList())
    val items: StateFlow<List<ScriptDetail>> = _items.asStateFlow()

    private val _logs = MutableStateFlow<List<String>>(emptyList())
    val logs: StateFlow<List<String>> = _logs.asStateFlow()

    private val _running = MutableStateFlow(false)
    val running: StateFlow<Boolean> = _running.asStateFlow()

    private val _status = MutableStateFlow<UiState>(UiState.Idle)
    val status: StateFlow<UiState> = _status.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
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
            AppLogger.debug("✅ AI脚本模块: 数据处理器注册成功")
            AppLogger.debug("   支持的方法: pushBillData (通用推送接口)")
            AppLogger.debug("   兼容旧方法: pushOrderData, pushJdOrderData, pushTaobaoOrderData, pushPddOrderData, pushMeituanOrderData")
        } catch (e: Exception) {
            AppLogger.error(e, "❌ AI脚本模块: 数据处理器注册失败")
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
        
        AppLogger.debug("权限检查: needsAccessibility=$needsAccessibility, needsCapture=$needsCapture")
        
        if (needsAccessibility) {
            // If the check itself throws, this is treated as not enabled and the script is
            // refused.
            val enabled = try {
                context.isAccessibilityServiceEnabled()
            } catch (e: Exception) {
                AppLogger.error(e, "检查无障碍权限异常")
                false
            }
            if (!enabled) {
                AppLogger.warn("⚠️ 需要无障碍权限")
                _message.value = "需要开启无障碍服务\n请前往【设置-辅助功能-无障碍】开启本应用的无障碍服务"
                return false
            }
        }
        
        // Null steps make both needs false, so such an item always passes. Capture is accepted
        // only if a capture object is already held.
        if (!needsCapture || AppContextHolder.screenCapture != null) {
            AppLogger.info("✅ 权限检查通过")
            return true
        }
        
        AppLogger.warn("⚠️ 需要截屏权限")
        _message.value = "需要授权截屏权限\n请在主页授予截屏权限后再试"
        return false
    }

    /**
     * 创建脚本API
     */
    private fun createScriptApi(): ScriptApi {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
        
        return Retrofit.Builder()
            .baseUrl("https://scripts.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ScriptApi::class.java)
    }
    
    /**
     * 确保Token有效
     */
    private suspend fun ensureValidToken() {
        // 检查是否有有效的 Token
        val cachedToken = getString2("script_token")
        val cachedExpiresAt = getTokenExpiresAt()
        // An empty cached token is invalid even if the stored expiry is still in the future.
        val isValid = cachedToken.isNotEmpty() && System.currentTimeMillis() < cachedExpiresAt

        // The logged seconds become negative once the expiry has passed.
        AppLogger.debug("Token有效性检查: $isValid (expires in ${(cachedExpiresAt - System.currentTimeMillis()) / 1000}s)")
        
        if (!isValid) {
            // Token无效或已过期，重新鉴权
            AppLogger.debug("Token已过期，重新鉴权...")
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
        
        AppLogger.debug("Token已保存，有效期: ${expiresIn}秒，过期时间: $expiresAt")
    }
    
    /**
     * 重新鉴权
     * 使用 BillApi 获取 Token
     */
    private suspend fun fetchToken(): Boolean {
        // Every failure path returns false and sets a user message. Exceptions, including bad JSON
        // in data, are caught here.
        return try {
            AppLogger.debug("开始鉴权获取第三方平台Token...")
            
            // 使用 BillApi 获取 Token
            val api = com.valnoto.monkeyai.data.remote.RetrofitManger.billApi
            val response = api.getScriptToken()
            
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                AppLogger.error("鉴权请求失败: ${response.message()}")
                _message.value = "网络请求失败"; return false
            }
            
            // 先检查业务层 code
            if (body.code != 0 || body.data.isNullOrEmpty()) {
                AppLogger.error("鉴权失败: code=${body.code}, message=${body.message}")
                _message.value = body.message
                return false
            }
            
            // 解析 data 字段
            val tokenResp = gson.fromJson(body.data, ScriptTokenResponse::class.java)
            
            // The response is rejected only when the code is non-zero and success is false. Either
            // signal on its own is accepted.
            if (tokenResp.code != 0 && !tokenResp.success) {
                AppLogger.error("鉴权失败: code=${tokenResp.code}, message=${tokenResp.message}")
                _message.value = "鉴权失败: ${tokenResp.message}"
                return false
            }
            
            val token = tokenResp.data.token
            // The token is published before it is persisted. The stored expiry uses the buffered
            // value.
            _token.value = token
            
            // 保存Token
            saveToken(tokenResp.data.expiresIn, token)
            
            AppLogger.debug("✅ 鉴权成功，Token已缓存")
            true
        } catch (e: Exception) {
            AppLogger.error(e, "鉴权异常")
            _message.value = "鉴权失败: ${e.message}"
            false
        }
    }
    
    /**
     * 加载缓存的Token
     */
    private fun loadCachedToken() {
        // An empty pref means nothing is cached, and the current token value is left unchanged.
        val cached = AppPrefsHolder.prefs.getStringPref("script_token", "")
        if (cached.isNotEmpty()) {
            _token.value = cached
            AppLogger.debug("从缓存加载Token成功")
        }
    }
    
    /**
     * 停止所有脚本
     */
    fun stopScripts(context: Context?) {
        AppLogger.debug("用户主动停止脚本执行")
        AutomationApi.stopAllScripts("用户主动终止")
        // The status becomes Cancelled even if no script was running.
        _status.value = UiState.Cancelled
        
        ScriptOverlayController.showCompletionDialog(
            ScriptOverlayController.collectedCount.value,
            "用户主动终止",
            false
        )
        
        // The UI follow-up task is launched only when a context is given.
        if (context != null) {
            viewModelScope.launch(block = UiActionTask(context, null, 0))
        }
    }
}
