/*
 * Reads on-screen text elements by the configured locate mode, groups them by spatial proximity on
 * Dispatchers.Default, and passes the groups to the callback; empty input and exceptions both end
 * in an empty-list callback.
 */
package app.automation2

import android.util.Log
import app.script2.GroupProcessor.GroupConfig
import com.belbetec.automation.sdk.api.AutomationApi
import com.belbetec.automation.sdk.model.TextLocateMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClusterGroupingTask(
    private val mode: TextLocateMode,
    private val callback: (List<ElementGroup>) -> Unit,
    private val grouper: GroupConfig
) {
    suspend fun run() {
        try {
            Log.d("AutoSDK-API", "开始获取元素分组（聚类模式），文本模式: $mode")


            val elements = when (mode) {
                TextLocateMode.ACCESSIBILITY -> AutomationApi.getTextByAccessibility(false)
                TextLocateMode.OCR -> AutomationApi.getTextByOcr(false)
                // COMPATIBLE tries accessibility first and runs OCR only when that result is
                // empty.
                TextLocateMode.COMPATIBLE -> AutomationApi.getTextByAccessibility(false).ifEmpty {
                    AutomationApi.getTextByOcr(false)
                }
            }

            // With nothing to cluster, grouping is skipped, but the caller still gets a callback.
            if (elements.isEmpty()) {
                Log.w("AutoSDK-API", "未获取到任何元素，无法分组")
                callback(emptyList())
                return
            }

            Log.d("AutoSDK-API", "获取到 ${elements.size} 个元素，开始聚类分组...")

            // 使用协程进行耗时操作
            val groups = withContext(Dispatchers.Default) {
                AutomationApi.elementGroupProcessor.groupElementsBySpatialProximity(elements, grouper)
            }

            Log.i("AutoSDK-API", "元素分组完成，共 ${groups.size} 个分组")
            callback(groups)

        } catch (e: Exception) {
            // Any failure reports an empty list; if the callback itself threw, it runs a second
            // time here.
            Log.e("AutoSDK-API", "获取元素分组异常", e)
            callback(emptyList())
        }
    }
}
