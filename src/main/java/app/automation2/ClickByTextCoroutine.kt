package app.automation2

import android.util.Log
import com.belbetec.automation.sdk.api.AutomationApi
import com.belbetec.automation.sdk.model.TextLocateMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 公共 API 函数：点击指定文字的控件
 * 支持三种定位模式（OCR/无障碍/兼容）
 *
 * @param text 要点击的文字内容
 * @param mode 定位模式：OCR(仅OCR)/无障碍(仅无障碍)/兼容(先无障碍后OCR)
 * @param exactMatch 是否精确匹配文字
 * @param callback 点击完成回调 (成功: Boolean, 点击X坐标: Int, 点击Y坐标: Int, 错误信息: String?)
 * @param timeoutMillis 超时时间(毫秒)
 */
suspend fun clickByText(
    text: String,
    mode: TextLocateMode,
    exactMatch: Boolean,
    callback: ((success: Boolean, clickX: Int, clickY: Int, error: String?) -> Unit)?,
    timeoutMillis: Long,
) {
    // Any exception from lookup or click ends in a failure callback with (0, 0) and the exception
    // message. Nothing is rethrown to the caller.
    try {
        Log.d(
            "AutoSDK-API",
            "[clickByText] 开始查找文字: '$text'，模式: $mode"
        )

        // 根据模式查找文字
        val results = when (mode) {
            TextLocateMode.ACCESSIBILITY -> {
                Log.d("AutoSDK-API", "[clickByText] 使用无障碍模式")
                AutomationApi.findTextByAccessibility(text, exactMatch)
            }

            TextLocateMode.OCR -> {
                Log.d("AutoSDK-API", "[clickByText] 使用OCR模式")
                AutomationApi.findTextByOcr(text, exactMatch)
            }

            // OCR runs only when accessibility finds nothing. A non-empty accessibility list is
            // used as is, even if OCR would match other places.
            TextLocateMode.COMPATIBLE -> {
                Log.d("AutoSDK-API", "[clickByText] 使用兼容模式，先尝试无障碍")
                val accessibilityResults = AutomationApi.findTextByAccessibility(text, exactMatch)
                if (accessibilityResults.isNotEmpty()) {
                    Log.i(
                        "AutoSDK-API",
                        "[clickByText] 通过无障碍节点找到 ${accessibilityResults.size} 个匹配结果"
                    )
                    accessibilityResults
                } else {
                    Log.w("AutoSDK-API", "[clickByText] 无障碍节点未找到目标文字，回退到OCR模式")
                    val ocrResults = AutomationApi.findTextByOcr(text, exactMatch)
                    ocrResults
                }
            }
        }
        Log.d("AutoSDK-API", "[clickByText] 查找结果返回，共 ${results.size} 个结果")

        // When nothing matches, coordinates are 0, 0. Callers must check the success flag, since
        // 0, 0 is also a valid screen point.
        if (results.isEmpty()) {
            val errorMsg = "未找到文字: '$text'"
            Log.w("AutoSDK-API", "[clickByText] $errorMsg")
            callback?.invoke(false, 0, 0, errorMsg)
            return
        }

        // 选择第一个匹配结果
        val target = results[0]

        Log.i(
            "AutoSDK-API",
            "[clickByText] 找到目标文字 '${target.content}' 在坐标 (${target.centerX}, ${target.centerY})"
        )

        // 切换到主线程执行点击操作
        Log.d("AutoSDK-API", "[clickByText] 切换到主线程执行点击")
        withContext(
            Dispatchers
                .Main
        ) {
            // The centre is read once, so the callback reports exactly the point passed to
            // performClick.
            val clickX = target.centerX
            val clickY = target.centerY

            // The callback is invoked from the performClick completion lambda, so the thread it
            // runs on depends on performClick.
            AutomationApi.performClick(
                clickX, clickY,
            ) { success ->
                Log.d("AutoSDK-API", "点击文字结果: $success")
                callback?.invoke(true, clickX, clickY, null)
            }

        }
    } catch (e: Exception) {
        Log.e("AutoSDK-API", "[clickByText] 文字点击异常", e)
        callback?.invoke(false, 0, 0, e.message)
    }
}
