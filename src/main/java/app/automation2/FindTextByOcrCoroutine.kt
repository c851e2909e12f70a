package app.automation2

import android.util.Log
import app.gesture.ScreenCapturer
import com.belbetec.automation.sdk.api.AutomationApi
import com.belbetec.automation.sdk.model.LocateResult

/**
 * OCR文字查找函数（协程版本）
 *
 * @param text 目标文字
 * @param exactMatch 是否精确匹配
 * @return 定位结果列表
 */
suspend fun findTextByOcr(
    text: String,
    exactMatch: Boolean
): List<LocateResult> {
    // Failures in capture, recognition or filtering all yield an empty list, so callers cannot
    // tell "not found" from an error.
    return try {
        Log.d("AutoSDK-API", "[findTextByOcr] 开始执行，查找文字: '$text'")

        // 获取截图
        val screenCapturer = AutomationApi.screenCaptureProvider as ScreenCapturer
        // The capture runs on the caller's dispatcher. Unlike templateMatch, this function does
        // not switch to IO.
        val bitmap = screenCapturer.captureBitmap()
        if (bitmap == null) {
            Log.e("AutoSDK-API", "[findTextByOcr] 屏幕截图失败")
            return emptyList()
        }
        Log.d("AutoSDK-API", "[findTextByOcr] 截图成功，开始OCR识别")

        // 使用OCR识别文字
        val ocrNodes = AutomationApi.ocrProcessor.recognizeText(bitmap, false)
        // The bitmap is recycled as soon as recognition returns. Filtering below works only on the
        // recognized nodes.
        bitmap.recycle()
        Log.d("AutoSDK-API", "[findTextByOcr] OCR识别完成，共 ${ocrNodes.size} 个节点")

        // 根据文字查找节点
        val filteredNodes = AutomationApi.ocrProcessor.filterByText(ocrNodes, text, exactMatch)
        Log.d("AutoSDK-API", "[findTextByOcr] 查找完成，匹配到 ${filteredNodes.size} 个结果")

        // 转换为 LocateResult
        val results = filteredNodes.map { LocateResult.fromOcrNode(it) }
        Log.d("AutoSDK-API", "[findTextByOcr] 转换为LocateResult完成，返回 ${results.size} 个结果")
        results
    } catch (e: Exception) {
        Log.e("AutoSDK-API", "[findTextByOcr] OCR文字查找异常", e)
        emptyList()
    }
}
