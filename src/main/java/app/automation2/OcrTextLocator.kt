package app.automation2

import android.util.Log
import com.belbetec.automation.sdk.api.AutomationApi
import com.belbetec.automation.sdk.model.LocateResult

class OcrTextLocator : TextLocator {
    /**
     * Passed unchanged to recognizeText as its second argument.
     */
    private val detailed: Boolean

    /**
     * 创建OCR文本定位器
     */
    constructor(detailed: Boolean) {
        this.detailed = detailed
    }

    /**
     * Captures the screen and runs OCR on it. A failed capture or any exception yields an empty
     * list rather than a throw.
     */
    override suspend fun locate(): List<LocateResult> {
        try {
            // 截取屏幕
            val bitmap = AutomationApi.screenCaptureProvider.captureBitmap()
                    ?: run {
            Log.e("AutoSDK-API", "屏幕截图失败")
            return emptyList()
        }

            // OCR识别
            val ocrNodes = AutomationApi.ocrProcessor.recognizeText(bitmap, detailed)

            // 清理截图
            bitmap.recycle()

            // 转换为标准LocateResult
            return ocrNodes.map { LocateResult.fromOcrNode(it) }
        } catch (e: Exception) {
            Log.e("AutoSDK-API", "OCR文本识别异常", e)
            return emptyList()
        }
    }
}
