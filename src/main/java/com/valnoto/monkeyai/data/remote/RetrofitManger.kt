/*
 * Builds and lazily caches every Retrofit API and streaming client the app uses, each on its own
 * OkHttpClient with a chosen base URL, interceptor chain and timeouts. The object shares one
 * mutable state across all of them: the application context and logout callback set from outside,
 * plus the token, device id and signing key that AuthInterceptor reads. init must run before any
 * getter triggers a request, because the interceptors and initToken read the lateinit appContext.
 * Requests on the main chain pass through AuthInterceptor (headers and signature), then
 * OfflineResponseInterceptor (synthetic 504 when offline or on I/O failure), then
 * ResponseInterceptor (logout on 401/404).
 */
package com.valnoto.monkeyai.data.remote

import app.capture.hmacSha1Base64
import app.capture.interleaveWithKey
import app.capture.showMessage
import app.ui3.DeviceInfo
import app.ui3.PrivacyConsent
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.io.IOException
import java.net.Proxy
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A singleton, so the token, keys and every cached client below are shared process-wide, and all
 * lazy getters lock on this one instance.
 */
object RetrofitManger {

    // The system property "monkeyai.host" (e.g. http://127.0.0.1:8080) points every host at one server.
    private val BaseUrl = System.getProperty("monkeyai.host")?.let { "$it/v1/" } ?: "https://service.example/v1/"
    // 视频API的基础URL去掉 /v1/ 路径
    private val VideoBaseUrl = BaseUrl.replace("/v1/", "/")
    /**
     * Both the script API and the plain chat stream client use this host. With "monkeyai.host" set
     * to a host H, BaseUrl is H/v1/ and VideoBaseUrl and ScriptBaseUrl are both H/.
     */
    private val ScriptBaseUrl = System.getProperty("monkeyai.host")?.let { "$it/" } ?: "https://script.example/"

    /**
     * Connect timeout in seconds for every client here. READ_TIME_OUT applies only to the Retrofit
     * clients; the stream clients replace it with the longer SSE values.
     */
    private const val CONNECTION_TIME_OUT = 10L
    private const val READ_TIME_OUT = 10L

    /**
     * 普通 API（轻量对话 / 聊一聊）流式响应读取超时：后端可能长时间无 SSE 事件，不可用 [READ_TIME_OUT]（10s）。
     */
    private const val SSE_READ_TIME_OUT = 180L

    /**
     * 质量检测二创等长任务的流式读超时。
     */
    private const val SHARE_MEDIA_AI_SSE_READ_TIME_OUT = 600L

    /**
     * Read directly by AuthInterceptor as the Authorization header, not through the token getter,
     * so requests send an empty value until initToken has loaded it.
     */
    private var tokenValue = ""
    private var deviceId = ""
    /**
     * When this stays empty, non-OCR requests carry an empty Sign header, because the signing
     * branch is skipped.
     */
    private var appKey = ""  // 用于计算签名的appKey

    // 使用 lateinit var 存储 Application Context，避免内存泄漏
    private lateinit var appContext: Context

    // 登出回调函数，通过 setOnLogout 设置
    private lateinit var onLogout: () -> Unit

    /**
     * Must be called before any API getter, initToken or token, since all of them reach the
     * lateinit appContext. Touching it before init throws UninitializedPropertyAccessException.
     */
    fun init(context: Context) {
        // 存储 Application Context，避免内存泄漏
        appContext = context.applicationContext
        // Loads the token synchronously, so init blocks the caller until UserInfoManager answers.
        initToken()
    }

    /**
     * runBlocking suspends the calling thread until getUserFakeId returns. The second element of
     * the returned pair becomes the token. A null result leaves the old value untouched.
     */
    fun initToken() {
        runBlocking {
            UserInfoManager.getUserFakeId(appContext)?.let {
                tokenValue = it.second
            }
        }
    }

    /**
     * ResponseInterceptor invokes this on a 401 or 404. Until it is set, that call throws, and the
     * interceptor swallows the exception.
     */
    fun setOnLogout(onLogout: () -> Unit) {
        this.onLogout = onLogout
    }

