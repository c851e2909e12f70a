/*
 * Turns an accessibility node tree into a flat list of visible text nodes with screen bounds, then
 * optionally sorts them into reading order. extractTextNodes drives the work: collectTextNodes
 * walks the tree depth-first into one shared list, a pairwise pass using intersectRatio drops
 * overlapping copies of the same text, and a row pass groups nodes by vertical center before
 * ordering the rows and the nodes inside them. findNodesByText then filters such a list by exact
 * or substring match. All members sit in the companion object and keep no state between calls.
 */
package app.script2

import android.graphics.Rect
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import com.belbetec.automation.sdk.model.AccessibilityNode
import kotlin.math.abs

class AccessibilityTextExtractor {

    companion object {
        private const val TAG = "AutoSDK-A11y"

        /**
         * The info node itself is never recycled here, only its descendants. When sortTextNodes is
         * false the result stays in tree pre-order, minus removed duplicates.
         */
        fun extractTextNodes(
            info: AccessibilityNodeInfo,
            sortTextNodes: Boolean
        ): List<AccessibilityNode> {
            val startTime = System.currentTimeMillis()
            Log.d(TAG, "开始提取无障碍节点文本...")
            val textNodes = ArrayList<AccessibilityNode>()

            collectTextNodes(info, textNodes)
            // Drop nodes with the same text whose bounds overlap by more than 90%, keeping the larger one
            val uniqueNodes = if (textNodes.isNotEmpty()) {
                val sizeBefore = textNodes.size
                val filtered = ArrayList<AccessibilityNode>()
                // This is a quadratic scan, with each node checked against every kept node.
                // Example: "OK" at (0,0,100,50) and then at (0,0,100,54) gives an overlap of 5000
                // / 5400 ≈ 0.93, so the second, larger node replaces the first.
                for (current in textNodes) {
                    var isDuplicate = false
                    var replaceIndex = -1
                    for (i in filtered.indices) {
                        val existing = filtered[i]
                        if (current.text == existing.text) {
                            // Identical bounds count as a duplicate without computing the ratio,
                            // and the earlier node is kept.
                            if (current.rect == existing.rect) {
                                isDuplicate = true
                                break
                            }
                            val intersection = current.rect.intersectRatio(existing.rect)

                            if (intersection > 0.9f) {
                                isDuplicate = true
                                val currentArea = current.rect.width() * current.rect.height()
                                val existingArea = existing.rect.width() * existing.rect.height()
                                if (currentArea > existingArea) {
                                    replaceIndex = i
                                }
                                break
                            }
                        }
                    }
                    if (!isDuplicate) {
                        filtered.add(current)
                    } else if (replaceIndex >= 0) {
                        filtered[replaceIndex] = current
                    }
                }
                if (sizeBefore != filtered.size) {
                    Log.d(TAG, "去重完成: $sizeBefore -> ${filtered.size}，移除了 ${sizeBefore - filtered.size} 个重复节点")
                }
                filtered
            } else {
                textNodes
            }

            // Group nodes into rows by vertical center, then order the rows and the nodes within each row
            val sortedNodes = if (sortTextNodes) {
                val sortStartTime = System.currentTimeMillis()
                val orderedNodes = if (uniqueNodes.isNotEmpty()) {
                    val rows = ArrayList<MutableList<AccessibilityNode>>()
                    for (node in uniqueNodes) {
                        var added = false
                        // A node joins the first row, in creation order, whose average center lies
                        // within half its average height, and those averages shift as the row
                        // grows. Example: a row with center 100 and height 40 accepts a node
                        // centered at 115 (distance 15 ≤ 20) but not one at 125.
                        for (row in rows) {
                            val rowCenterY = row.map { it.centerY }.average()
                            val rowHeight = row.map { it.rect.height() }.average()
                            val verticalDist = abs(node.centerY - rowCenterY)
                            if (verticalDist <= rowHeight * 0.5) {
                                row.add(node)
                                added = true
                                break
                            }
                        }
                        if (!added) {
                            rows.add(mutableListOf(node))
                        }
                    }
                    // Rows are formed before any sorting, so which row a node lands in depends on
                    // pre-order rather than on its final position.
                    for (row in rows) {
                        if (row.size > 1) {
                            row.sortWith(BillingRunnable())
                        }
                    }
                    if (rows.size > 1) {
                        rows.sortWith(RowComparator())
                    }
                    val flattenedNodes = rows.flatten()
                    Log.d(TAG, "节点排序: 原始 ${uniqueNodes.size} 个节点 -> 分为 ${rows.size} 行")
                    flattenedNodes
                } else {
                    uniqueNodes
                }
                val sortEndTime = System.currentTimeMillis()
                Log.d(TAG, "节点排序完成，耗时: ${sortEndTime - sortStartTime}ms")
                orderedNodes
            } else {
                uniqueNodes
            }

            val endTime = System.currentTimeMillis()
            val duration = endTime - startTime
            Log.i(TAG, "无障碍节点提取完成，耗时: ${duration}ms，提取到 ${sortedNodes.size} 个文本节点${if (sortTextNodes) "（已排序）" else ""}")

            // Every node is logged at debug level, one line each, after the timing has already
            // been measured.
            sortedNodes.forEachIndexed { index, node ->
                val text = node.text
                val rect = node.rect
                val centerX = node.centerX
                val centerY = node.centerY
                Log.d(TAG, "[$index] $text | 坐标: $rect | 中心: ($centerX, $centerY)")
            }

            return sortedNodes
        }

        /**
         * Matching is case-sensitive and keeps the input order. With exactMatch false, an empty
         * targetText matches every node, since every string contains the empty string.
         */
        fun findNodesByText(
            nodes:List<AccessibilityNode>,
            targetText: String,
            exactMatch: Boolean
        ): ArrayList<AccessibilityNode> {
            val matched = ArrayList<AccessibilityNode>()
            if (exactMatch) {
                for (node in nodes) {
                    if (node.text == targetText) {
                        matched.add(node)
                    }
                }
            } else {
                for (node in nodes) {
                    if (node.text.contains(targetText)) {
                        matched.add(node)
                    }
                }
            }

            Log.d(TAG, "查找文字 '$targetText' (精确匹配: $exactMatch)，找到 ${matched.size} 个结果")
            matched.forEach {
                val text = it.text
                val centerX = it.centerX
                val centerY = it.centerY
                Log.d(
                    TAG,
                    "  匹配: $text 在 ($centerX, $centerY)"
                )
            }
            return matched
        }

        fun collectTextNodes(
            node: AccessibilityNodeInfo,
            accessibilityNodes: ArrayList<AccessibilityNode>
        ) {
            try {
                // Nodes that fail this test are skipped, but their children are still visited
                // below.
                if (node.isVisibleToUser && !node.text.isNullOrEmpty()) {
                    val rect = Rect()
                    node.getBoundsInScreen(rect)
                    // Dropping zero-size bounds also keeps the union in intersectRatio above zero
                    // for collected nodes.
                    if (rect.width() > 0 && rect.height() > 0) {
                        val text = node.text.toString()
                        accessibilityNodes.add(AccessibilityNode(text, rect))
                    }
                }

                for (i in 0 until node.childCount) {
                    val child = node.getChild(i)
                    if (child != null) {
                        collectTextNodes(child, accessibilityNodes)
                        // Each child is recycled right after its whole subtree is finished.
                        child.recycle()
                    }
                }
            } catch (e: Exception) {
                // An exception at this level ends the walk of this node's remaining children, but
                // nodes already added stay in the list. A failure inside a child's own call is
                // caught there, so the parent carries on.
                Log.w(TAG, "遍历节点异常", e)
            }
        }

        // Intersection over union of two rectangles; 0 when they do not overlap
        private fun Rect.intersectRatio(other: Rect): Float {
            val left = maxOf(this.left, other.left)
            val top = maxOf(this.top, other.top)
            val right = minOf(this.right, other.right)
            val bottom = minOf(this.bottom, other.bottom)
            // Rectangles that only touch at an edge count as not overlapping.
            if (left >= right || top >= bottom) {
                return 0f
            }
            val intersection = (bottom - top) * (right - left)
            val union = other.width() * other.height() + width() * height() - intersection
            return if (union == 0) 1f else intersection.toFloat() / union
        }
    }
}
