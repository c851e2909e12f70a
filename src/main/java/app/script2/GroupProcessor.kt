/*
 * Turns an accessibility node tree, or a flat list of located text elements, into ordered groups
 * of text elements. The hierarchy path finds container nodes with findContainers, gathers the text
 * below each one with collectTextNodes, can reorder that text into rows with
 * groupByVerticalCenter, and wraps the result in an ElementGroup. The spatial path sorts the
 * elements, then chains them into clusters by vertical gap and horizontal overlap, and can also
 * reorder each cluster into rows. GroupConfig holds every threshold. Children fetched with
 * getChild are recycled once they are no longer needed, while container nodes stay alive until
 * groupByHierarchy recycles them, except the caller's root.
 */
package app.script2

import android.graphics.Rect
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import com.belbetec.automation.sdk.model.ElementGroup
import com.belbetec.automation.sdk.model.LocateResult

/**
 * All logic lives in static companion functions; the class holds no instance state.
 */
class GroupProcessor {
    
    companion object {
        private const val TAG = "AutoSDK-GroupProcessor"
        
        // 递归收集文本节点
        @JvmStatic
        fun collectTextNodes(node: AccessibilityNodeInfo, result: ArrayList<LocateResult>) {
            // Depth-first walk that appends one TEXT result with confidence 1.0 for each visible
            // node with non-empty text and non-empty screen bounds, a parent before its
            // descendants. The caller owns the node passed in, and each child fetched here is
            // recycled after its subtree is visited. An exception is logged and ends the walk of
            // this node's remaining children, keeping whatever was already added to result.
            try {
                // 检查当前节点
                if (node.isVisibleToUser && !node.text.isNullOrEmpty()) {
                    val rect = Rect()
                    node.getBoundsInScreen(rect)
                    
                    // Bounds with zero width or height are skipped, so every collected result has
                    // a non-empty rect.
                    if (rect.width() > 0 && rect.height() > 0) {
                        result.add(
                            LocateResult(
                                rect = rect,
                                centerX = rect.centerX(),
                                centerY = rect.centerY(),
                                confidence = 1.0f,
                                content = node.text.toString(),
                                type = LocateResult.LocateType.TEXT
                            )
                        )
                    }
                }
                
                // 递归检查子节点
                for (i in 0 until node.childCount) {
                    node.getChild(i)?.let { child ->
                        collectTextNodes(child, result)
                        child.recycle()
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "提取节点文本异常", e)
            }
        }
        
        /**
         * 根据节点树中的容器进行自然分组
         * 
         * @param rootInfo 根节点
         * @param config 分组配置参数
         * @return 分组结果列表
         */
        @JvmStatic
        fun groupByHierarchy(
            rootInfo: AccessibilityNodeInfo,
            config: GroupConfig = GroupConfig()
        ): List<ElementGroup> {
            // Each container yields at most one group, and containers with no text below them
            // yield none. Ids keep the container index, so they can skip numbers: if only
            // containers 0 and 2 hold text, the ids are a11y_group_0 and a11y_group_2.
            val startTime = System.currentTimeMillis()
            Log.d(TAG, "开始基于无障碍节点树进行层级分组...")
            
            val groups = ArrayList<ElementGroup>()
            val textExtractor = AccessibilityTextExtractor()
            
            // 1. 查找容器节点
            val containers = findContainers(rootInfo, config)
            Log.d(TAG, "找到 ${containers.size} 个容器节点")
            
            // 2. 为每个容器生成一个分组
            containers.forEachIndexed { index, container ->
                try {
                    // 2.1 收集容器内所有文本元素
                    val elements = ArrayList<LocateResult>()
                    // Only the container's children are walked, so text set on the container node
                    // itself is not collected. A failure here is logged, and the elements gathered
                    // so far are still used.
                    try {
                        for (i in 0 until container.childCount) {
                            val child = container.getChild(i)
                            if (child != null) {
                                collectTextNodes(child, elements)
                                child.recycle()
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "提取容器元素异常", e)
                    }
                    
                    // 2.2 如果容器内有元素，则创建分组
                    if (elements.isNotEmpty()) {
                        // 元素内部排序
                        val sortedElements = if (config.sortElementsInGroup) {
                            groupByVerticalCenter(elements)
                        } else {
                            elements
                        }
                        
                        // 创建分组
                        val containerClass = container.className?.toString() ?: "Unknown"
                        // childCount goes into the metadata here, before the container is recycled
                        // further down.
                        val group = ElementGroup.fromElements(
                            id = "a11y_group_$index",
                            elements = sortedElements,
                            metadata = mapOf(
                                "source" to "accessibility",
                                "containerClass" to containerClass,
                                "childCount" to container.childCount
                            )
                        )
                        groups.add(group)
                        Log.d(TAG, "分组[$index]: ${group.elements.size}个元素, 区域=${group.boundingRect}")
                    }
                } catch (e: Exception) {
                    // An error for one container is logged, and the loop moves on to the next
                    // container.
                    Log.e(TAG, "处理容器节点[$index]异常", e)
                }
                // findContainers returns its containers without recycling them. The root belongs
                // to the caller, so it is recycled only when it is not itself the container. This
                // line runs after the try block, so a container that failed is still released.
                if (container !== rootInfo) container.recycle()
            }
            
            val cost = System.currentTimeMillis() - startTime
            Log.i(TAG, "层级分组完成，耗时: ${cost}ms，生成 ${groups.size} 个分组")
            return groups
        }
        
        // 查找容器节点
        @JvmStatic
        fun findContainers(node: AccessibilityNodeInfo, config: GroupConfig): ArrayList<AccessibilityNodeInfo> {
            // A node qualifies when it has at least minChildrenForContainer children and either no
            // prefixes are configured or its class name matches one of them. A qualifying node is
            // returned alone and its subtree is not searched, so nested containers are never
            // reported. With the defaults, a LinearLayout holding a RecyclerView is returned, and
            // the RecyclerView is not.
            val containers = ArrayList<AccessibilityNodeInfo>()
            try {
                // 检查当前节点是否为容器，是容器时不再检查其子节点
                val childCount = node.childCount
                if (childCount >= config.minChildrenForContainer) {
                    // 如果配置了类名前缀，则检查
                    if (config.targetContainerClassPrefixes.isEmpty()) {
                        // With an empty prefix list, any node with enough children counts as a
                        // container. If the root itself has that many children, the whole tree
                        // becomes a single group.
                        containers.add(node)
                        return containers
                    } else {
                        val className = node.className?.toString()
                        // Prefixes are matched with startsWith against the className as the node
                        // reports it, or against its simple name after the last '.'.
                        if (className != null && config.targetContainerClassPrefixes.any { className.startsWith(it) || className.substringAfterLast('.').startsWith(it) }) {
                            containers.add(node)
                            return containers
                        }
                    }
                }
                
                // 递归检查子节点
                for (i in 0 until node.childCount) {
                    node.getChild(i)?.let { child ->
                        val found = findContainers(child, config)
                        containers.addAll(found)
                        // A child returned as a container must stay alive for the caller, so it is
                        // recycled only when it is not in the found list. Descendants in that list
                        // are separate node objects and are not touched.
                        if (found.none { it === child }) child.recycle()
                    }
                }
            } catch (e: Exception) {
                // On an exception, the containers found so far are still returned, unrecycled, for
                // the caller to release.
                Log.e(TAG, "查找容器节点异常", e)
            }
            return containers
        }

        /**
         * 基于空间位置的聚类分组
         * 将位置相近的元素聚合成组
         * @param elements 要分组的元素列表
         * @param config 分组配置项
         * @return 分组结果列表
         */
        @JvmStatic
        fun groupBySpatialProximity(
            elements: List<LocateResult>,
            config: GroupConfig
        ): List<ElementGroup> {
            // 参数校验
            if (elements.isEmpty()) {
                // An empty input returns an empty list before any timing or sorting happens.
                Log.w(TAG, "元素列表为空，无法进行空间聚类分组")
                return emptyList()
            }
            val startTime = System.currentTimeMillis()
            Log.d(TAG, "开始基于空间位置进行聚类分组，共 ${elements.size} 个元素...")
            // 1. 按位置排序
            val sortedElements = elements.sortedWith(PositionComparator())
            // 2. 空间聚类算法
            val spatialGroups = mutableListOf<MutableList<LocateResult>>()
            var currentGroup = mutableListOf<LocateResult>()
            // Single greedy pass over the sorted list: each element is tested only against the
            // current cluster, so once a cluster is closed, later elements can never join it.
            for (element in sortedElements) {
                // 第一个元素直接作为新组的起点
                if (currentGroup.isEmpty()) {
                    currentGroup.add(element)
                } else {// 判断是否应作为新组的起点
                    val lastElement = currentGroup.last()
                    // The gap is measured from the bottom of the last element added, not from the
                    // cluster's lowest edge. Rows that overlap give a negative gap, which always
                    // passes. With the default threshold of 40 and a last bottom at 300, a top at
                    // 330 gives a gap of 30 and passes, while a top at 350 gives 50 and starts a
                    // new cluster.
                    val verticalGap = element.rect.top - lastElement.rect.bottom
                    // 判断水平位置是否接近（用于处理同一行的元素）
                    val horizontallyClose = currentGroup.any { groupElement ->
                        calculateHorizontalOverlap(element, groupElement) >= config.horizontalOverlapRatio
                    }
                    // 如果垂直间距小于阈值且水平位置接近，则加入当前组
                    if (verticalGap <= config.verticalGapThreshold && horizontallyClose) {
                        // Both conditions must hold. Horizontal closeness needs overlap with any
                        // one member of the cluster, not just the last one.
                        currentGroup.add(element)
                    } else {// 否则开始一个新的组
                        if (currentGroup.isNotEmpty()) {
                            spatialGroups.add(currentGroup)
                        }
                        currentGroup = mutableListOf(element)
                    }
                }
            }
            // 添加最后一个组
            if (currentGroup.isNotEmpty()) {
                // Adds the final cluster; since the input is non-empty, at least one group is
                // always produced.
                spatialGroups.add(currentGroup)
            }
            // 3. 创建分组
            val groups = spatialGroups.mapIndexed { index, groupElements ->
                val sortedGroupElements = if (config.sortElementsInGroup) {
                    groupByVerticalCenter(groupElements)
                } else {
                    groupElements
                }
                // Ids follow cluster order from 0 with no gaps.
                ElementGroup.fromElements(
                    id = "spatial_group_$index",
                    elements = sortedGroupElements,
                    metadata = mapOf("source" to "spatial_clustering", "elementCount" to sortedGroupElements.size)
                )
            }
            val cost = System.currentTimeMillis() - startTime
            Log.i(TAG, "空间聚类分组完成，耗时: ${cost}ms，生成 ${groups.size} 个分组")
            // 4. 打印分组详情
            groups.forEachIndexed { index, group ->
                Log.d(TAG, "分组[$index]: ${group.elements.size}个元素")
                // Logs each element's content and center, group by group.
                group.elements.forEach { it -> Log.d(TAG, "  - ${it.content} (${it.centerX}, ${it.centerY})") }
            }
            return groups
        }
        
        // 计算两个元素间的水平重叠比例
        private fun calculateHorizontalOverlap(elem1: LocateResult, elem2: LocateResult): Float {
            // The ratio is the overlap width divided by the narrower rect's width, so a narrow
            // element lying fully inside a wide one scores 1.0. For spans 0..100 and 50..250, the
            // overlap is 50 and the narrower width is 100, giving 0.5, which meets the default
            // horizontalOverlapRatio.
            val rect1 = elem1.rect
            val rect2 = elem2.rect
            // 计算水平方向上的重叠宽度
            val overlapLeft = Math.max(rect1.left, rect2.left)
            val overlapRight = Math.min(rect1.right, rect2.right)
            // Edges that only touch (left equal to right) count as no overlap.
            if (overlapLeft >= overlapRight) return 0f // 没有重叠
            val overlapWidth = overlapRight - overlapLeft
            val minWidth = Math.min(rect1.width(), rect2.width())
            // Guards against division by zero when either rect has zero width.
            return if(minWidth==0){
                0f
            }else {
                overlapWidth.toFloat() / minWidth
            }
        }
        
        // 根据垂直中心点将元素分组排序
        @JvmStatic
        fun groupByVerticalCenter(elements: List<LocateResult>): List<LocateResult> {
            // Buckets elements into rows by center Y, then sorts each row and the list of rows
            // with the comparators below, and flattens the rows in that order. An empty input is
            // returned as the same list instance.
            if (elements.isEmpty()) return elements          
            // 1. 按照垂直中心点分组
            val groups = mutableListOf<MutableList<LocateResult>>()        
            for (element in elements) {
                // 尝试找到合适的组
                var added = false              
                // An element joins the first row, in creation order, whose average centerY lies
                // within half that row's average height. Both averages are recomputed for each new
                // element, so a row's band shifts as members join. For a row holding one element
                // with centerY 100 and height 40, the threshold is 20: centerY 118 joins that row,
                // and 125 starts a new one.
                for (group in groups) {
                    // 计算组的平均垂直中心点
                    val avgCenterY = group.map { it.centerY }.average()
                    // 计算当前元素与组平均中心点的距离
                    val distance = Math.abs(element.centerY - avgCenterY)
                    val avgHeight = group.map { it.rect.height() }.average()
                    // 如果距离小于一定阈值（这里使用平均高度的一半作为阈值），则认为同一行
                    val threshold = 0.5 * avgHeight
                    if(distance <= threshold){
                        group.add(element)
                        added = true
                        break
                    }
                }              
                // 如果没有找到合适的组，创建新组
                if (!added) {
                    // No existing row was close enough, so the element starts a new row, placed
                    // after the rows created so far.
                    groups.add(mutableListOf(element))
                }
            }            
            // 2. 对每个组内的元素排序
            groups.forEach { group ->
                group.sortWith(ConfirmClickHandler())
            }            
            // 3. 对各组排序
            groups.sortWith(BitmapSaveTask())            
            // 4. 按照排序后的组顺序，合并返回结果
            return groups.flatten()
        }
    }
    
    /**
     * 分组配置参数
     */
    data class GroupConfig(
        // 垂直方向上允许的最大间隔（像素）
        val verticalGapThreshold: Int = 40,
        // 水平方向上需要的最小重叠比例 (0.0-1.0)
        val horizontalOverlapRatio: Float = 0.5f,
        // 是否对组内元素再次进行垂直中心点排序
        val sortElementsInGroup: Boolean = true,
        // 判断容器最小子节点数
        val minChildrenForContainer: Int = 2,
        // 关注的容器类名前缀
        val targetContainerClassPrefixes: List<String> = listOf(
            "RecyclerView", "ListView", "LinearLayout", 
            "FrameLayout", "ConstraintLayout", "CardView"
        )
    )
}
