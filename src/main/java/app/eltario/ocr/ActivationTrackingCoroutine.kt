/*
 * Sends an activation-tracking request to the backend and, on success, sets the activationTracked
 * preference to true. It first polls DeviceInfo for an OAID, then calls the API whether or not one
 * was found; every exception is logged and swallowed, so callers never see a failure.
 */
package app.eltario.ocr

import kotlinx.coroutines.delay
import app.capture.Preferences
import app.ui3.DeviceInfo
import com.valnoto.monkeyai.MyApp
import com.valnoto.monkeyai.data.remote.ResponseData
import com.valnoto.monkeyai.data.remote.RetrofitManger
import timber.log.Timber

suspend fun ActivationTrackingCoroutine(
    app: MyApp,
    activationTracked: Preferences.BooleanPreference
) {

    try {
        Timber.i("开始上报小红书激活追踪...")

        // 在调用 API 前再次尝试获取 OAID，等待 OAID SDK 初始化
        var maxRetries = 6
        var retryCount = 0
        var oaid = ""

        delay(500L)

        // Up to 6 lookups: the first comes after the initial 500 ms, with 500 ms between misses,
        // so at most 500 + 5 × 500 = 3000 ms of waiting.
        while (retryCount < maxRetries) {
            oaid = DeviceInfo.getOaid(app)
            if (oaid.isNotEmpty()) {
                Timber.i("✅ OAID 获取成功: ${oaid.take(16)}...")
                break
            }
            retryCount++
            Timber.i("等待 OAID SDK 初始化... (第 $retryCount/$maxRetries 次)")
            // Skips the pause after the sixth miss, since the loop ends there.
            if (retryCount < maxRetries) {
                delay(500L)
            }
        }

        // 如果仍然失败，记录警告但继续上报
        if (oaid.isEmpty()) {
            Timber.w("⚠️ OAID 获取失败，但仍继续上报（使用 Android ID 作为 IMEI 降级）")
        }

        // 调用后端 API 上报激活
        val response = RetrofitManger.userApi.trackXiaohongshuActivated()

        if (response.isSuccessful && response.body() != null) {
            val result: ResponseData<Unit> = response.body()!!
            // Any other code leaves the preference unchanged.
            if (result.code == 0) {
                // 成功上报，标记已完成
                activationTracked.setValue(app, MyApp::isActivationTracked, true)
                Timber.i("✅ 小红书激活追踪上报成功")
            } else {
                Timber.w("⚠️ 小红书激活追踪上报失败: ${result.message}")
            }
        } else {
            Timber.e("❌ 小红书激活追踪请求失败: HTTP ${response.code()}")
        }

    } catch (e: Exception) {
        // 异常只记录日志，不再抛出
        Timber.e(e, "❌ 小红书激活追踪异常")
    }
}
