package app.automation2

import android.graphics.Bitmap
import android.util.Log
import app.gesture.ScreenCapturer
import com.belbetec.automation.sdk.api.AutomationApi
import com.belbetec.automation.sdk.model.LocateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 图片模板匹配函数
 *
 * @param templateBitmap 模板截图
 * @param callback 匹配结果回调
 * @param threshold 匹配阈值
 */
suspend fun templateMatch(
    templateBitmap: Bitmap,
    callback: (LocateResult?) -> Unit,
    threshold: Double
) {
    try {
        Log.d("AutoSDK-API", "开始图片模板匹配，模板尺寸: ${templateBitmap.width}x${templateBitmap.height}")

        // 先在 IO 线程截屏，再在后台线程进行模板匹配
        val screenBitmap = withContext(Dispatchers.IO) {
            (AutomationApi.screenCaptureProvider as ScreenCapturer).captureBitmap()
        }
        // A failed capture ends with callback(null), the same signal as no match. Callers cannot
        // tell the two apart.
        if (screenBitmap == null) {
            Log.e("AutoSDK-API", "屏幕截图失败")
            callback(null)
            return
        }

        val matchResult = withContext(Dispatchers.Default) {
            val imageLocator = AutomationApi.imageLocator
            imageLocator.findTemplate(screenBitmap, templateBitmap, threshold)
        }
        // Only the captured screen is recycled, after matching has finished with it. The template
        // bitmap stays owned by the caller and is never recycled here.
        screenBitmap.recycle()

        if (matchResult == null) {
            Log.w("AutoSDK-API", "未找到匹配的模板区域")
            callback(null)
            return
        }

        val locateResult = LocateResult.fromImageMatch(
            matchResult.centerX,
            matchResult.centerY,
            matchResult.templateWidth,
            matchResult.templateHeight,
            matchResult.score
        )

        Log.i("AutoSDK-API", "模板匹配成功: $locateResult")
        callback(locateResult)

    } catch (e: Exception) {
        Log.e("AutoSDK-API", "图片模板查找异常", e)
        callback(null)
    }
}