    val token:String
        get(){
            // Retries loading on every read while the token is empty. Each retry blocks the
            // reader, and if the user store still has no pair the getter keeps returning an empty
            // string.
            if(tokenValue.isNullOrEmpty()){
                initToken()
            }
            return tokenValue
        }


    /**
     * 构建普通对话流式客户端：使用 OkHttp（Chunked）+ [AiChatStreamClient]，SSE；读超时勿用 OSS 的 10s。
     */
    private fun buildAiChatStreamClient(): AiChatStreamClient {
        // Plain chat streaming gets no AuthInterceptor, OfflineResponseInterceptor or
        // ResponseInterceptor. Its requests are unsigned, and I/O failures reach the caller as
        // exceptions. A 180s read timeout tolerates long gaps between SSE events.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(SSE_READ_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // 流式请求声明接收 SSE
                    val request = chain.request().newBuilder()
                        .header("Accept", "text/event-stream")
                        .build()
                    return chain.proceed(request)
                }
            })
            .proxy(Proxy.NO_PROXY)
            .build()
        // Points at ScriptBaseUrl, the same host as aiChatApi and scriptApi.
        return AiChatStreamClient(okHttpClient, ScriptBaseUrl)
    }

    /**
     * 构建OkHttpClient，添加认证拦截器
     */
    private fun buildOkHttpClient(): OkHttpClient.Builder {
        val longTimeLogin = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        // Interceptors run in the order added. Auth headers are attached first, then the network
        // check, then the 401/404 check, and the BODY logger sees the fully built request. An
        // offline short-circuit returns before ResponseInterceptor or the logger run.
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor())
            .addInterceptor(OfflineResponseInterceptor())
            .addInterceptor(ResponseInterceptor())
            .addInterceptor(longTimeLogin)
            .connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
    }

    /**
     * 构建Retrofit实例的通用方法
     */
    private fun buildRetrofit(baseUrl: String, builder: OkHttpClient.Builder): Retrofit {
        // Each call builds a separate OkHttpClient, so every cached API owns its own connection
        // pool and interceptor instances.
        val okHttpClient = builder.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    @Volatile
    private var _ossApi: OssApi? = null

    // ==================== API实例 ====================

    // 视频相关API
    @Volatile
    private var _videoApi: VideoApi? = null

    // 质量检测与二创
    @Volatile
    private var _shareMediaApi: ShareMediaApi? = null

    /** 质量检测二创（GenerateAndAnalyze*）流式客户端：使用 600s 的 SSE 读超时。 */
    @Volatile
    private var _shareMediaAiCopyStreamClient: ShareMediaAiCopyStreamClient? = null

    // 政策新闻相关API
    @Volatile
    private var _policyNewsApi: PolicyNewsApi? = null

    // 账单相关API
    @Volatile
    private var _billApi: BillApi? = null

    // 邮箱账单相关API
    @Volatile
    private var _emailBillApi: EmailBillApi? = null

    @Volatile
    private var _scriptApi: ScriptApi? = null

    @Volatile
    private var _chainApi: ChainApi? = null

    // 我的资产相关API
    @Volatile
    private var _myAssetApi: MyAssetApi? = null

    // 用户信息相关API
    @Volatile
    private var _userApi: UserInfoApi? = null

    @Volatile
    private var _aiChatApi: AiChatApi? = null

    @Volatile
    private var _aiChatStreamClient: AiChatStreamClient? = null

    /**
     * OSS等API实例
     *
     * 双重检查锁定（Double-Checked Locking）说明：
     * - 第一次检查在锁外：快速路径，避免不必要的加锁开销
     * - 第二次检查在锁内：防止多个线程同时进入锁时，只有一个线程会创建实例
     *
     * 多协程并发场景分析：
     * - 假设有10个协程同时调用：
     *   1. 所有协程第一次检查都通过（实例未创建），都尝试进入synchronized块
     *   2. 第一个进入锁的协程创建实例，其他9个协程排队等待
     *   3. 第一个协程创建完成后赋值给_ossApi，然后退出锁
     *   4. 第二个协程进入锁，第二次检查发现实例已存在，直接返回，不会重复创建
     *   5. 后续协程同样在第二次检查时发现实例已存在，直接返回
     * - 结果：确保实例只创建一次，其他协程直接复用已创建的实例
     */
    val ossApi: OssApi
        get() = _ossApi ?: synchronized(this) {
            // All getters synchronize on the same object, so a first build of one API waits behind
            // a first build of any other.
            _ossApi ?: buildRetrofit(BaseUrl, buildOkHttpClient()).create(OssApi::class.java).also { _ossApi = it }
        }

    val videoApi: VideoApi
        get() = _videoApi ?: synchronized(this) {
            // Uses VideoBaseUrl, so VideoApi paths begin without the v1 segment. The OCR paths
            // AuthInterceptor checks, api/v1/ocr/ and api/v2/ocr/, come from here.
            _videoApi ?: buildRetrofit(VideoBaseUrl, buildOkHttpClient()).create(VideoApi::class.java).also { _videoApi = it }
        }

    val shareMediaApi: ShareMediaApi
        get() = _shareMediaApi ?: synchronized(this) {
            _shareMediaApi ?: buildRetrofit(BaseUrl, buildOkHttpClient()).create(ShareMediaApi::class.java).also { _shareMediaApi = it }
        }

    /** 质量检测二创流式接口：与短超时 API 使用不同的客户端。 */
    val shareMediaAiCopyStreamClient: ShareMediaAiCopyStreamClient
        get() = _shareMediaAiCopyStreamClient ?: synchronized(this) {
            // Separate from shareMediaApi so the long generate-and-analyze streams get 600s read
            // timeouts while ordinary calls keep 10s.
            _shareMediaAiCopyStreamClient ?: buildShareMediaAiCopyStreamClient().also { _shareMediaAiCopyStreamClient = it }
        }

    val policyNewsApi: PolicyNewsApi
        get() = _policyNewsApi ?: synchronized(this) {
            _policyNewsApi ?: buildRetrofit(BaseUrl, buildOkHttpClient()).create(PolicyNewsApi::class.java).also { _policyNewsApi = it }
        }

    val billApi: BillApi
        get() = _billApi ?: synchronized(this) {
            _billApi ?: buildRetrofit(BaseUrl, buildOkHttpClient()).create(BillApi::class.java).also { _billApi = it }
        }

    val emailBillApi: EmailBillApi
        get() = _emailBillApi ?: synchronized(this) {
            _emailBillApi ?: buildRetrofit(BaseUrl, buildOkHttpClient()).create(EmailBillApi::class.java).also { _emailBillApi = it }
        }

    val scriptApi: ScriptApi
        get() = _scriptApi ?: synchronized(this) {
            // Built on the script client, so these requests skip AuthInterceptor and
            // ResponseInterceptor: no token, no Sign, and a 401 does not trigger logout.
            _scriptApi ?: buildRetrofit(ScriptBaseUrl, buildScriptApiOkHttpClient()).create(ScriptApi::class.java).also { _scriptApi = it }
        }

    /** 返回脚本服务的基础 URL */
    fun getScriptBaseUrl(): String = ScriptBaseUrl

    val aiChatApi: AiChatApi
        get() = _aiChatApi ?: synchronized(this) {
            // Shares scriptApi's host and interceptor set but gets its own OkHttpClient instance.
            _aiChatApi ?: buildRetrofit(ScriptBaseUrl, buildScriptApiOkHttpClient()).create(AiChatApi::class.java).also { _aiChatApi = it }
        }

    val aiChatStreamClient: AiChatStreamClient
        get() = _aiChatStreamClient ?: synchronized(this) {
            // Lazily created like the Retrofit APIs. Its OkHttpClient is built once and reused for
            // every chat stream.
            _aiChatStreamClient ?: buildAiChatStreamClient().also { _aiChatStreamClient = it }
        }

    val chainApi: ChainApi
        get() = _chainApi ?: synchronized(this) {
            _chainApi ?: buildRetrofit(BaseUrl, buildOkHttpClient()).create(ChainApi::class.java).also { _chainApi = it }
        }

    val myAssetApi: MyAssetApi
        get() = _myAssetApi ?: synchronized(this) {
            _myAssetApi ?: buildRetrofit(BaseUrl, buildOkHttpClient()).create(MyAssetApi::class.java).also { _myAssetApi = it }
        }

    val userApi: UserInfoApi
        get() = _userApi ?: synchronized(this) {
            _userApi ?: buildRetrofit(BaseUrl, buildOkHttpClient()).create(UserInfoApi::class.java).also { _userApi = it }
        }

    /**
     * Only the offline check and BODY logging apply. Failures and no-network still become the
     * synthetic 504 rather than an exception.
     */
    private fun buildScriptApiOkHttpClient(): OkHttpClient.Builder {
        val longTimeReq = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        return OkHttpClient.Builder()
            .addInterceptor(OfflineResponseInterceptor())
            .addInterceptor(longTimeReq)
            .connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
    }

    /**
     * 构建质量检测二创流式客户端：带认证拦截器，SSE 读超时为 [SHARE_MEDIA_AI_SSE_READ_TIME_OUT]。
     */
    private fun buildShareMediaAiCopyStreamClient(): ShareMediaAiCopyStreamClient {
        // Unlike the plain chat stream, this client signs requests through AuthInterceptor. It has
        // no offline interceptor, so a dropped connection during a 600s stream surfaces as an
        // IOException.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor())
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(SHARE_MEDIA_AI_SSE_READ_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // 流式请求声明接收 SSE
                    val request = chain.request().newBuilder()
                        .header("Accept", "text/event-stream")
                        .build()
                    return chain.proceed(request)
                }
            })
            .proxy(Proxy.NO_PROXY)
            .build()
        // Uses BaseUrl, the v1 host, unlike AiChatStreamClient.
        return ShareMediaAiCopyStreamClient(okHttpClient, BaseUrl)
    }

    /**
     * Adds the identity and signature headers to each request. For OCR paths it may block the
     * OkHttp thread fetching an encrypted user id. For login and activation-track paths it also
     * attaches device identifiers, but only after privacy consent.
     */
    class AuthInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            // Seconds, not milliseconds. The same value is sent in X-Timestamp and embedded in the
            // signed string, so both must agree.
            val timestamp = System.currentTimeMillis() / 1000

            // 生成4位随机数（1000-9999）
            val nonce = (1000..9999).random()

            // pathSegments drops the leading slash. For a request path /api/v1/ocr/task, urlPath
            // is api/v1/ocr/task, which matches the OCR check below.
            val urlPath = originalRequest.url.pathSegments.joinToString("/")

            // 检查是否是视频 OCR 解析相关API
            val isVideoApi = urlPath.startsWith("api/v1/ocr/") ||
                    urlPath.startsWith("api/v2/ocr/")

            // 视频 OCR 解析API在用户同意隐私政策后获取 encryptedUserId
            val encryptedUserId = if (isVideoApi && PrivacyConsent.consented) {
                // Blocks the interceptor thread until getEncryptedUserId completes. A failed
                // Result or a null value yields "", which sends the request down the appKey
                // signing branch with no X-User-Id header.
                runBlocking {
                    val video = "android"
                    val result = getEncryptedUserId(
                        appContext,
                        video
                    )
                    if (result.isSuccess) {
                        result.getOrNull() ?: ""
                    } else {
                        ""
                    }
                }
            } else {
                ""
            }

            // 根据API类型使用不同的签名key
            val finalSign = if (isVideoApi && encryptedUserId.isNotEmpty()) {
                // 视频 OCR 解析使用 encryptedUserId 进行签名：
                // 用静态密钥对 encryptedUserId 做 HMAC-SHA256，取十六进制结果的前8个字符作为签名key
                val signStatic = "YOUR_OCR_SIGN_SECRET"
                // Derives a per-user signing key: HMAC-SHA256 of encryptedUserId gives 32 bytes,
                // which become 64 hex characters. The first 8 characters, covering 4 bytes, are
                // the key passed on to the SHA1 step.
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(SecretKeySpec(signStatic.toByteArray(Charsets.UTF_8), "HmacSHA256"))
                val signKey = mac.doFinal(encryptedUserId.toByteArray(Charsets.UTF_8))
                    .joinToString("") { "%02x".format(it) }
                    .take(8)
                // 签名路径需要去掉 dev/ 或 v1/ 前缀（如果有）
                var signPath = if (urlPath.startsWith("dev/")) {
                    urlPath.substring(4) // 去掉 "dev/"
                } else if (urlPath.startsWith("v1/")) {
                    urlPath.substring(3) // 去掉 "v1/"
                } else {
                    urlPath
                }
                // 构建签名数据：method + ":" + "/" + signPath + ":" + time + ":" + nonce
                val rawData = "${originalRequest.method}:/$signPath:$timestamp:$nonce"
                // The signed string joins method, path, timestamp and nonce. A GET to
                // api/v1/ocr/task with timestamp 1000 and nonce 4821 signs
                // GET:/api/v1/ocr/task:1000:4821.
                val hmacResult = hmacSha1Base64(rawData, signKey)
                // The output of interleaveWithKey on the HMAC result and signKey becomes the Sign
                // header. The server must rebuild the same string from X-Timestamp, X-Nonce and
                // the path to check it.
                interleaveWithKey(hmacResult, signKey)
            } else {
                // 其他API使用appKey进行签名
                // 签名规则：entry = method + ":/" + path + ":" + time + ":" + nonce
                if(appKey!=""){
                    // 使用appKey进行签名，然后将签名结果和key进行混合
                    val rawData = "${originalRequest.method}:/$urlPath:$timestamp:$nonce"
                    // Same string layout as the OCR branch, but on the unstripped urlPath and
                    // keyed with appKey instead of a per-user key.
                    val hmacResult = hmacSha1Base64(rawData, appKey)
                    interleaveWithKey(hmacResult, appKey)
                }else{
                    ""
                }
            }
            // 判断是否是登录相关的API（用于特殊处理请求头）
            val isLoginApi = urlPath.contains("v1/login") ||
                    urlPath.contains("v1/thirdLogin")
            
            // 判断是否是小红书激活track接口（需要添加OAID和IMEI header）
            val isXiaohongshuTrackApi = urlPath.startsWith("xiaohongshu/track/activated")
            
            // 构建请求，添加认证请求头
            val requestBuilder = originalRequest.newBuilder()
                .addHeader("Authorization", tokenValue)
                .addHeader("DeviceId", deviceId)
                .addHeader("X-platform", "android")
                .addHeader("X-Timestamp", timestamp.toString())
                .addHeader("Sign", finalSign)
                .addHeader("X-Nonce", nonce.toString())
                
            // 如果是登录API或小红书激活track接口，添加OAID、IMEI等请求头
            if (isLoginApi || isXiaohongshuTrackApi) {
                // Substring matching means any path containing v1/login or v1/thirdLogin takes
                // this branch, as well as paths starting with the track prefix.
                val apiName = if (isLoginApi) "Login" else "Xiaohongshu Track"
                Timber.i("Processing $apiName API request - Device: ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}")
                
                // 根据隐私合规要求，获取设备标识需要在用户同意隐私政策后进行
                val agreed = PrivacyConsent.consented
                // Without consent none of OAID, IMEI, Mobile-Brand or Device-Fingerprint is added;
                // the request still goes out with the basic headers.
                if (!agreed) {
                    Timber.w("⚠️ Privacy compliance: User has not agreed to privacy policy yet")
                    Timber.w("⚠️ Skip device identifier collection for $apiName API")
                } else {
                    val oaid = DeviceInfo.getOaid(appContext)
                    val realImei = DeviceInfo.getImei(appContext)
                    val androidId = DeviceInfo.getAndroidId(appContext)

                    Timber.i("Raw device identifiers - OAID: ${if (oaid.isNotEmpty()) oaid.take(32) + "..." else "(empty)"}, IMEI: $realImei, AndroidID: $androidId")

                    // 第一步：格式化OAID
                    val localEncodeOaid = DeviceInfo.getOaid(appContext)
                    // An empty OAID skips the header instead of sending a blank value.
                    val formattedOaid = if (localEncodeOaid.isEmpty()) {
                        // 返回空时跳过OAID header
                        Timber.w("OAID is empty, cannot format")
                        ""
                    } else {
                        try {
                            // Normalizes before sending. For example, " AB12-CD " becomes
                            // "ab12-cd". Locale.ROOT keeps lowercasing independent of the device
                            // language.
                            val normalized = localEncodeOaid.trim().lowercase(java.util.Locale.ROOT)
                            Timber.i("Formatted OAID (full length=${normalized.length}): $normalized")
                            normalized
                        } catch (e: Exception) {
                            Timber.e(e, "Failed to format OAID: $localEncodeOaid")
                            ""
                        }
                    }
                    
                    // 第二步：先添加OAID header（必须先于IMEI错误判断，确保OAID始终被添加）
                    if (formattedOaid.isNotEmpty()) {
                        // Added before the IMEI step so the OAID header is present whatever the
                        // IMEI lookup returns.
                        requestBuilder.addHeader("OAID", formattedOaid)
                        Timber.i("✅ Added OAID header (len=${formattedOaid.length}): ${formattedOaid.take(32)}${if (formattedOaid.length > 32) "..." else ""}")
                    } else {
                        Timber.w("⚠️ OAID is empty for login API - device may not support OAID")
                    }

                    // 第三步：处理IMEI（优先使用IMEI MD5，IMEI为空则使用AndroidID MD5，都为空时使用设备指纹）
                    val imeiForFormat = DeviceInfo.getImei(appContext)
                    // Fallback order is IMEI, then Android ID, both through formatImei, then the
                    // raw device fingerprint without formatting. If all three are empty, no IMEI
                    // header is sent.
                    val formattedImei = if (imeiForFormat.isNotEmpty()) {
                        Timber.i("Using real IMEI for formatting")
                        DeviceInfo.formatImei(imeiForFormat)
                    } else {
                        val androidIdForFormat = DeviceInfo.getAndroidId(appContext)
                        if (androidIdForFormat.isNotEmpty()) {
                            Timber.i("Using Android ID for formatting (IMEI fallback)")
                            DeviceInfo.formatImei(androidIdForFormat)
                        } else {
                            // 如果 Android ID 也获取不到，使用设备指纹作为最后保障
                            val fingerprint = DeviceInfo.getDeviceFingerprint(appContext)
                            if (fingerprint.isNotEmpty()) {
                                Timber.i("Using Device Fingerprint for formatting (final fallback)")
                                fingerprint
                            } else {
                                Timber.w("No device identifier available for IMEI formatting")
                                ""
                            }
                        }
                    }
                    
                    // 只有在formattedImei不为空时才发送IMEI header
                    if (formattedImei.isNotEmpty()) {
                        // The IMEI header can therefore carry a formatted IMEI, a formatted
                        // Android ID or an unformatted fingerprint. The server cannot tell which
                        // from the header alone.
                        requestBuilder.addHeader("IMEI", formattedImei)
                        // 记录使用的是IMEI还是Android ID
                        val source = if (realImei.isNotEmpty()) "real IMEI: $realImei" else "Android ID: $androidId"
                        Timber.i("✅ Added IMEI header: $formattedImei (MD5 from $source)")
                    } else {
                        Timber.e("❌ IMEI header is empty - no device identifier available!")
                        Timber.e("   This should not happen - Android ID should always be available")
                    }
                    
                    val mobileBrandRaw = android.os.Build.MANUFACTURER
                    // Every branch yields the manufacturer lowercased with Locale.ROOT, so the
                    // header value is always the lowercase MANUFACTURER string.
                    val mobileBrand = when (mobileBrandRaw.lowercase(java.util.Locale.ROOT)) {
                        "xiaomi" -> "xiaomi"
                        "oppo" -> "oppo"
                        "vivo" -> "vivo"
                        else -> mobileBrandRaw.lowercase(java.util.Locale.ROOT)
                    }
                    requestBuilder.addHeader("Mobile-Brand", mobileBrand)
                    Timber.i("✅ Added Mobile-Brand header: $mobileBrand")
                    
                    // 添加设备指纹请求头
                    val deviceFingerprint = DeviceInfo.getDeviceFingerprint(
                        appContext
                    )
                    if (deviceFingerprint.isNotEmpty()) {
                        // Sent independently of the IMEI header. When the IMEI fallback reaches
                        // the fingerprint, the same value appears in both headers.
                        requestBuilder.addHeader("Device-Fingerprint", deviceFingerprint)
                        Timber.i("✅ Added Device-Fingerprint header: ${deviceFingerprint.take(16)}... (length: ${deviceFingerprint.length})")
                    } else {
                        Timber.w("⚠️ Device-Fingerprint is empty")
                    }
                    
                    Timber.i("$apiName API headers added - OAID: ${formattedOaid.isNotEmpty()}, IMEI: ${formattedImei.isNotEmpty()}, Mobile-Brand: $mobileBrand, Device-Fingerprint: ${deviceFingerprint.isNotEmpty()}")
                }
            }
            // X-User-Id goes only to OCR paths, and only when the encrypted id was obtained.
            // Otherwise the request proceeds without it and is signed with appKey.
            if (isVideoApi && encryptedUserId.isNotEmpty()) {
                requestBuilder.addHeader("X-User-Id", encryptedUserId)
                Timber.i("✅ Added X-User-Id header: ${encryptedUserId.take(16)}... (length: ${encryptedUserId.length})")
            } else if (isVideoApi) {
                Timber.w("⚠️ encryptedUserId is empty - video OCR API may fail")
                Timber.w("⚠️ Please ensure user info is fetched and cached before using video features")
            }
            
            // addHeader appends rather than replaces, so a header of the same name already on the
            // original request would be sent twice.
            val request = requestBuilder.build()
            return chain.proceed(request)
        }
    }

    /**
     * 网络可用性拦截器
     * 在请求前检查网络，如果网络不可用，直接返回 Response（不抛异常）
     */
    class OfflineResponseInterceptor : Interceptor {
        
        /**
         * Converts both "no network" and any IOException from downstream, including read timeouts,
         * into a normal 504 response. Callers therefore see a failed HTTP response instead of an
         * exception.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            
            // 检查网络是否可用
            if (!isNetworkAvailable(appContext)) {
                // 网络不可用，直接返回 Response，不抛异常
                return createOfflineResponse(request)
            }
            
            // 网络可用，正常请求
            return try {
                // Catches only IOException; other exceptions from later interceptors still
                // propagate.
                chain.proceed(request)
            } catch (e: IOException) {
                // 请求过程中网络中断，返回离线 Response
                createOfflineResponse(request)
            }
        }
        
        /**
         * 检查网络是否可用
         */
        private fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = 
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Reports offline when there is no active network or no capabilities, and otherwise
            // reports only whether that network declares INTERNET capability.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        
        /**
         * 创建离线 Response（不抛异常）
         */
        private fun createOfflineResponse(request: Request): Response {
            // The JSON body mirrors the status, code 504, so callers parsing a code field through
            // Gson see the same value as the HTTP status.
            val responseBody = """{"code":504,"message":"无网络"}"""
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_2)
                .code(504)  // Gateway Timeout
                .message("网络连接失败")
                .body(ResponseBody.create("application/json".toMediaTypeOrNull(), responseBody.toByteArray(Charsets.UTF_8)))
                .build()
        }
    }

    class ResponseInterceptor : Interceptor {
        /**
         * Returns the response unchanged in every case; the logout side effect does not alter what
         * the caller receives.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val response = chain.proceed(originalRequest)
            
            // Token失效（401未授权）和接口404，直接退出登录
            if (response.code == 401 || response.code == 404) {
                // Runs for every 401 and every 404 on the main chain, so each such response
                // triggers onLogout and the message again.
                try {
                    onLogout.invoke()
                    appContext.showMessage("token失效，请重新登录")
                } catch (e: Exception) {
                    // 如果发生异常（如未初始化），忽略错误，确保不影响正常响应
                    // 仍然返回原始响应，让调用方处理错误
                }
            }
            // The response is not closed or consumed here, so the caller still owns its body.
            return response
        }
    }
}
