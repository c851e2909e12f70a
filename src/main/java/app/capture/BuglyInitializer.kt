/*
 * Starts the Bugly crash reporter with the application context, but only once PrivacyConsent
 * reports that the user has agreed. A call made before consent, or after a successful start, only
 * logs and returns.
 */
package app.capture

import app.ui3.PrivacyConsent
import com.valnoto.monkeyai.MyApp
import com.tencent.bugly.crashreport.CrashReport
import timber.log.Timber

/**
 * Bugly SDK 初始化管理器
 *
 * 遵循合规要求：仅在用户同意隐私政策后初始化
 */
object BuglyInitializer {
    private const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
    private const val BUGLY_APP_CHANNEL = "official"
    private const val DEBUG_MODE = false

    @Volatile
    var buglyInitialized = false

    /**
     * 初始化 Bugly SDK
     *
     * @param application Application 实例
     *
     * 注意：
     * - 用户未同意隐私政策时跳过初始化
     * - 已初始化时不会重复初始化
     */
    fun initBugly(application: MyApp) {
        // 检查用户是否已同意隐私政策
        if (!PrivacyConsent.consented) {
            Timber.w("⚠️ Privacy compliance violation: Attempted to initialize Bugly SDK before user consent")
            Timber.w("   Please ensure user agrees to privacy policy before collecting sensitive data")
            Timber.w("⚠️ Bugly SDK initialization skipped - user has not agreed to privacy policy")
            return
        }

        // 避免重复初始化
        if (buglyInitialized) {
            Timber.i("Bugly SDK already initialized, skipping...")
            return
        }

        try {
            // 获取 Application 上下文
            val context = application.applicationContext

            // 创建用户策略
            val strategy = CrashReport.UserStrategy(context)
            // The channel and process-upload settings go into the strategy given to
            // initCrashReport, together with the app ID and the DEBUG_MODE flag.
            strategy.appChannel = BUGLY_APP_CHANNEL
            strategy.isUploadProcess = true

            // 初始化 Bugly
            CrashReport.initCrashReport(context, BUGLY_APP_ID, DEBUG_MODE, strategy)

            buglyInitialized = true
            Timber.i("✅ Bugly SDK initialized successfully after user consent")
            Timber.i("   - App ID: $BUGLY_APP_ID")
            Timber.i("   - Debug Mode: $DEBUG_MODE")
            Timber.i("   - Channel: $BUGLY_APP_CHANNEL")
        } catch (e: Exception) {
            Timber.e(e, "❌ Failed to initialize Bugly SDK")
        }
    }
}
