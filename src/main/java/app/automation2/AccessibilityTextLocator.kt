package app.automation2

import android.util.Log
import com.belbetec.automation.sdk.api.AutomationApi
import com.belbetec.automation.sdk.model.LocateResult

/**
 * 无障碍服务文本定位器 - 使用无障碍服务获取的文本信息
 */
class AccessibilityTextLocator : TextLocator {

    private val visibleOnly: Boolean

    /**
     * 创建无障碍文本定位器
     */
    constructor(visibleOnly: Boolean) {
        this.visibleOnly = visibleOnly
    }

    /**
     * Every extracted text node becomes a TEXT result with fixed confidence 1.0. Any exception is
     * logged and yields an empty list, so callers never see a throw.
     */
    override suspend fun locate(): List<LocateResult> {
        try {
            // 获取当前根节点
            val rootNode = AutomationApi.clickExecutor.getRootNode()
            // A null root is logged as a warning and treated the same as finding no text.
            if (rootNode == null) {
                Log.w("AutoSDK-API", "无法获取无障碍根节点")
                return emptyList()
            }

            // 使用无障碍提取器获取文本
            val textNodes = AutomationApi.accessibilityProcessor.extractTextNodes(rootNode, visibleOnly)

            // 转换为标准LocateResult
            return textNodes.map { node ->
                LocateResult(
                    rect = node.rect,
                    centerX = node.centerX,
                    centerY = node.centerY,
                    confidence = 1.0f,
                    text = node.text,
                    type = LocateResult.LocateType.TEXT
                )
            }
        } catch (e: Exception) {
            Log.e("AutoSDK-API", "无障碍文本提取异常", e)
            return emptyList()
        }
    }
}
