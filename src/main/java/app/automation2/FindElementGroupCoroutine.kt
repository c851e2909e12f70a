package app.automation2

import android.view.accessibility.AccessibilityNodeInfo
import app.script2.GroupProcessor
import com.belbetec.automation.sdk.api.AutomationApi
import com.belbetec.automation.sdk.model.LocateResult

/**
 * 元素组合查找 API 函数
 *
 * @param nodes 节点列表
 * @param group 组合配置
 * @return 组合结果列表
 */
suspend fun findElementGroup(
    nodes: List<AccessibilityNodeInfo>,
    group: GroupProcessor.GroupConfig
): List<List<LocateResult>> {
    // There is no try/catch here, so processor exceptions reach the caller, unlike the other
    // functions in this package.
    return AutomationApi.elementGroupProcessor.groupBySpatialProximity(nodes, group)
}
