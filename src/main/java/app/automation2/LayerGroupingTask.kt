/*
 * Groups elements by the accessibility view hierarchy: the root node is fetched on Dispatchers.IO,
 * then grouped on Dispatchers.Default and delivered through the callback, with an empty list on a
 * missing root or any exception.
 */
package app.automation2

import android.util.Log
import app.script2.GroupProcessor.GroupConfig
import com.belbetec.automation.sdk.api.AutomationApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取元素分组（层级模式）
 *
 * 从无障碍根节点按层级进行分组
 *
 * @param callback 分组完成回调
 */
class LayerGroupingTask(
    private val callback: (List<ElementGroup>) -> Unit,
    private val grouper: GroupConfig
) {
    suspend fun run() {
        try {
            Log.d("AutoSDK-API", "开始获取元素分组（层级模式）...")

            val rootNode = withContext(Dispatchers.IO) {
                ClickService.getRootNode()
            }

            // A null root leaves no hierarchy to walk, so the caller gets an empty list instead of
            // an error.
            if (rootNode == null) {
                Log.w("AutoSDK-API", "无法获取根节点")
                callback(emptyList())
                return
            }

            // 使用协程进行耗时操作
            val groups = withContext(Dispatchers.Default) {
                AutomationApi.elementGroupProcessor.groupElementsByHierarchy(rootNode, grouper)
            }

            Log.i("AutoSDK-API", "元素分组完成，共 ${groups.size} 个分组")
            callback(groups)

        } catch (e: Exception) {
            Log.e("AutoSDK-API", "获取元素分组异常", e)
            callback(emptyList())
        }

    }
}
