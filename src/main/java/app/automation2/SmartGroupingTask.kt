/*
 * Picks a grouping strategy at run time: hierarchy grouping from the accessibility root when
 * isClickReady is true, otherwise OCR text clustered by spatial proximity. Heavy grouping runs on
 * Dispatchers.Default, and each outcome reaches the caller through the callback.
 */
package app.automation2

import android.util.Log
import app.script2.GroupProcessor.GroupConfig
import com.belbetec.automation.sdk.api.AutomationApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmartGroupingTask(
    private val callback: (List<ElementGroup>) -> Unit,
    private val grouper: GroupConfig
) {
    suspend fun run() {
        try {
            Log.d("AutoSDK-API", "开始智能元素分组...")

            // 优先尝试无障碍层级分组
            if (AutomationApi.isClickReady()) {
                val rootNode = withContext(Dispatchers.IO) {
                    ClickService.getRootNode()
                }

                if (rootNode != null) {
                    // 使用协程进行耗时操作
                    val groups = withContext(Dispatchers.Default) {
                        AutomationApi.elementGroupProcessor.groupElementsByHierarchy(rootNode, grouper)
                    }

                    // An empty hierarchy result counts as a failure and falls through to OCR, so
                    // only a non-empty list stops here.
                    if (groups.isNotEmpty()) {
                        Log.i("AutoSDK-API", "使用无障碍层级分组，共 ${groups.size} 个分组")
                        callback(groups)
                        return
                    }
                }
            }

            // 回退到OCR聚类分组
            Log.w("AutoSDK-API", "无障碍分组失败，回退到OCR聚类分组")

            // 先获取文本内容，再对文本进行分组
            val elements = AutomationApi.getTextByOcr(false)
            // Both strategies produced nothing, so an empty list is reported.
            if (elements.isEmpty()) {
                Log.w("AutoSDK-API", "未获取到任何元素，无法分组")
                callback(emptyList())
                return
            }

            // 使用协程进行耗时操作
            val groups = withContext(Dispatchers.Default) {
                // Unlike ClusterGroupingTask, this fallback reads text only through OCR, never
                // through accessibility.
                AutomationApi.elementGroupProcessor.groupElementsBySpatialProximity(elements, grouper)
            }

            Log.i("AutoSDK-API", "OCR聚类分组完成，共 ${groups.size} 个分组")
            callback(groups)

        } catch (e: Exception) {
            Log.e("AutoSDK-API", "智能元素分组异常", e)
            callback(emptyList())
        }
    }
}
